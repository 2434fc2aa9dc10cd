// Stand-in for Minecraft's BlockState (its BlockStateBase members): the checks the roof and floor scans use.
package net.minecraft.world.level.block.state;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/**
 * Each block has one state with two flags; Minecraft's states also carry properties.
 */
public class BlockState {
    private final Block block;
    private final boolean air;
    private final boolean replaceable;

    public BlockState(Block block, boolean air, boolean replaceable) {
        this.block = block;
        this.air = air;
        this.replaceable = replaceable;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60795_() {
        return air;
    }

    public boolean m_247087_() {
        return replaceable;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return BuiltInRegistries.f_256975_.isInTag(tag, block);
    }
}
