/*
 * Registers the mod's network packets during common setup; enqueueWork defers registerPackets to
 * the main thread once the parallel setup phase finishes.
 */
package org.calnono.pmmo_repair;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(
        modid = PmmoRepair.MODID,
        bus = Mod.EventBusSubscriber.Bus.MOD
)
public class PmmoInit {
    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(PmmoRepairNetwork::registerPackets);
    }
}
