/*
 * Cancels PMMO's own respawn handler before any of its body runs. Respawn attribute repair is then
 * left to the handler that re-applies skill levels by command.
 */
package org.calnono.pmmo_repair.mixin;

import harmonised.pmmo.events.EventHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = EventHandler.class, remap = false)
public class EventHandlerMixin {
    // Respawn handling is done by PmmoRepair instead.
    @Inject(method = "onRespawn", at = @At("HEAD"), cancellable = true)
    private static void onRespawn(CallbackInfo ci) {
        ci.cancel();
    }
}
