// Stand-in for the skills mod's EventHandler.
package harmonised.pmmo.events;

import harmonised.pmmo.core.Core;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;

public class EventHandler {
    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Core.get(LogicalSide.SERVER).getData().getXpMap(event.getEntity().getUUID()).replaceAll((skill, xp) -> xp * 9 / 10);
    }
}
