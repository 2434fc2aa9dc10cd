// Stand-in for Minecraft's Mob: a living entity with path navigation.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation();

    protected Mob(Level level, float width, float height) {
        super(level, width, height);
    }

    public PathNavigation m_21573_() {
        return navigation;
    }
}
