// Stand-in for Minecraft's MobEffects: the vanilla effects the mod and the vanilla foods name.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class MobEffects {
    public static final MobEffect f_19596_ = register("speed", MobEffectCategory.BENEFICIAL, 0x7CAFC6);
    public static final MobEffect f_19597_ = register("slowness", MobEffectCategory.HARMFUL, 0x5A6C81);
    public static final MobEffect f_19604_ = register("nausea", MobEffectCategory.HARMFUL, 0x551D4A);
    public static final MobEffect f_19605_ = register("regeneration", MobEffectCategory.BENEFICIAL, 0xCD5CAB);
    public static final MobEffect DAMAGE_RESISTANCE = register("resistance", MobEffectCategory.BENEFICIAL, 0x99453A);
    public static final MobEffect FIRE_RESISTANCE = register("fire_resistance", MobEffectCategory.BENEFICIAL, 0xE49A3A);
    public static final MobEffect f_19610_ = register("blindness", MobEffectCategory.HARMFUL, 0x1F1F23);
    public static final MobEffect f_19612_ = register("hunger", MobEffectCategory.HARMFUL, 0x587653);
    public static final MobEffect f_19613_ = register("weakness", MobEffectCategory.HARMFUL, 0x484D48);
    public static final MobEffect f_19614_ = register("poison", MobEffectCategory.HARMFUL, 0x4E9331);
    public static final MobEffect f_19615_ = register("wither", MobEffectCategory.HARMFUL, 0x352A27);
    public static final MobEffect ABSORPTION = register("absorption", MobEffectCategory.BENEFICIAL, 0x2552A5);

    /**
     * Registers a bare effect here, unlike Minecraft, where speed, slowness and weakness also
     * change attributes such as movement speed or attack damage.
     */
    private static MobEffect register(String id, MobEffectCategory category, int color) {
        return BuiltInRegistries.MOB_EFFECT.register(new ResourceLocation(id), new MobEffect(category, color));
    }

    private MobEffects() {
    }
}
