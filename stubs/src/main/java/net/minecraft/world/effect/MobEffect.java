// Stand-in for Minecraft's MobEffect: a category and a colour.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;

public class MobEffect {
    private final MobEffectCategory category;

    /**
     * The colour is dropped in this stub; Minecraft keeps it for getColor.
     */
    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    public MobEffectCategory m_19483_() {
        return category;
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.MOB_EFFECT.m_7981_(this));
    }
}
