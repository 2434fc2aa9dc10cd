// Stand-in for Minecraft's BuiltInRegistries: the item, block and mob effect registries, filled at bootstrap.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BuiltInRegistries {
    public static final DefaultedRegistry<Item> f_257033_ = new DefaultedRegistry<>(Registries.f_256913_, "air");
    public static final DefaultedRegistry<Block> f_256975_ = new DefaultedRegistry<>(Registries.BLOCK, "air");
    public static final MappedRegistry<MobEffect> MOB_EFFECT = new MappedRegistry<>(Registries.MOB_EFFECT);

    static {
        // Bootstrap: the vanilla entries exist as soon as any registry is touched.
        MobEffects.f_19605_.getClass();
        Blocks.AIR.getClass();
        Items.f_41852_.getClass();
    }

    private BuiltInRegistries() {
    }
}
