// Stand-in for Minecraft's CreativeModeTabs: the vanilla tab keys (INGREDIENTS is public under Forge's AT).
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = key("building_blocks");
    public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = key("food_and_drinks");
    public static final ResourceKey<CreativeModeTab> f_256968_ = key("ingredients");
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = key("tools_and_utilities");
    /**
     * Lists only four tabs; Minecraft's vanilla tabs also include combat and redstone blocks,
     * among others.
     */
    public static final List<ResourceKey<CreativeModeTab>> ALL = List.of(BUILDING_BLOCKS, FOOD_AND_DRINKS, f_256968_, TOOLS_AND_UTILITIES);

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, new ResourceLocation(name));
    }

    private CreativeModeTabs() {
    }
}
