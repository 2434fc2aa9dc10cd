// Stand-in for Minecraft's Ingredient: a set of items that a stack is tested against.
package net.minecraft.world.item.crafting;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    private final Set<Item> items = new LinkedHashSet<>();

    public static Ingredient m_43929_(ItemLike... items) {
        Ingredient ingredient = new Ingredient();
        for (ItemLike item : items) ingredient.items.add(item.m_5456_());
        return ingredient;
    }

    /** Forge's merge: the union of the given ingredients. */
    public static Ingredient merge(Collection<Ingredient> parts) {
        Ingredient ingredient = new Ingredient();
        for (Ingredient part : parts) ingredient.items.addAll(part.items);
        return ingredient;
    }

    @Override
    public boolean test(ItemStack stack) {
        return stack != null && !stack.m_41619_() && items.contains(stack.m_41720_());
    }
}
