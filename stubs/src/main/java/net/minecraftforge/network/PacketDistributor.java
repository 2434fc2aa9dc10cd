// Stand-in for Forge's PacketDistributor: to one player, or to the server.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(NetworkDirection.PLAY_TO_SERVER);

    private final NetworkDirection direction;

    private PacketDistributor(NetworkDirection direction) {
        this.direction = direction;
    }

    public PacketTarget with(Supplier<T> target) {
        // The supplier is called at once, while Forge calls it only when a packet is sent.
        return new PacketTarget(direction, (ServerPlayer) target.get());
    }

    public PacketTarget noArg() {
        return new PacketTarget(direction, null);
    }

    public record PacketTarget(NetworkDirection direction, ServerPlayer player) {
    }
}
