/*
 * Declares one item tag key, maid_temptation_food, in this mod's namespace. Which items belong to
 * it is decided by tag data, not here.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * 本模组的标签
 */
public final class ModTags {
	public static final TagKey<Item> MAID_TEMPTATION_FOOD = TagKey.m_203882_(Registries.f_256913_,
			new ResourceLocation("touhou_little_maid_mood_mod_1783925081", "maid_temptation_food"));

	private ModTags() {
	}
}
