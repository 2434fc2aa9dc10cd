// Stand-in for Minecraft's Items: the vanilla items the mod names and those of its default food lists,
// with their vanilla food values, stack sizes, containers and use animations.
package net.minecraft.world.item;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;

public final class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42399_ = register("bowl", new Item(new Item.Properties()));
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    /**
     * Cake is a plain item here, not a block item that places the cake block.
     */
    public static final Item f_42502_ = register("cake", new Item(new Item.Properties().m_41487_(1)));
    /**
     * Only the drink animation is kept: the public potion item also applies its effects when drunk
     * and leaves a glass bottle.
     */
    public static final Item f_42589_ = register("potion", drink(new Item.Properties().m_41487_(1)));
    public static final Item f_42736_ = register("splash_potion", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42739_ = register("lingering_potion", new Item(new Item.Properties().m_41487_(1)));
    /**
     * The public honey bottle also clears poison when drunk; here it is a plain food item with the
     * drink animation.
     */
    public static final Item f_42787_ = register("honey_bottle", drink(food(6, 0.1f).m_41487_(16).craftRemainder(f_42590_)));
    public static final Item f_42400_ = register("mushroom_stew", new BowlFoodItem(food(6, 0.6f).m_41487_(1)));
    public static final Item f_42699_ = register("rabbit_stew", new BowlFoodItem(food(10, 0.6f).m_41487_(1)));
    public static final Item f_42734_ = register("beetroot_soup", new BowlFoodItem(food(6, 0.6f).m_41487_(1)));
    /**
     * This stew holds no stored effect here, while the public item applies the effects saved in
     * its tag.
     */
    public static final Item f_42718_ = register("suspicious_stew", new BowlFoodItem(food(6, 0.6f).m_41487_(1)));
    public static final Item COOKED_BEEF = register("cooked_beef", new Item(food(8, 0.8f)));
    public static final Item COOKED_PORKCHOP = register("cooked_porkchop", new Item(food(8, 0.8f)));
    public static final Item COOKED_CHICKEN = register("cooked_chicken", new Item(food(6, 0.6f)));
    public static final Item COOKED_MUTTON = register("cooked_mutton", new Item(food(6, 0.8f)));
    public static final Item COOKED_COD = register("cooked_cod", new Item(food(5, 0.6f)));
    public static final Item COOKED_SALMON = register("cooked_salmon", new Item(food(6, 0.8f)));
    public static final Item BAKED_POTATO = register("baked_potato", new Item(food(5, 0.6f)));
    public static final Item BREAD = register("bread", new Item(food(5, 0.6f)));
    public static final Item GOLDEN_APPLE = register("golden_apple", new Item(food(4, 1.2f,
            effect(MobEffects.f_19605_, 100, 1, 1f), effect(MobEffects.ABSORPTION, 2400, 0, 1f))));
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", new Item(food(4, 1.2f,
            effect(MobEffects.f_19605_, 400, 1, 1f), effect(MobEffects.DAMAGE_RESISTANCE, 6000, 0, 1f),
            effect(MobEffects.FIRE_RESISTANCE, 6000, 0, 1f), effect(MobEffects.ABSORPTION, 2400, 3, 1f))));
    public static final Item GOLDEN_CARROT = register("golden_carrot", new Item(food(6, 1.2f)));
    public static final Item PUMPKIN_PIE = register("pumpkin_pie", new Item(food(8, 0.3f)));
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(food(4, 0.1f,
            effect(MobEffects.f_19612_, 600, 0, 0.8f))));
    public static final Item SPIDER_EYE = register("spider_eye", new Item(food(2, 0.8f,
            effect(MobEffects.f_19614_, 100, 0, 1f))));
    public static final Item POISONOUS_POTATO = register("poisonous_potato", new Item(food(2, 0.3f,
            effect(MobEffects.f_19614_, 100, 0, 0.6f))));
    public static final Item PUFFERFISH = register("pufferfish", new Item(food(1, 0.1f,
            effect(MobEffects.f_19614_, 1200, 1, 1f), effect(MobEffects.f_19612_, 300, 2, 1f),
            effect(MobEffects.f_19604_, 300, 0, 1f))));
    /**
     * This is a plain food item here, while the public chorus fruit also teleports whoever eats
     * it.
     */
    public static final Item CHORUS_FRUIT = register("chorus_fruit", new Item(food(4, 0.3f)));
    public static final Item APPLE = register("apple", new Item(food(4, 0.3f)));
    public static final Item MELON_SLICE = register("melon_slice", new Item(food(2, 0.3f)));
    public static final Item SWEET_BERRIES = register("sweet_berries", new Item(food(2, 0.1f)));
    public static final Item GLOW_BERRIES = register("glow_berries", new Item(food(2, 0.1f)));
    public static final Item CARROT = register("carrot", new Item(food(3, 0.6f)));
    public static final Item BEETROOT = register("beetroot", new Item(food(1, 0.6f)));
    public static final Item DRIED_KELP = register("dried_kelp", new Item(food(1, 0.3f)));
    public static final Item POTATO = register("potato", new Item(food(1, 0.3f)));
    public static final Item COOKIE = register("cookie", new Item(food(2, 0.1f)));
    public static final Item BEEF = register("beef", new Item(food(3, 0.3f)));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));

    @SafeVarargs
    private static Item.Properties food(int nutrition, float saturation, Pair<MobEffectInstance, Float>... effects) {
        return new Item.Properties().food(new FoodProperties(nutrition, saturation, List.of(effects)));
    }

    private static Pair<MobEffectInstance, Float> effect(MobEffect effect, int duration, int amplifier, float chance) {
        return Pair.of(new MobEffectInstance(effect, duration, amplifier), chance);
    }

    private static Item drink(Item.Properties properties) {
        return new Item(properties) {
            @Override
            public UseAnim getUseAnimation(ItemStack stack) {
                return UseAnim.DRINK;
            }
        };
    }

    public static Item register(String id, Item item) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation(id), item);
    }

    private Items() {
    }
}
