/*
 * Output-only slot: m_5857_ returns false for every stack, so nothing can be placed into it
 * through this slot.
 */
package net.velsalix.appliances.screen.slot;

import java.util.function.Supplier;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class ModGenericOutputSlot extends Slot {

    private Supplier<Boolean> enabledCondition = () -> true;

    public ModGenericOutputSlot(Container pContainer, int pSlot, int pX, int pY) {
        super(pContainer, pSlot, pX, pY);
    }

    public ModGenericOutputSlot(Supplier<Boolean> enabledCondition, Container pContainer, int pSlot, int pX, int pY) {
        super(pContainer, pSlot, pX, pY);
        this.enabledCondition = enabledCondition;
    }


    @Override
    public boolean m_5857_(@NotNull ItemStack pStack) {
        return false;
    }

}
