// Stand-in for Minecraft's Blocks: air, the natural blocks the mod lists, a few building blocks,
// leaves (tagged) and a replaceable plant.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;

public final class Blocks {
    public static final Block AIR = register("air", new Block(true, true));
    public static final Block GRASS_BLOCK = register("grass_block", solid());
    public static final Block DIRT = register("dirt", solid());
    public static final Block STONE = register("stone", solid());
    public static final Block OAK_PLANKS = register("oak_planks", solid());
    public static final Block BRICKS = register("bricks", solid());
    public static final Block GLASS = register("glass", solid());
    public static final Block OAK_LEAVES = register("oak_leaves", solid());
    public static final Block GRASS = register("grass", new Block(false, true));

    static {
        // Unlike Minecraft's Blocks, these get no fields and are reachable only by id through the
        // block registry.
        for (String id : new String[] {"coarse_dirt", "rooted_dirt", "podzol", "mycelium", "sand", "red_sand",
                "gravel", "clay", "mud", "packed_mud", "granite", "diorite", "andesite", "deepslate", "tuff",
                "calcite", "dripstone_block", "sandstone", "red_sandstone", "smooth_sandstone",
                "smooth_red_sandstone", "cobblestone", "cobbled_deepslate", "mossy_cobblestone", "moss_block"}) {
            register(id, solid());
        }
        // Only oak leaves carry the leaves tag here; in Minecraft every leaves block does.
        BuiltInRegistries.f_256975_.bindTag(BlockTags.f_13035_, OAK_LEAVES);
    }

    private static Block solid() {
        return new Block(false, false);
    }

    private static Block register(String id, Block block) {
        return BuiltInRegistries.f_256975_.register(new ResourceLocation(id), block);
    }

    private Blocks() {
    }
}
