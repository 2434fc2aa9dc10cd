// Stand-in for Minecraft's LocalPlayer: the client's player, mirroring the connected ServerPlayer
// (same position, hands and inventory).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Position, inventory and held items come straight from the server player, so they always match
 * it; the game's LocalPlayer keeps its own synced copies.
 */
public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level);
        this.serverPlayer = serverPlayer;
    }

    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    @Override
    public double m_20185_() {
        return serverPlayer.m_20185_();
    }

    @Override
    public double m_20186_() {
        return serverPlayer.m_20186_();
    }

    @Override
    public double m_20189_() {
        return serverPlayer.m_20189_();
    }

    @Override
    public Inventory m_150109_() {
        return serverPlayer.m_150109_();
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return serverPlayer.m_21120_(hand);
    }
}
