// Stand-in of Forge 47 for this build (see README, "The stand-in"): not the real Forge code.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * A channel of message classes, each with a discriminator, an encoder, a decoder and a handler.
 * Sent messages wait in the outbox until the host delivers them with {@link #deliver}.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, MessageHandler<?>> byIndex = new LinkedHashMap<>();
    private final Map<Class<?>, MessageHandler<?>> byClass = new LinkedHashMap<>();
    private final List<Outgoing> outbox = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() { return name; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index) {
        return new MessageBuilder<>(this, type, index);
    }

    /** Queues msg for target; the message class must have been added. */
    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        if (!byClass.containsKey(msg.getClass())) {
            throw new IllegalArgumentException("Unregistered message " + msg.getClass().getName() + " on channel " + name);
        }
        outbox.add(new Outgoing(target, msg));
    }

    /** Takes all queued messages, oldest first. */
    public List<Outgoing> drainOutbox() {
        List<Outgoing> out = new ArrayList<>(outbox);
        outbox.clear();
        return out;
    }

    /**
     * Delivers one message: writes its discriminator and body into buf, reads them back into a new
     * message object and calls the handler with ctx. Returns the decoded message.
     */
    public Object deliver(Object msg, FriendlyByteBuf buf, NetworkEvent.Context ctx) {
        MessageHandler<?> h = byClass.get(msg.getClass());
        if (h == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass().getName());
        buf.writeInt(h.index);
        h.encodeRaw(msg, buf);
        int index = buf.readInt();
        MessageHandler<?> reader = byIndex.get(index);
        if (reader == null) throw new IllegalStateException("Unknown discriminator " + index + " on channel " + name);
        return reader.decodeAndHandle(buf, ctx);
    }

    public record Outgoing(PacketDistributor.PacketTarget target, Object message) {}

    private <M> void add(MessageBuilder<M> b) {
        if (byIndex.containsKey(b.index)) {
            throw new IllegalArgumentException("Duplicate discriminator " + b.index + " on channel " + name);
        }
        if (byClass.containsKey(b.type)) {
            throw new IllegalArgumentException("Message " + b.type.getName() + " already registered on channel " + name);
        }
        MessageHandler<M> h = new MessageHandler<>(b.type, b.index, b.encoder, b.decoder, b.consumer);
        byIndex.put(b.index, h);
        byClass.put(b.type, h);
    }

    private record MessageHandler<M>(Class<M> type, int index, BiConsumer<M, FriendlyByteBuf> encoder,
                                     Function<FriendlyByteBuf, M> decoder,
                                     BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
        void encodeRaw(Object msg, FriendlyByteBuf buf) {
            if (encoder != null) encoder.accept(type.cast(msg), buf);
        }

        M decodeAndHandle(FriendlyByteBuf buf, NetworkEvent.Context ctx) {
            if (decoder == null) throw new IllegalStateException("No decoder for " + type.getName());
            M m = decoder.apply(buf);
            if (consumer != null) consumer.accept(m, () -> ctx);
            return m;
        }
    }

    /** Collects the parts of one message kind; {@link #add} puts it on the channel. */
    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int index;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int index) {
            this.channel = channel;
            this.type = type;
            this.index = index;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** The handler; it is called on the receiving side's main thread. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = handler;
            return this;
        }

        public void add() {
            channel.add(this);
        }
    }
}
