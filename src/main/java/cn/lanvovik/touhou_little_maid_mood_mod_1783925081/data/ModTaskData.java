/*
 * Creates, at class initialization, the key under which MaidMoodData is stored as maid task data,
 * registering the id maid_mood_data with MaidMoodData.CODEC. registerAll receives a register but
 * adds nothing to it, and the private constructor blocks instances.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data;

import com.github.tartaricacid.touhoulittlemaid.api.entity.data.TaskDataKey;
import com.github.tartaricacid.touhoulittlemaid.entity.data.TaskDataRegister;

import net.minecraft.resources.ResourceLocation;

/**
 * 本模组的女仆任务数据注册
 */
public final class ModTaskData {
    /**
     * 注册固定数据的方法（当前无需额外注册）。
     *
     * @param register 注册器对象
     */
    public static void registerAll(TaskDataRegister register) {
    }

    /**
     * 女仆心情数据注册
     */
    public static final TaskDataKey<MaidMoodData> MAID_MOOD_DATA = new TaskDataRegister().register(
            new ResourceLocation("touhou_little_maid_mood_mod_1783925081", "maid_mood_data"),
            MaidMoodData.CODEC
    );

    private ModTaskData() {
    }
}
