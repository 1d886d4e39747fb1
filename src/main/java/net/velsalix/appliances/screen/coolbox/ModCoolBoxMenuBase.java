/*
 * Shared base for the cool-box container menus. A subclass supplies its type and config and then
 * calls init, which binds the block entity and adds slots in a fixed order: coolant slots, the
 * configured storage rows, 27 player inventory slots and 9 hotbar slots. That order fixes the
 * index ranges the shift-click logic depends on. Window height and slot positions come from
 * constants plus the storage row count and whether the energy and coolant panels are enabled.
 */
package net.velsalix.appliances.screen.coolbox;

import java.util.function.Supplier;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.items.IItemHandler;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.block.entity.coolbox.ModCoolBoxBlockEntityBase;
import net.velsalix.appliances.registry.data.ModEnums;
import net.velsalix.appliances.screen.slot.ModCoolBoxContainerSlot;
import net.velsalix.appliances.screen.slot.ModCoolantInputSlot;
import net.velsalix.appliances.screen.slot.ModCoolantTankInputSlot;
import net.velsalix.appliances.screen.slot.ModGenericOutputSlot;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ModCoolBoxMenuBase extends AbstractContainerMenu {

    //COMMON
    protected static final int HOTBAR_SLOT_COUNT = 9;
    protected static final int PLAYER_INVENTORY_ROW_COUNT = 3;
    protected static final int PLAYER_INVENTORY_COLUMN_COUNT = 9;
    protected static final int PLAYER_INVENTORY_SLOT_COUNT = PLAYER_INVENTORY_COLUMN_COUNT * PLAYER_INVENTORY_ROW_COUNT;
    /**
     * 36 in total: 9 hotbar slots plus 3 rows of 9.
     */
    protected static final int VANILLA_SLOT_COUNT = HOTBAR_SLOT_COUNT + PLAYER_INVENTORY_SLOT_COUNT;

    //DYNAMIC
    public static final int STORAGE_COLUMN_COUNT = 9;
    /**
     * Container indices 0 to 2 in the block entity belong to coolant; storage starts right after,
     * at index 3.
     */
    public static final int COOLANT_SLOT_COUNT = 3;
    public static final int COOLANT_INPUT_SLOT_INDEX = 0;
    public static final int TANK_EXPORT_INPUT_SLOT_INDEX = 1;
    public static final int TANK_EXPORT_OUTPUT_SLOT_INDEX = 2;
    public static final int WINDOW_WIDTH = 176;
    public static final int HEADER_HEIGHT = 17;
    public static final int STORAGE_ROW_HEIGHT = 18;
    public static final int ENERGY_BG_HEIGHT = 14;
    public static final int COOLANT_BG_HEIGHT = 22;
    public static final int PLAYER_INVENTORY_HEIGHT = 99;
    public static final int GUI_SLOT_SIZE = 18; // Standard Minecraft slot size for GUI placement
    public static final int OFFSET_X = 8; // Default horizontal offset for aligning slots in the GUI

    //INHERITED
    public ModCoolBoxBlockEntityBase parentBlockEntity;
    protected Level level;
    protected ContainerData data;
    /**
     * Snapshot taken in init; setFluidStack replaces it.
     */
    protected FluidStack fluidStack;

    //CONSTRUCTOR
    protected ModCoolBoxMenuBase(@Nullable MenuType<?> pMenuType, int pContainerId) {super(pMenuType, pContainerId);}
    /**
     * The subclass must call this after construction. The slot order here defines the ranges used
     * by shift-click, so reordering these calls would misroute items.
     */
    protected void init(Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        parentBlockEntity = (ModCoolBoxBlockEntityBase) blockEntity;
        level = inventory.f_35978_.m_9236_();
        // Passes the opening player to the block entity; m_6877_ makes the paired call when the
        // menu closes.
        parentBlockEntity.m_5856_(inventory.f_35978_);
        this.data = data;
        fluidStack = parentBlockEntity.getFluidStack();

        addCoolantSlots();
        addStorageSlots();
        addPlayerInventory(inventory);
        addPlayerHotbar(inventory);

        this.m_38884_(this.data);
    }

    //SHIFT-CLICK LOGIC
    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player pPlayer, int pIndex) {
        ItemStack finalStack = ItemStack.f_41583_;
        // Returns a copy of the original stack when anything moved and an empty stack otherwise.
        Slot slot = f_38839_.get(pIndex);

        if (slot == null || !slot.m_6657_()) return finalStack;

        ItemStack fromStack = slot.m_7993_();
        finalStack = fromStack.m_41777_();

        // With 3 storage rows the container size is 3*9+3 = 30, giving coolant 0-2, storage 3-29
        // and player 30-65 of 66 slots.
        int storageStart = COOLANT_SLOT_COUNT;
        int storageEnd = getContainerSize();
        int playerStart = storageEnd;
        int playerEnd = getTotalSlotCount();

        boolean moved = false;

        // Coolant and storage slots both send their items to the player area.
        if (pIndex >= 0 && pIndex < storageStart) {
            moved = this.m_38903_(fromStack, playerStart, playerEnd, false);
        }
        else if (pIndex >= storageStart && pIndex < storageEnd) {
            moved = this.m_38903_(fromStack, playerStart, playerEnd, false);
        }
        else if (pIndex >= playerStart && pIndex < playerEnd) {
            // Player items go to the coolant input slot alone (range 0 to 1) when coolant is
            // enabled and the slot accepts them; storage is tried only if nothing moved there.
            if (parentBlockEntity.getConfig().COOLANT_ENABLED && ModCoolantInputSlot.canInsert(fromStack)) {
                moved = this.m_38903_(fromStack, 0, 1, false);
            }
            if (!moved) {
                moved = this.m_38903_(fromStack, storageStart, storageEnd, false);
            }
        }

        // An index outside every range, or a merge that moved nothing, ends here.
        if (!moved) return ItemStack.f_41583_;

        // The merge shrinks fromStack in place, so an emptied source slot is cleared and a partly
        // moved one is marked changed.
        if (fromStack.m_41619_()) {
            slot.m_269060_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }

        return finalStack;
    }
    @Override
    public void m_6877_(@NotNull Player pPlayer) {
        super.m_6877_(pPlayer);
        this.parentBlockEntity.m_5785_(pPlayer);
    }

    //FLUID GETTER
    public FluidStack getFluidStack() {return fluidStack;}
    public void setFluidStack(FluidStack fluidStack) {this.fluidStack = fluidStack;}

    //SPECIFIC GETTERS
    public abstract ModEnums.CoolBoxType getCoolBoxType();
    public abstract ConfigCommon.Cache.Machines.CoolBox getConfig();
    public Container getContainer() {
        return parentBlockEntity;
    }
    public ModCoolBoxBlockEntityBase getBlockEntity() {return parentBlockEntity;}

    //STATIC GETTERS
    public static ConfigCommon.Cache.Machines.CoolBox getConfig(ModEnums.CoolBoxType coolBoxType){return ConfigCommon.CACHE.MACHINES.getConfig(coolBoxType);}
    public static int getStorageRowCount(ModEnums.CoolBoxType coolBoxType) {return getConfig(coolBoxType).INVENTORY.ROW_COUNT;}
    /**
     * Row count times 9 plus the 3 coolant slots; 3 rows give 30.
     */
    public static int getContainerSize(ModEnums.CoolBoxType coolBoxType) {return (getStorageRowCount(coolBoxType)  * STORAGE_COLUMN_COUNT) + COOLANT_SLOT_COUNT;}

    //DYNAMIC GETTERS
    public int getStorageRowCount() {return getStorageRowCount(getCoolBoxType());}
    public int getContainerSize() {return getContainerSize(getCoolBoxType());}
    public int getStorageSize() {return getContainerSize() - COOLANT_SLOT_COUNT;}
    public int getTotalSlotCount() {return getContainerSize()+VANILLA_SLOT_COUNT;}
    public int getStorageHeight() {return (getStorageRowCount() * STORAGE_ROW_HEIGHT);}
    /**
     * Each panel adds its height only when its config flag is set, so a disabled panel shrinks the
     * window.
     */
    public int getDynamicEnergyBgHeight() {return getConfig().ENERGY_ENABLED ? ENERGY_BG_HEIGHT : 0;}
    public int getDynamicCoolantBgHeight() {return getConfig().COOLANT_ENABLED ? COOLANT_BG_HEIGHT : 0;}
    /**
     * With 3 rows and both panels on: 17 + 54 + 14 + 22 + 99 = 206.
     */
    public int getWindowHeight() {
        return HEADER_HEIGHT +
                getStorageHeight() +
                getDynamicEnergyBgHeight() +
                getDynamicCoolantBgHeight() +
                PLAYER_INVENTORY_HEIGHT
                ;
    }
    protected void addPlayerHotbar(Inventory playerInventory) {
        // The hotbar sits 24 pixels above the bottom, y = 182 for a 206-high window, with x
        // running 8, 26 and on to 152.
        int offsetY = getWindowHeight() - 24;
        for (int slot = 0; slot < HOTBAR_SLOT_COUNT; ++slot) {
            this.m_38897_(new Slot(playerInventory, slot, OFFSET_X + slot * GUI_SLOT_SIZE, offsetY));
        }
    }
    protected void addPlayerInventory(Inventory playerInventory) {
        // Inventory rows start 82 above the bottom (124 for 206) and use player indices 9 to 35,
        // since 0 to 8 belong to the hotbar.
        int offsetY = getWindowHeight() - 82;
        for (int row = 0; row < PLAYER_INVENTORY_ROW_COUNT; ++row) {
            for (int col = 0; col < PLAYER_INVENTORY_COLUMN_COUNT; ++col) {
                this.m_38897_(new Slot(playerInventory, col + row * PLAYER_INVENTORY_COLUMN_COUNT + HOTBAR_SLOT_COUNT, OFFSET_X + col * GUI_SLOT_SIZE, offsetY + row * GUI_SLOT_SIZE));
            }
        }
    }
    protected void addCoolantSlots() {
        boolean isEnabled = getConfig().COOLANT_ENABLED;
        // Captured once, so a config change while the menu is open does not toggle these slots.
        Supplier<Boolean> enabledCondition = () -> isEnabled;

        // Disabled coolant slots are still added so storage indices keep starting at 3, but they
        // are placed far off screen and gated by enabledCondition.
        final int offScreenOffset = isEnabled ? 0 : 9999999; // pushes slots out of view
        // Puts the coolant row 116 pixels above the bottom, which is 90 for a 206-high window.
        final int offsetY = getWindowHeight() - (PLAYER_INVENTORY_HEIGHT + 17) + offScreenOffset;

        // Slots are added only when the block entity exposes an item handler; these three go
        // through the block entity, not the handler.
        parentBlockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(itemHandler -> {
            this.m_38897_(new ModCoolantInputSlot(enabledCondition, getBlockEntity(), COOLANT_INPUT_SLOT_INDEX, OFFSET_X, offsetY));
            this.m_38897_(new ModCoolantTankInputSlot(enabledCondition, getBlockEntity(),TANK_EXPORT_INPUT_SLOT_INDEX, 120, offsetY));
            this.m_38897_(new ModGenericOutputSlot(enabledCondition, getBlockEntity(), TANK_EXPORT_OUTPUT_SLOT_INDEX, 152, offsetY));
        });
    }
    protected void addStorageSlots() {
        // Storage starts one row height from the top, at y = 18.
        int offsetY = STORAGE_ROW_HEIGHT;
        parentBlockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(itemHandler -> {
            for (int row = 0; row < getStorageRowCount(); ++row) {
                for (int col = 0; col < STORAGE_COLUMN_COUNT; ++col) {
                    // The container index skips the 3 coolant slots, so row 1, column 2 maps to 2
                    // + 9 + 3 = 14 at x = 44, y = 36.
                    this.m_38897_(new ModCoolBoxContainerSlot(parentBlockEntity, itemHandler, col + row * STORAGE_COLUMN_COUNT + COOLANT_SLOT_COUNT, OFFSET_X + col * GUI_SLOT_SIZE, offsetY + row * GUI_SLOT_SIZE));
                }
            }
        });
    }

}
