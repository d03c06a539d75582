/*
 * Wraps the spawnRocket call inside FireworkHandler's static lambda, so a rocket is spawned only
 * when the current thread's skip flag is false. Because the flag is thread-local, only work on the
 * thread that raised it loses its rockets, such as the level commands PmmoRepair runs.
 */
package org.calnono.pmmo_repair.mixin;

import harmonised.pmmo.features.fireworks.FireworkHandler;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.calnono.pmmo_repair.context.SkipFireworkContext;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = FireworkHandler.class, remap = false)
public class FireworkHandlerMixin {
    @Redirect(
            method = "lambda$static$0",
            at = @At(
                    value = "INVOKE",
                    target = "Lharmonised/pmmo/features/fireworks/FireworkHandler;spawnRocket(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/phys/Vec3;Ljava/lang/String;)V",
                    remap = false
            )
    )
    private static void skipFireworkIfNeeded(Level level, Vec3 vec3, String skill) {
        if (!SkipFireworkContext.skipFirework.get()) {
            FireworkHandler.spawnRocket(level, vec3, skill);
        }
    }
}
