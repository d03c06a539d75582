// Stand-in for the skills mod's FireworkHandler.
package harmonised.pmmo.features.fireworks;

import java.util.function.BiConsumer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FireworkHandler {
    public static final BiConsumer<Player, String> FIREWORK = (player, skill) -> spawnRocket(player.level(), new Vec3(0, 64, 0), skill);

    public static void spawnRocket(Level level, Vec3 pos, String skill) { level.rockets().add(skill); }
}
