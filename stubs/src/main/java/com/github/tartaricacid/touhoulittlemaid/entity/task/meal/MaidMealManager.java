// Stand-in for the maid mod's meal manager: one plain meal for every meal type, which eats the food in
// the hand (Forge's use-item Finish event, and the stack shrinks).
package com.github.tartaricacid.touhoulittlemaid.entity.task.meal;

import com.github.tartaricacid.touhoulittlemaid.api.task.meal.IMaidMeal;
import com.github.tartaricacid.touhoulittlemaid.api.task.meal.MaidMealType;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public final class MaidMealManager {
    private static final IMaidMeal PLAIN_MEAL = new IMaidMeal() {
        @Override
        public boolean canMaidEat(EntityMaid maid, ItemStack stack, InteractionHand hand) {
            return stack.m_41614_();
        }

        @Override
        public void onMaidEat(EntityMaid maid, ItemStack stack, InteractionHand hand) {
            maid.completeUsingItem(hand);
        }
    };

    public static List<IMaidMeal> getMaidMeals(MaidMealType type) {
        return List.of(PLAIN_MEAL);
    }

    /** The meal tasks' own start: eat the first stack in a hand that a meal accepts. */
    public static void eatFirstInHand(EntityMaid maid, MaidMealType type) {
        for (InteractionHand hand : InteractionHand.values()) {
            for (IMaidMeal meal : getMaidMeals(type)) {
                if (meal.canMaidEat(maid, maid.m_21120_(hand), hand)) {
                    meal.onMaidEat(maid, maid.m_21120_(hand), hand);
                    return;
                }
            }
        }
    }

    private MaidMealManager() {
    }
}
