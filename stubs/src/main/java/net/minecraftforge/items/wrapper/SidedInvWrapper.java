// Stand-in for Forge 47 (not Forge's code): an item handler over the slots a WorldlyContainer shows on one face.
package net.minecraftforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Forge's SidedInvWrapper also overrides equals and hashCode to compare the container and side;
 * this one keeps Object's identity.
 */
public class SidedInvWrapper implements IItemHandlerModifiable {
    protected final WorldlyContainer inv;
    @Nullable protected final Direction side;

    public SidedInvWrapper(WorldlyContainer inv, @Nullable Direction side) {
        this.inv = inv;
        this.side = side;
    }

    @SuppressWarnings("unchecked")
    public static LazyOptional<IItemHandlerModifiable>[] create(WorldlyContainer inv, Direction... sides) {
        LazyOptional<IItemHandlerModifiable>[] ret = new LazyOptional[sides.length];
        for (int i = 0; i < sides.length; i++) {
            final Direction side = sides[i];
            ret[i] = LazyOptional.of(() -> new SidedInvWrapper(inv, side));
        }
        return ret;
    }

    public static int getSlot(WorldlyContainer inv, int slot, @Nullable Direction side) {
        int[] slots = inv.m_7071_(side);
        return slot >= 0 && slot < slots.length ? slots[slot] : -1;
    }

    @Override
    public int getSlots() {
        return inv.m_7071_(side).length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        int i = getSlot(inv, slot, side);
        return i == -1 ? ItemStack.f_41583_ : inv.m_8020_(i);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        int i = getSlot(inv, slot, side);
        if (i == -1) return stack;
        if (!inv.m_7013_(i, stack) || !inv.m_7155_(i, stack, side)) return stack;
        ItemStack here = inv.m_8020_(i);
        int limit = Math.min(stack.m_41741_(), inv.m_6893_());
        if (!here.m_41619_()) {
            if (!ItemHandlerHelper.canItemStacksStack(stack, here)) return stack;
            limit -= here.m_41613_();
        }
        if (limit <= 0) return stack;
        int n = Math.min(limit, stack.m_41613_());
        if (!simulate) {
            if (here.m_41619_()) {
                inv.m_6836_(i, stack.m_255036_(n));
            } else {
                ItemStack grown = here.m_41777_();
                grown.m_41769_(n);
                inv.m_6836_(i, grown);
            }
            inv.m_6596_();
        }
        return n >= stack.m_41613_() ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - n);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        int i = getSlot(inv, slot, side);
        if (i != -1) inv.m_6836_(i, stack);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0) return ItemStack.f_41583_;
        int i = getSlot(inv, slot, side);
        if (i == -1) return ItemStack.f_41583_;
        ItemStack here = inv.m_8020_(i);
        if (here.m_41619_() || !inv.m_7157_(i, here, side)) return ItemStack.f_41583_;
        int n = Math.min(amount, here.m_41613_());
        if (simulate) return here.m_255036_(n);
        ItemStack taken = inv.m_7407_(i, n);
        if (inv.m_8020_(i).m_41619_()) inv.m_6836_(i, ItemStack.f_41583_);
        inv.m_6596_();
        return taken;
    }

    @Override
    public int getSlotLimit(int slot) {
        return inv.m_6893_();
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        int i = getSlot(inv, slot, side);
        // Both placement checks must pass here, as in insertItem; Forge's isItemValid asks only
        // the container's check that takes no side.
        return i != -1 && inv.m_7013_(i, stack) && inv.m_7155_(i, stack, side);
    }
}
