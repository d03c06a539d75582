/*
 * Client mixin that cancels ClientUtils.sendLevelUpUnlocks before its body runs whenever
 * SkipUnlockDisplay.shouldSkip returns true for the local player's UUID.
 */
package org.calnono.pmmo_repair.mixin.client;

import harmonised.pmmo.client.utils.ClientUtils;

import java.util.UUID;

import net.minecraft.client.Minecraft;

import org.calnono.pmmo_repair.helper.SkipUnlockDisplay;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientUtils.class)
public class ClientUtilsMixin {

    /**
     * 在 sendLevelUpUnlocks 头部注入，若当前玩家有待跳过的计数则取消解锁信息显示。
     */
    @Inject(method = "sendLevelUpUnlocks", at = @At("HEAD"), cancellable = true, remap = false)
    private static void skipUnlockDisplay(String skill, int level, CallbackInfo ci) {
        // The UUID stays null when no local player exists, and shouldSkip then receives that null
        // unchanged.
        UUID uuid = null;
        if (Minecraft.getInstance().player != null) {
            uuid = Minecraft.getInstance().player.getUUID();
        }

        // Cancelling at HEAD keeps every line of the original method from running.
        if (SkipUnlockDisplay.shouldSkip(uuid)) {
            ci.cancel();
        }
    }
}
