// Stand-in for Minecraft's client.
package net.minecraft.client;

import java.util.*;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final List<String> chat = new ArrayList<>();
    public Player player;

    public static Minecraft getInstance() { return INSTANCE; }
}
