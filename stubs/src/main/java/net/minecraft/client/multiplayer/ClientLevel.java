// Stand-in for Minecraft's ClientLevel: the client's view, mirroring the server level it is connected to.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Blocks, biomes, time and entities are read straight from the server level, so changes show at
 * once; the game's client level keeps its own copies updated over the network.
 */
public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(server.m_46472_(), true);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return null;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return server.m_8055_(pos);
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        return server.m_204166_(pos);
    }

    @Override
    public long m_46467_() {
        return server.m_46467_();
    }

    @Override
    public List<Entity> getEntities() {
        return server.getEntities();
    }
}
