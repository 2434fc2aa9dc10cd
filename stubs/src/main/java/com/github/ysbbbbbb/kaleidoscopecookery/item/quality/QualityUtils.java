// Stand-in for the Kaleidoscope cookery mod's QualityUtils: a dish's quality is kept in its stack's tag.
package com.github.ysbbbbbb.kaleidoscopecookery.item.quality;

import net.minecraft.world.item.ItemStack;

public final class QualityUtils {
    private static final String KEY = "quality";

    public static boolean hasQuality(ItemStack stack) {
        return stack.getTag() != null && stack.getTag().contains(KEY);
    }

    public static Quality getQuality(ItemStack stack) {
        return Quality.valueOf(stack.getTag().getString(KEY));
    }

    public static void setQuality(ItemStack stack, Quality quality) {
        stack.getOrCreateTag().putString(KEY, quality.name());
    }

    private QualityUtils() {
    }
}
