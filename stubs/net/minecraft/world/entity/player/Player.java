// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class Player {
    public final Map<String, Double> attributes = new HashMap<>();
    public MinecraftServer server;
    public GameProfile profile;
    public Level level;

    public Level level() { return level; }
    public UUID getUUID() { return profile.id(); }
    public MinecraftServer getServer() { return server; }
    public GameProfile getGameProfile() { return profile; }
}
