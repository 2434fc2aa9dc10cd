// Stand-in for the Kaleidoscope cookery mod's items: one dish served on a plate (with a bowl as its crafting
// remainder), registered like the vanilla items, and the item tags the add-on reads.
package com.github.ysbbbbbb.kaleidoscopecookery.init;

import com.github.ysbbbbbb.kaleidoscopecookery.api.item.IHasContainer;
import com.github.ysbbbbbb.kaleidoscopecookery.init.tag.TagCommon;
import com.github.ysbbbbbb.kaleidoscopecookery.init.tag.TagMod;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ModItems {
    public static final Item PLATE = Items.register("kaleidoscopecookery:plate", new Item(new Item.Properties()));
    public static final Item FRIED_RICE = Items.register("kaleidoscopecookery:fried_rice", new DishItem(
            new Item.Properties().food(new FoodProperties(5, 0.5f, List.of())).m_41487_(16).craftRemainder(Items.f_42399_), PLATE));

    static {
        // Each tag holds just the one item bound in this static block; in the game, item tag
        // contents come from data packs and can list many items.
        BuiltInRegistries.f_257033_.bindTag(TagMod.MEALS, FRIED_RICE);
        BuiltInRegistries.f_257033_.bindTag(TagCommon.COOKED_BEEF, Items.COOKED_BEEF);
        BuiltInRegistries.f_257033_.bindTag(TagCommon.COOKED_PORK, Items.COOKED_PORKCHOP);
        BuiltInRegistries.f_257033_.bindTag(TagCommon.COOKED_MUTTON, Items.COOKED_MUTTON);
        BuiltInRegistries.f_257033_.bindTag(TagCommon.RAW_MEATS, Items.BEEF);
        BuiltInRegistries.f_257033_.bindTag(TagCommon.RAW_FISHES, Items.PUFFERFISH);
    }

    public static class DishItem extends Item implements IHasContainer {
        private final Item container;

        public DishItem(Properties properties, Item container) {
            super(properties);
            this.container = container;
        }

        @Override
        public Item getContainerItem() {
            return container;
        }
    }

    private ModItems() {
    }
}
