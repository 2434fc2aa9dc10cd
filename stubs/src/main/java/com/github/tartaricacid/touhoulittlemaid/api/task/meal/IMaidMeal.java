// Stand-in for the maid mod's meal interface: whether a maid can eat a stack, and eating it.
package com.github.tartaricacid.touhoulittlemaid.api.task.meal;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public interface IMaidMeal {
    boolean canMaidEat(EntityMaid maid, ItemStack stack, InteractionHand hand);

    void onMaidEat(EntityMaid maid, ItemStack stack, InteractionHand hand);
}
