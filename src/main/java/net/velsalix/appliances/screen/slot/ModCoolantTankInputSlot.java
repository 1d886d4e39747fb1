/*
 * Accepts containers that coolant can be poured into: a stack matching Items.f_42446_, or a
 * fluid-handling item with an empty tank or a valid-coolant tank that is not yet full. As in the
 * coolant input slot, an optional Supplier gates m_5857_ on every call. getSpace reports the free
 * room in such a container, so callers can size a fill. It uses the same tank tests as isValidTank
 * but visits every tank instead of stopping at the first match.
 */
package net.velsalix.appliances.screen.slot;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.velsalix.appliances.block.entity.coolbox.ModCoolBoxBlockEntityBase;

import org.jetbrains.annotations.NotNull;

public class ModCoolantTankInputSlot extends Slot {

    /**
     * Defaults to always enabled, so the four-argument constructor gives an unconditional slot.
     */
    private Supplier<Boolean> enabledCondition = () -> true;

    public ModCoolantTankInputSlot(Container pContainer, int pSlot, int pX, int pY) {
        super(pContainer, pSlot, pX, pY);
    }

    public ModCoolantTankInputSlot(Supplier<Boolean> enabledCondition, Container pContainer, int pSlot, int pX, int pY) {
        super(pContainer, pSlot, pX, pY);
        this.enabledCondition = enabledCondition;
    }


    @Override
    public boolean m_5857_(@NotNull ItemStack pStack) {
        if (!enabledCondition.get()) {
            return false;
        }

        return canInsert(pStack);
    }


    public static boolean canInsert(ItemStack stack) {

        // ITS AN EMPTY BUCKET
        if(isEmptyBucket(stack)) {
            return true;
        }

        // ITS A OR CONTAINS A VALID COOLANT FLUID TANK WITH SPACE
        return isValidTank(stack);
    }

    public static boolean isEmptyBucket(ItemStack pStack) {
        return pStack.m_150930_(Items.f_42446_);
    }

    @SuppressWarnings({"deprecation", "removal"})
    public static boolean isValidTank(ItemStack stack) {
        if(stack.m_41619_()) {
            return false;
        }

        // CAPABILITY OF THE ITEM
        return stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).map(fluidHandlerItem -> {
            int tankCount = fluidHandlerItem.getTanks();

            for (int i = 0; i < tankCount; i++) {
                FluidStack fluidStack = fluidHandlerItem.getFluidInTank(i);

                if(fluidStack.isEmpty()) {
                    return true; // ITS AN EMPTY TANK
                }

                if (ModCoolBoxBlockEntityBase.isValidFluid(fluidStack)) {
                    return fluidHandlerItem.getTankCapacity(i) > fluidStack.getAmount();
                }
            }

            return false;
        }).orElse(false);
    }

    /**
     * Every tank is visited, and each empty tank or valid-fluid tank with room overwrites the
     * count. The last such tank wins and nothing is summed: an empty tank of 4000 followed by an
     * 8000 tank holding 3000 gives 5000. Returns 0 for an empty stack, a missing capability or no
     * qualifying tank.
     */
    public static int getSpace(ItemStack stack) {
        if(stack.m_41619_()) {
            return 0;
        }

        // AtomicInteger is only a mutable holder that the lambda can write to.
        AtomicInteger freeSpace = new AtomicInteger();

        // CAPABILITY OF THE ITEM
        stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).ifPresent(fluidHandlerItem -> {
            int tankCount = fluidHandlerItem.getTanks();

            for (int i = 0; i < tankCount; i++) {
                FluidStack fluidStack = fluidHandlerItem.getFluidInTank(i);

                if(fluidStack.isEmpty()) {
                    freeSpace.set(fluidHandlerItem.getTankCapacity(i));
                }

                if (ModCoolBoxBlockEntityBase.isValidFluid(fluidStack)) {
                    int spaceLeft = fluidHandlerItem.getTankCapacity(i) - fluidStack.getAmount();
                    if(spaceLeft > 0) {
                        freeSpace.set(spaceLeft);
                    }
                }
            }
        });

        return freeSpace.get();
    }

}
