// Stand-in for Minecraft's Player: an inventory, and dropping items at the feet.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    protected Player(Level level) {
        super(level, 0.6f, 1.8f);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public boolean m_36356_(ItemStack stack) {
        return m_150109_().add(stack);
    }

    public ItemEntity m_36176_(ItemStack stack, boolean randomly) {
        if (stack.m_41619_()) return null;
        ItemEntity entity = new ItemEntity(level, stack.m_41777_());
        // Placed at the feet here; Minecraft spawns it below the eyes and throws it.
        entity.setPos(m_20185_(), m_20186_(), m_20189_());
        level.addFreshEntity(entity);
        stack.setCount(0);
        return entity;
    }
}
