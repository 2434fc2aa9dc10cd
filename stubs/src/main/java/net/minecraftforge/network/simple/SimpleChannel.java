// Stand-in for Forge's SimpleChannel: each message is encoded to bytes, decoded on the other side and
// handled there with a Context (the sender is the client's connected player for client-to-server).
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The id is stored, but delivery looks messages up by class, and a second registration for
        // a class replaces the first.
        messages.put(type, new Message<>(id, encoder, decoder, handler));
    }

    public boolean isRegistered(Class<?> type) {
        return messages.containsKey(type);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // The target's player is not used: every message is handled in this process, with the
        // client's server-side player as sender for client-to-server.
        ServerPlayer sender = target.direction() == NetworkDirection.PLAY_TO_SERVER
                ? Minecraft.m_91087_().f_91074_.serverPlayer() : null;
        deliver(message, new NetworkEvent.Context(target.direction(), sender));
    }

    public <M> void sendToServer(M message) {
        send(PacketDistributor.SERVER.noArg(), message);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Message<M> registered = (Message<M>) messages.get(message.getClass());
        if (registered == null) throw new IllegalArgumentException("Unregistered message " + message.getClass());
        FriendlyByteBuf out = new FriendlyByteBuf();
        registered.encoder().accept(message, out);
        M received = registered.decoder().apply(new FriendlyByteBuf(out.toByteArray()));
        // The handler runs before send returns, on the calling thread, while Forge sends over the
        // connection and handles the message later on the other side.
        registered.handler().accept(received, () -> context);
    }
}
