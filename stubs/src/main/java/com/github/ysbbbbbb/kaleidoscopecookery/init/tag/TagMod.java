// Stand-in for the Kaleidoscope cookery mod's own item tags (bound in its ModItems).
package com.github.ysbbbbbb.kaleidoscopecookery.init.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class TagMod {
    public static final TagKey<Item> MEALS = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("kaleidoscopecookery", "meals"));

    private TagMod() {
    }
}
