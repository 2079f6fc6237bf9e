/*
 * Defines one network channel with two server-to-client messages: a level and experience sync that
 * updates the static ClientCultivation fields, and a level-up notice that shows an overlay toast.
 * register must run before any send, because INSTANCE stays null until then. Each handler queues
 * its work onto the main thread and marks the packet handled.
 */
package com.selnovia.cultivation;

import com.selnovia.client.LevelUpToastOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class CultivationNetwork {
    private static final String PROTOCOL = "1";
    public static SimpleChannel INSTANCE;

    public static void register() {
        // Both version checks accept only an exact match with PROTOCOL, so client and server must
        // carry the same value.
        INSTANCE = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("selnovia", "cult"),
                () -> PROTOCOL,
                PROTOCOL::equals,
                PROTOCOL::equals
        );
        // Discriminators 0 and 1 identify the two message types and must be the same on both
        // sides.
        INSTANCE.messageBuilder(CultivationSyncPacket.class, 0)
                .encoder(CultivationSyncPacket::encode)
                .decoder(CultivationSyncPacket::new)
                .consumerMainThread(CultivationSyncPacket::handle)
                .add();
        INSTANCE.messageBuilder(LevelUpPacket.class, 1)
                .encoder(LevelUpPacket::encode)
                .decoder(LevelUpPacket::new)
                .consumerMainThread(LevelUpPacket::handle)
                .add();
    }

    public static void sendLevelUp(ServerPlayer player, String title, int level) {
        // Does nothing if register has not run yet.
        if (INSTANCE != null)
            INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                    new LevelUpPacket(title, level));
    }

    public static class CultivationSyncPacket {
        private final int level;
        private final long exp;

        public CultivationSyncPacket(int level, long exp) {
            this.level = level; this.exp = exp;
        }
        /**
         * Writes level, then exp; the buffer constructor below reads them in this same order.
         */
        public void encode(FriendlyByteBuf buf) { buf.writeInt(level); buf.writeLong(exp); }
        public CultivationSyncPacket(FriendlyByteBuf buf) {
            this.level = buf.readInt(); this.exp = buf.readLong();
        }
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> ClientCultivation.set(level, exp));
            ctx.get().setPacketHandled(true);
        }
    }

    public static class LevelUpPacket {
        private final String title;
        private final int level;
        public LevelUpPacket(String title, int level) { this.title=title; this.level=level; }
        public void encode(FriendlyByteBuf buf) { buf.m_130070_(title); buf.writeInt(level); }
        /**
         * Reads the title with a 32767-character limit and then the level, in the order encode
         * writes them.
         */
        public LevelUpPacket(FriendlyByteBuf buf) { this.title=buf.m_130136_(32767); this.level=buf.readInt(); }
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> LevelUpToastOverlay.show(title, level));
            ctx.get().setPacketHandled(true);
        }
    }

    public static class ClientCultivation {
        /**
         * Hold the last values synced from the server, and stay 0 until the first packet arrives.
         */
        public static int level = 0;
        public static long exp  = 0;
        public static void set(int l, long e) { level=l; exp=e; }
    }
}
