// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import net.minecraft.server.MinecraftServer;

public record CommandSourceStack(MinecraftServer getServer, boolean silent) {
    public CommandSourceStack withSuppressedOutput() { return new CommandSourceStack(getServer, true); }

    public void sendSuccess(String message) {
        if (!silent) getServer.feedback.add(message);
    }
}
