/*
 * Network message holding one boolean that the receiving client passes to SkipUnlockDisplay.add
 * under the local player's UUID. The sendLevelUpUnlocks mixin queries that same helper. encode and
 * decode must stay symmetric: one boolean written, one read.
 */
package org.calnono.pmmo_repair.packet;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.calnono.pmmo_repair.helper.SkipUnlockDisplay;

public class SkipUnlockPacket {

    private final boolean isSkip;

    public SkipUnlockPacket(boolean isSkip) {
        this.isSkip = isSkip;
    }

    /**
     * 编码：将 isSkip 写入包缓冲区
     */
    public static void encode(SkipUnlockPacket pkt, FriendlyByteBuf buf) {
        buf.writeBoolean(pkt.isSkip);
    }

    /**
     * 解码：从包缓冲区读取 boolean，构建数据包实例
     */
    public static SkipUnlockPacket decode(FriendlyByteBuf buf) {
        return new SkipUnlockPacket(buf.readBoolean());
    }

    /**
     * 处理：在客户端为当前玩家记录跳过标记
     */
    public static void handle(SkipUnlockPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs this body later on the main game thread instead of the network thread.
        ctx.get().enqueueWork(() -> {
            // With no local player, add is still called, with a null UUID.
            UUID uuid = null;
            if (Minecraft.getInstance().player != null) {
                uuid = Minecraft.getInstance().player.getUUID();
            }
            SkipUnlockDisplay.add(uuid, pkt.isSkip);
        });
        // The packet is marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
