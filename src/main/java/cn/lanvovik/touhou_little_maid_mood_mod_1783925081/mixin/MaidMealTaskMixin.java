/*
 * Takes over start for both MaidWorkMealTask and MaidHealSelfTask. It hands meal choice to
 * MaidMoodManager.handleAutoMealSelection with the meal type that matches the task class.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.mixin;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.maid.MaidMoodManager;

import com.github.tartaricacid.touhoulittlemaid.api.task.meal.MaidMealType;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task.MaidHealSelfTask;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task.MaidWorkMealTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({MaidWorkMealTask.class, MaidHealSelfTask.class})
public class MaidMealTaskMixin {
    
    @Inject(method = "start", at = @At("HEAD"), cancellable = true, remap = false)
    private void onStart(ServerLevel level, EntityMaid maid, long gameTime, CallbackInfo ci) {
        MaidMealType mealType;
        // One mixin class serves both targets, so the actual target is checked at runtime.
        // Anything that is not a MaidWorkMealTask is treated as HEAL_MEAL.
        if ((Object)this instanceof MaidWorkMealTask) {
            mealType = MaidMealType.WORK_MEAL;
        } else {
            mealType = MaidMealType.HEAL_MEAL;
        }
        
        // The injection cancels at HEAD, so the task's own start body never runs and the whole
        // meal choice is left to the manager.
        MaidMoodManager.handleAutoMealSelection(maid, mealType);
        
        // 拦截原有代码执行，阻断原版寻找食物流程
        ci.cancel();
    }
}
