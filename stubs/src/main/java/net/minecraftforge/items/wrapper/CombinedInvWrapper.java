// Stand-in for Forge's CombinedInvWrapper: several item handlers seen as one run of slots.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public class CombinedInvWrapper implements IItemHandlerModifiable {
    private final IItemHandlerModifiable[] handlers;

    public CombinedInvWrapper(IItemHandlerModifiable... handlers) {
        this.handlers = handlers;
    }

    @Override
    public int getSlots() {
        // Slot counts are summed again on each call, while Forge's wrapper fixes each handler's
        // offset when it is constructed.
        int slots = 0;
        for (IItemHandlerModifiable h : handlers) slots += h.getSlots();
        return slots;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        for (IItemHandlerModifiable h : handlers) {
            if (slot < h.getSlots()) return h.getStackInSlot(slot);
            slot -= h.getSlots();
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        for (IItemHandlerModifiable h : handlers) {
            if (slot < h.getSlots()) {
                h.setStackInSlot(slot, stack);
                return;
            }
            slot -= h.getSlots();
        }
    }
}
