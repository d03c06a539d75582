/*
 * Main mod class that re-applies every nonzero PMMO skill level for a server-side player after a
 * dimension change or respawn. repairPlayerAttributes reads levels and XP from PMMO's server Core.
 * For each skill it sends the player a SkipUnlockPacket(true), raises the firework thread-local
 * flag, and runs a level command and then an XP command. It then lowers the flag and sends
 * SkipUnlockPacket(false). The flag must be raised on the same thread before the commands run,
 * because FireworkHandlerMixin reads it on that thread while PMMO handles the level change.
 */
package org.calnono.pmmo_repair;

import com.mojang.logging.LogUtils;

import harmonised.pmmo.core.Core;

import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import org.calnono.pmmo_repair.context.SkipFireworkContext;
import org.calnono.pmmo_repair.packet.SkipUnlockPacket;
import org.slf4j.Logger;

@Mod(PmmoRepair.MODID)
public class PmmoRepair {

    public static final String MODID = "pmmo_repair";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Registers this instance on the Forge event bus so the two non-static handlers below receive
     * player events.
     */
    public PmmoRepair() {
        LOGGER.info("PMMO修复加载完成");
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Only a ServerPlayer on a server-side level gets past this check; any other entity is
        // ignored.
        if (!(event.getEntity() instanceof ServerPlayer player) || player.level().isClientSide()) return;

        repairPlayerAttributes(player);
    }

    @SubscribeEvent
    public void onPlayerRespawn(final PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.level().isClientSide()) return;

        repairPlayerAttributes(player);
    }

    // Re-applies each skill level by lowering it by one and setting it back, so PMMO re-grants its attributes.
    private void repairPlayerAttributes(Player player) {
        Core core = Core.get(LogicalSide.SERVER);

        Map<String, Long> xpMap = core.getData().getXpMap(player.getUUID());
        for (String skill : xpMap.keySet()) {
            // Level and XP are captured before any command runs, since the commands below change
            // both.
            final int level = core.getData().getPlayerSkillLevel(skill, player.getUUID());
            final long xp = xpMap.get(skill);

            // A zero level is skipped, because lowering it by one would ask PMMO for level -1.
            if (level == 0) continue;

            PmmoRepairNetwork.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                    new SkipUnlockPacket(true)
            );

            MinecraftServer server = player.getServer();

            if (server != null) {
                SkipFireworkContext.skipFirework.set(true);

                // Dropping one level and setting the XP back makes PMMO see a level change and
                // re-grant the skill's attributes; output is suppressed so the player sees no
                // command feedback.
                server.getCommands().performPrefixedCommand(
                        server.createCommandSourceStack().withSuppressedOutput(),
                        "pmmo admin %s set %s level %d".formatted(player.getGameProfile().getName(), skill, level - 1)
                );
                // Puts the saved XP back. For example, level 5 with 1200 XP is set to level 4,
                // then back to 1200 XP, so the skill ends where it started.
                server.getCommands().performPrefixedCommand(
                        server.createCommandSourceStack().withSuppressedOutput(),
                        "pmmo admin %s set %s xp %d".formatted(player.getGameProfile().getName(), skill, xp)
                );

                // Cleared right after the commands so later level-ups on this thread spawn rockets
                // again.
                SkipFireworkContext.skipFirework.set(false);

                PmmoRepairNetwork.INSTANCE.send(
                        PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                        new SkipUnlockPacket(false)
                );
            }
        }
    }
}
