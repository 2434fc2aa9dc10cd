/*
 * Declares the mod's status effects on a Forge deferred register and attaches that register to the
 * mod event bus. It registers twelve effects, six BENEFICIAL and six HARMFUL. Each one is built
 * from the same private subclass, given only a category and an integer colour. register(IEventBus)
 * has to be called while the mod is being constructed, because the RegistryObject fields hold no
 * value and get() on them fails until the registry event has fired.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEffects {

    /**
     * Every effect id below is placed under this mod id, so "master_nearby" is registered as
     * touhou_little_maid_mood_mod_1783925081:master_nearby.
     */
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "touhou_little_maid_mood_mod_1783925081");

    /**
     * The supplier runs when the registry event fires, not when this class loads, so each effect
     * is constructed during the registration phase. The hex argument is the colour handed to
     * MobEffect.
     */
    public static final RegistryObject<MobEffect> MASTER_NEARBY =
            MOB_EFFECTS.register("master_nearby", () -> new SimpleMobEffect(MobEffectCategory.BENEFICIAL, 0xFFD700));

    public static final RegistryObject<MobEffect> FOLLOWING_BUFF =
            MOB_EFFECTS.register("following_buff", () -> new SimpleMobEffect(MobEffectCategory.BENEFICIAL, 0xFF69B4));

    public static final RegistryObject<MobEffect> LONELY_DEBUFF =
            MOB_EFFECTS.register("lonely_debuff", () -> new SimpleMobEffect(MobEffectCategory.HARMFUL, 0x4A0080));

    public static final RegistryObject<MobEffect> MISS_MASTER_DEBUFF =
            MOB_EFFECTS.register("miss_master_debuff", () -> new SimpleMobEffect(MobEffectCategory.HARMFUL, 0x191970));

    public static final RegistryObject<MobEffect> REUNION_BUFF =
            MOB_EFFECTS.register("reunion_buff", () -> new SimpleMobEffect(MobEffectCategory.BENEFICIAL, 0xFF4500));

    public static final RegistryObject<MobEffect> COMPANION_BUFF =
            MOB_EFFECTS.register("companion_buff", () -> new SimpleMobEffect(MobEffectCategory.BENEFICIAL, 0x32CD32));

    public static final RegistryObject<MobEffect> COMPANION_DEBUFF =
            MOB_EFFECTS.register("companion_debuff", () -> new SimpleMobEffect(MobEffectCategory.HARMFUL, 0x8B0000));

    public static final RegistryObject<MobEffect> SLEEP_DEBUFF =
            MOB_EFFECTS.register("sleep_debuff", () -> new SimpleMobEffect(MobEffectCategory.HARMFUL, 0x696969));

    public static final RegistryObject<MobEffect> SLEEP_BUFF =
            MOB_EFFECTS.register("sleep_buff", () -> new SimpleMobEffect(MobEffectCategory.BENEFICIAL, 0x00BFFF));

    public static final RegistryObject<MobEffect> SATISFACTION_BUFF =
            MOB_EFFECTS.register("satisfaction_buff", () -> new SimpleMobEffect(MobEffectCategory.BENEFICIAL, 0x7CFC00));

    public static final RegistryObject<MobEffect> SATISFACTION_DEBUFF =
            MOB_EFFECTS.register("satisfaction_debuff", () -> new SimpleMobEffect(MobEffectCategory.HARMFUL, 0x8B4513));

    public static final RegistryObject<MobEffect> FOOD_BOREDOM_DEBUFF =
            MOB_EFFECTS.register("food_boredom_debuff", () -> new SimpleMobEffect(MobEffectCategory.HARMFUL, 0x808080));

    private ModEffects() {
    }

    public static void register(IEventBus modBus) {
        // This must be the mod bus, because the registry events that fill the RegistryObject
        // fields are posted there.
        MOB_EFFECTS.register(modBus);
    }

    /**
     * It overrides no MobEffect method, so these effects have no per-tick behaviour of their own
     * and carry only a category and a colour.
     */
    private static final class SimpleMobEffect extends MobEffect {
        SimpleMobEffect(MobEffectCategory category, int color) {
            super(category, color);
        }
    }
}
