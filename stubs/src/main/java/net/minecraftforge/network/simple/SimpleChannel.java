// Stand-in for Forge 47 (not Forge's code): a packet channel whose send encodes, decodes and runs the handler on the other side at once.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int id, Class<M> type, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();
    private int sent;

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    private void add(Message<?> message) {
        for (Message<?> m : messages.values()) {
            if (m.id() == message.id()) throw new IllegalArgumentException("Duplicate packet id " + message.id() + " on channel " + name);
        }
        if (messages.containsKey(message.type())) throw new IllegalArgumentException("Duplicate packet type " + message.type());
        messages.put(message.type(), message);
    }

    /**
     * Because the handler runs inside this call, an exception it throws reaches the sender;
     * Forge's send returns before the receiver handles the packet.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ServerPlayer sender = target.getDirection() == NetworkDirection.PLAY_TO_SERVER ? StandInHost.player() : null;
        deliver(message, target.getDirection(), sender);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Message<M> reg = (Message<M>) messages.get(message.getClass());
        if (reg == null) throw new IllegalArgumentException("Unregistered packet " + message.getClass().getName() + " on channel " + name);
        if (reg.direction() != null && reg.direction() != direction) {
            throw new IllegalStateException("Packet " + message.getClass().getSimpleName() + " is registered for " + reg.direction() + ", sent " + direction);
        }
        sent++;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeByte(reg.id());
        reg.encoder().accept(message, buf);
        FriendlyByteBuf received = new FriendlyByteBuf(buf.standInBytes());
        int id = received.readByte();
        if (id != reg.id()) throw new IllegalStateException("Packet id mismatch");
        M decoded = reg.decoder().apply(received);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        reg.consumer().accept(decoded, () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            // The handler runs at once on the sending thread; Forge's consumerMainThread wraps it
            // in the context's enqueueWork so it runs on the main thread.
            this.consumer = (msg, ctx) -> {
                handler.accept(msg, ctx);
                ctx.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() {
            // Forge lets a message be added without an encoder or decoder; here all three parts
            // are required.
            if (encoder == null || decoder == null || consumer == null) {
                throw new IllegalStateException("Packet " + type.getSimpleName() + " needs an encoder, a decoder and a consumer");
            }
            channel.add(new Message<>(id, type, direction, encoder, decoder, consumer));
        }
    }
}
