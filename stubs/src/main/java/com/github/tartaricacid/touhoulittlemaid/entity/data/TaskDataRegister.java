// Stand-in for the maid mod's TaskDataRegister: keys registered here are the ones a maid saves and loads.
package com.github.tartaricacid.touhoulittlemaid.entity.data;

import com.github.tartaricacid.touhoulittlemaid.api.entity.data.TaskDataKey;
import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TaskDataRegister {
    private static final Map<ResourceLocation, TaskDataKey<?>> KEYS = new LinkedHashMap<>();

    public <T> TaskDataKey<T> register(ResourceLocation id, Codec<T> codec) {
        TaskDataKey<T> key = new TaskDataKey<>(id, codec);
        KEYS.put(id, key);
        return key;
    }

    public static TaskDataKey<?> getKey(ResourceLocation id) {
        return KEYS.get(id);
    }
}
