// Stand-in for the maid mod's heal-self meal task: its start eats the first edible stack in a hand.
package com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task;

import com.github.tartaricacid.touhoulittlemaid.api.task.meal.MaidMealType;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.task.meal.MaidMealManager;

import net.minecraft.server.level.ServerLevel;

public class MaidHealSelfTask {
    public void start(ServerLevel level, EntityMaid maid, long gameTime) {
        MaidMealManager.eatFirstInHand(maid, MaidMealType.HEAL_MEAL);
    }
}
