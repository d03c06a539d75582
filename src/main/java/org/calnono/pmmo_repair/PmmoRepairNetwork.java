/*
 * Declares the mod's single SimpleChannel and registers its one message type. Client and server
 * both accept only the exact protocol string "1", so a peer reporting any other version is
 * refused.
 */
package org.calnono.pmmo_repair;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.calnono.pmmo_repair.packet.SkipUnlockPacket;

public class PmmoRepairNetwork {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.ChannelBuilder
            .named(new ResourceLocation(PmmoRepair.MODID, "main"))
            .clientAcceptedVersions(version -> PROTOCOL_VERSION.equals(version))
            .serverAcceptedVersions(version -> PROTOCOL_VERSION.equals(version))
            .networkProtocolVersion(() -> PROTOCOL_VERSION)
            .simpleChannel();

    public static void registerPackets() {
        // IDs count up from 0 in registration order, so SkipUnlockPacket gets id 0. New messages
        // belong after it to keep that id unchanged.
        int id = 0;
        INSTANCE.messageBuilder(SkipUnlockPacket.class, id++)
                .encoder(SkipUnlockPacket::encode)
                .decoder(SkipUnlockPacket::decode)
                .consumerMainThread(SkipUnlockPacket::handle)
                .add();
    }
}
