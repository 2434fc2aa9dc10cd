// Stand-in for Minecraft's FoodProperties: nutrition, saturation modifier and effects with their chances.
package net.minecraft.world.food;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final List<Pair<MobEffectInstance, Float>> effects;

    /**
     * Minecraft's food also carries meat, always-edible and fast-food flags, absent here.
     */
    public FoodProperties(int nutrition, float saturationModifier, List<Pair<MobEffectInstance, Float>> effects) {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
        this.effects = effects;
    }

    public int m_38744_() {
        return nutrition;
    }

    public float m_38745_() {
        return saturationModifier;
    }

    public List<Pair<MobEffectInstance, Float>> m_38749_() {
        return effects;
    }
}
