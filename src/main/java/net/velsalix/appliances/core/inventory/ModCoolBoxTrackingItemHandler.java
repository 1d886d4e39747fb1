/*
 * An item handler for a cool box that keeps the plain Forge slot behavior but reports each slot
 * change to the block entity that owns it.
 */
package net.velsalix.appliances.core.inventory;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.velsalix.appliances.block.entity.coolbox.ModCoolBoxBlockEntityBase;

import org.jetbrains.annotations.NotNull;

public class ModCoolBoxTrackingItemHandler extends ItemStackHandler {
    private final ModCoolBoxBlockEntityBase blockEntity;

    /**
     * The slot count is fixed at construction.
     */
    public ModCoolBoxTrackingItemHandler(ModCoolBoxBlockEntityBase blockEntity, int size) {
        super(size);
        this.blockEntity = blockEntity;
    }

    /**
     * Pass-through override; insertion works exactly as in the base handler.
     */
    @Override
    public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
        return super.insertItem(slot, stack, simulate);
    }

    @Override
    public @NotNull ItemStack extractItem(int slot, int amount, boolean simulate) {
        return super.extractItem(slot, amount, simulate);
    }

    @Override
    protected void onContentsChanged(int slot) {
        // Runs on every slot change, so the owning block entity learns of each inventory edit made
        // through this handler.
        this.blockEntity.m_6596_();
    }
}
