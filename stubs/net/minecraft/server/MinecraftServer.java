// Stand-in for Minecraft's server.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    public final Map<String, ServerPlayer> players = new HashMap<>();
    public final List<String> feedback = new ArrayList<>();

    public Commands getCommands() { return new Commands(); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, false); }

    private ServerPlayer spawn(GameProfile profile, Level level) {
        ServerPlayer player = new ServerPlayer();
        player.server = this;
        player.profile = profile;
        player.level = level;
        players.put(profile.getName(), player);
        return player;
    }

    public ServerPlayer join(String name, Level level) {
        ServerPlayer player = spawn(new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name), level);
        // Unlike the game's server, joining also sets the client's player, so client-side code
        // sees this same player.
        Minecraft.getInstance().player = player;
        return player;
    }

    // A new entity, with no attributes, as in the game.
    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = spawn(old.getGameProfile(), old.level());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    public void changeDimension(ServerPlayer player, Level level) {
        player.level = level;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
    }
}
