// Stand-in for the maid mod's meal types.
package com.github.tartaricacid.touhoulittlemaid.api.task.meal;

public enum MaidMealType {
    WORK_MEAL, HEAL_MEAL
}
