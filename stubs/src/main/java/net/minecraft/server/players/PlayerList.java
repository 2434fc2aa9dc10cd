// Stand-in for Minecraft's PlayerList: joining players, announced through Forge's PlayerLoggedInEvent.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    /**
     * Minecraft's placeNewPlayer also takes the network connection; this stub takes only the
     * player.
     */
    public void placeNewPlayer(ServerPlayer player) {
        player.m_9236_().addFreshEntity(player);
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
}
