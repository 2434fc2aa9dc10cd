/*
 * Registers this mod's two items, food_config_book and custom_area_config, through one Forge
 * deferred register in the mod's namespace. Both are plain Item instances built with the same
 * m_41487_(1) property.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * 本模组的物品注册
 */
public final class ModItems {
	public static final DeferredRegister<Item> ITEMS =
			DeferredRegister.create(ForgeRegistries.ITEMS, "touhou_little_maid_mood_mod_1783925081");

	/**
	 * The suppliers run only when the deferred register fires, so calling get() on these objects
	 * before then fails.
	 */
	public static final RegistryObject<Item> FOOD_CONFIG_BOOK = ITEMS.register("food_config_book",
			() -> new Item(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> CUSTOM_AREA_CONFIG = ITEMS.register("custom_area_config",
            () -> new Item(new Item.Properties().m_41487_(1)));

	private ModItems() {
	}
}
