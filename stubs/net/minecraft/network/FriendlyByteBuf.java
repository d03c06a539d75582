// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.util.*;

public class FriendlyByteBuf {
    private final Deque<Boolean> values = new ArrayDeque<>();

    public void writeBoolean(boolean value) { values.add(value); }
    public boolean readBoolean() { return values.remove(); }
}
