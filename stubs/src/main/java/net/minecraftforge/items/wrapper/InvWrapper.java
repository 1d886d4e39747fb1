// Stand-in for Forge 47 (not Forge's code): an item handler over every slot of a container.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

public class InvWrapper implements IItemHandlerModifiable {
    private final Container inv;

    public InvWrapper(Container inv) {
        this.inv = inv;
    }

    public Container getInv() { return inv; }

    @Override public int getSlots() { return inv.m_6643_(); }
    @Override public ItemStack getStackInSlot(int slot) { return inv.m_8020_(slot); }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        if (!inv.m_7013_(slot, stack)) return stack;
        ItemStack here = inv.m_8020_(slot);
        int limit = Math.min(stack.m_41741_(), inv.m_6893_());
        if (!here.m_41619_()) {
            if (!ItemHandlerHelper.canItemStacksStack(stack, here)) return stack;
            limit -= here.m_41613_();
        }
        if (limit <= 0) return stack;
        int n = Math.min(limit, stack.m_41613_());
        if (!simulate) {
            if (here.m_41619_()) inv.m_6836_(slot, stack.m_255036_(n));
            else here.m_41769_(n);
            inv.m_6596_();
        }
        return n >= stack.m_41613_() ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - n);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0) return ItemStack.f_41583_;
        ItemStack here = inv.m_8020_(slot);
        if (here.m_41619_()) return ItemStack.f_41583_;
        int n = Math.min(amount, here.m_41613_());
        if (simulate) return here.m_255036_(n);
        ItemStack taken = inv.m_7407_(slot, n);
        inv.m_6596_();
        return taken;
    }

    @Override public void setStackInSlot(int slot, ItemStack stack) { inv.m_6836_(slot, stack); }
    @Override public int getSlotLimit(int slot) { return inv.m_6893_(); }
    @Override public boolean isItemValid(int slot, ItemStack stack) { return inv.m_7013_(slot, stack); }
}
