// Stand-in for Minecraft's LevelAccessor: what the sleep event hands out.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public interface LevelAccessor {
    MinecraftServer m_7654_();
}
