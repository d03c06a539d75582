// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;

public record Level(boolean isClientSide, List<String> rockets) {
    public Level(boolean clientSide) { this(clientSide, new ArrayList<>()); }
}
