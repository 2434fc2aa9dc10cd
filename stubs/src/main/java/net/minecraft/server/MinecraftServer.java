// Stand-in for Minecraft's server: an overworld and a nether on one save folder, players, ticks and saving.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();

    /**
     * Builds only an overworld and a nether here; Minecraft's server also loads the End and any
     * datapack dimensions.
     */
    public MinecraftServer(Path saveDir) {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, saveDir.resolve("data")));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, saveDir.resolve("DIM-1/data")));
    }

    public final ServerLevel m_129783_() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public void tick() {
        levels.values().forEach(ServerLevel::tick);
    }

    public void saveAll() {
        levels.values().forEach(level -> level.m_8895_().save());
    }
}
