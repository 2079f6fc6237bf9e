// Stand-in of Forge 47 for this build (see README, "The stand-in"): not the real Forge code.
package net.minecraftforge.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.network.simple.SimpleChannel;

/** Creates and remembers the mod's network channels by name. */
public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    private NetworkRegistry() {
    }

    /** Client and server are one process here, so no versions are compared. */
    public static synchronized SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                              Predicate<String> clientAcceptedVersions,
                                                              Predicate<String> serverAcceptedVersions) {
        if (CHANNELS.containsKey(name)) throw new IllegalArgumentException("Network channel " + name + " already registered.");
        SimpleChannel channel = new SimpleChannel(name);
        CHANNELS.put(name, channel);
        return channel;
    }

    /**
     * The client's side of the connection of player: every message queued on any channel is
     * encoded into a FriendlyByteBuf, decoded with its registered decoder and handled with a
     * context whose work goes to clientThread. Messages for any other player are dropped (no
     * client of theirs is connected). Each delivery is reported.
     */
    public static synchronized void deliverToClient(Object player, Executor clientThread) {
        for (SimpleChannel channel : CHANNELS.values()) {
            for (SimpleChannel.Outgoing o : channel.drainOutbox()) {
                if (o.target().getTarget() != player) continue;
                FriendlyByteBuf buf = new FriendlyByteBuf();
                NetworkEvent.Context ctx = new NetworkEvent.Context(clientThread);
                Object msg = channel.deliver(o.message(), buf, ctx);
                MinecraftServer.report("packet " + channel.getName() + " " + msg.getClass().getSimpleName()
                        + " " + buf.writerIndex() + " bytes -> " + player);
            }
        }
    }
}
