// Stand-in for Minecraft's ServerLevel: ticks entities through Forge's LivingTickEvent, skips the night
// through SleepFinishedTimeEvent, and keeps the dimension's saved data.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.level.SleepFinishedTimeEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dataDir) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataDir);
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public Entity m_8791_(UUID id) {
        for (Entity e : getEntities()) {
            if (e.m_20148_().equals(id)) return e;
        }
        return null;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    /** One game tick: each entity's tick count goes up, then each living entity's tick event and effects. */
    public void tick() {
        gameTime++;
        for (Entity e : new ArrayList<>(getEntities())) {
            e.f_19797_++;
            if (e instanceof LivingEntity living) {
                MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
                living.tickEffects();
            }
        }
    }

    /** Everyone slept: the time jumps to the next morning. */
    public void skipNight() {
        long morning = (gameTime / 24000 + 1) * 24000;
        MinecraftForge.EVENT_BUS.post(new SleepFinishedTimeEvent(this, morning, gameTime));
        gameTime = morning;
    }
}
