// Stand-in for the Kaleidoscope cookery mod's common item tags (bound in its ModItems).
package com.github.ysbbbbbb.kaleidoscopecookery.init.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class TagCommon {
    public static final TagKey<Item> COOKED_BEEF = tag("cooked_beef");
    public static final TagKey<Item> COOKED_PORK = tag("cooked_pork");
    public static final TagKey<Item> COOKED_MUTTON = tag("cooked_mutton");
    public static final TagKey<Item> RAW_MEATS = tag("raw_meats");
    public static final TagKey<Item> RAW_FISHES = tag("raw_fishes");

    private static TagKey<Item> tag(String name) {
        return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge", name));
    }

    private TagCommon() {
    }
}
