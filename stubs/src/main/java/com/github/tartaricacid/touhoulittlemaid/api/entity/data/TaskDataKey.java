// Stand-in for the maid mod's TaskDataKey: the id and codec of one kind of per-maid data.
package com.github.tartaricacid.touhoulittlemaid.api.entity.data;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;

public record TaskDataKey<T>(ResourceLocation id, Codec<T> codec) {
}
