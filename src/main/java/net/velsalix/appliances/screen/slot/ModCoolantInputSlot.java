/*
 * Accepts coolant in two forms: an item that is a key in the cached solid-coolant map, or any item
 * whose fluid-handler capability holds a fluid that ModCoolBoxBlockEntityBase.isValidFluid
 * accepts. An optional Supplier gates the slot and is asked on every m_5857_ call, so a menu can
 * switch the slot off while it is open. The static helpers are public, so other code can sort
 * stacks by the same rules. A liquid coolant bucket is limited to one per slot.
 */
package net.velsalix.appliances.screen.slot;

import java.util.function.Supplier;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.block.entity.coolbox.ModCoolBoxBlockEntityBase;
import net.velsalix.appliances.registry.ModFluids;

import org.jetbrains.annotations.NotNull;

public class ModCoolantInputSlot extends Slot {

    /**
     * Defaults to always enabled, so the four-argument constructor gives an unconditional slot.
     */
    private Supplier<Boolean> enabledCondition = () -> true;

    public ModCoolantInputSlot(Container pContainer, int pSlot, int pX, int pY) {
        super(pContainer, pSlot, pX, pY);
    }

    public ModCoolantInputSlot(Supplier<Boolean> enabledCondition, Container pContainer, int pSlot, int pX, int pY) {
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

    /**
     * Liquid coolant buckets are capped at one; every other stack gets the inherited limit.
     */
    @Override
    public int m_5866_(@NotNull ItemStack pStack) {
        // COOLANT BUCKET ONLY 1
        if(isCoolantBucket(pStack)) {
            return 1;
        }

        return super.m_5866_(pStack);
    }

    /**
     * Solid coolants are checked first and accepted without querying any capability.
     */
    public static boolean canInsert(ItemStack stack) {
        // IF ITS A SOLID COOLANT

        if(isSolidCoolant(stack)) {
            return true;
        }

        // ITS A OR CONTAINS A VALID COOLANT FLUID
        return hasValidFluid(stack);
    }

    public static boolean isSolidCoolant(ItemStack itemStack) {
        return ConfigCommon.CACHE.MISC.SOLID_COOLANTS.containsKey(itemStack.m_41720_());
    }

    public static boolean isCoolantBucket(ItemStack stack) {
        return stack.m_150930_(ModFluids.LIQUID_COOLANT_BUCKET.get());
    }


    public static boolean isEmptyBucket(ItemStack pStack) {
        return pStack.m_150930_(Items.f_42446_);
    }

    /**
     * Returns true at the first tank holding a valid fluid. An empty stack, an item without the
     * capability, or an item with zero tanks yields false.
     */
    @SuppressWarnings({"deprecation", "removal"})
    public static boolean hasValidFluid(ItemStack stack) {
        if(stack.m_41619_()) {
            return false;
        }

        // ANY ITEM WITH A VALID FLUID
        return stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).map(fluidHandlerItem -> {
            int tankCount = fluidHandlerItem.getTanks();

            for (int i = 0; i < tankCount; i++) {
                FluidStack fluidStack = fluidHandlerItem.getFluidInTank(i);
                if (ModCoolBoxBlockEntityBase.isValidFluid(fluidStack)) {
                    return true;
                }
            }

            return false;
        }).orElse(false);
    }
}
