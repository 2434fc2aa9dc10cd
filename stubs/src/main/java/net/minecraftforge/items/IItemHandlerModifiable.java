// Stand-in for Forge's IItemHandlerModifiable: slots of stacks.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandlerModifiable {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    void setStackInSlot(int slot, ItemStack stack);

    /** Takes up to amount from the slot; simulate leaves the slot as it is. */
    default ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack stack = getStackInSlot(slot);
        if (stack.m_41619_() || amount <= 0) return ItemStack.f_41583_;
        int taken = Math.min(amount, stack.m_41613_());
        if (!simulate) {
            setStackInSlot(slot, stack.m_255036_(stack.m_41613_() - taken));
        }
        return stack.m_255036_(taken);
    }
}
