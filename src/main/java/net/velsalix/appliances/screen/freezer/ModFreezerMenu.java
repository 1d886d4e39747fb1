/*
 * Builds the freezer's container menu. The freezer's item handler slots come first, then the 27
 * player inventory slots, then the 9 hotbar slots. The row count comes from config, so slot totals
 * are computed at runtime through the static getters, and the pixel offsets come from the screen
 * class. Shift-click moves stacks between the freezer range and the player range using those
 * indices. The block entity is passed the player both in the constructor and again in m_6877_.
 */
package net.velsalix.appliances.screen.freezer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.block.entity.ModFreezerBlockEntity;
import net.velsalix.appliances.core.item.FreezerSlot;
import net.velsalix.appliances.registry.ModBlocks;
import net.velsalix.appliances.registry.ModMenus;

import org.jetbrains.annotations.NotNull;

public class ModFreezerMenu extends AbstractContainerMenu {

    private static final int HOTBAR_SLOT_COUNT = 9;
    private static final int PLAYER_INVENTORY_ROW_COUNT = 3;
    private static final int PLAYER_INVENTORY_COLUMN_COUNT = 9;
    private static final int PLAYER_INVENTORY_SLOT_COUNT = PLAYER_INVENTORY_COLUMN_COUNT * PLAYER_INVENTORY_ROW_COUNT;
    private static final int VANILLA_SLOT_COUNT = HOTBAR_SLOT_COUNT + PLAYER_INVENTORY_SLOT_COUNT;
    private static final int INVENTORY_FIRST_SLOT_INDEX = HOTBAR_SLOT_COUNT + PLAYER_INVENTORY_SLOT_COUNT;
    public static final int CONTAINER_COLUMN_COUNT = 9;

    //---------------------------- FRAMEWORK  ------------------------------
    // Must assign a slot number to each of the slots used by the GUI.

    public final ModFreezerBlockEntity freezerBlockEntity;
    private final Level level;
    private final ContainerData data;

    /**
     * Client-side constructor: it reads the block position from the buffer, looks up the block
     * entity in the player's level, and gives the data holder one entry per container slot.
     */
    public ModFreezerMenu(int pContainerId, Inventory inventory, FriendlyByteBuf extraData) {
        this(pContainerId, inventory, inventory.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(getContainerSize()));
    }

    public ModFreezerMenu(int pContainerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenus.FREEZER.get(), pContainerId);
        m_38869_(inventory, getContainerSize());
        // The block entity must be a ModFreezerBlockEntity, because the cast and the call two
        // lines below depend on it.
        this.freezerBlockEntity = ((ModFreezerBlockEntity) blockEntity);
        this.level = inventory.f_35978_.m_9236_();
        this.freezerBlockEntity.m_5856_(inventory.f_35978_);

        this.data = data; // Freezer Screen does not use it.

        // The order of these calls fixes the slot indices. Container slots take 0 to
        // getContainerSize() - 1 and the player slots follow, which the shift-click ranges rely
        // on.
        addContainerSlots();
        addPlayerInventory(inventory);
        addPlayerHotbar(inventory);

        m_38884_(data);
    }

    /**
     * With 3 configured rows the container has 27 slots and the total is 63. Shift-clicking index
     * 5 therefore tries slots 27 to 62, while index 40 tries slots 0 to 26. If nothing can be
     * moved, an empty stack is returned.
     */
    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player pPlayer, int pIndex) {
        Slot sourceSlot;
        ItemStack finalStack = ItemStack.f_41583_;
        sourceSlot = this.f_38839_.get(pIndex); // pIndex is the index of the slot clicked on the screen

        if (sourceSlot == null || !sourceSlot.m_6657_()) { // if the clicked on slot is empty, do nothing
            return ItemStack.f_41583_;
        }

        ItemStack originalStack = sourceSlot.m_7993_();
        // The copy keeps the stack as it was before the merge calls below change originalStack,
        // and it is what gets returned.
        finalStack = originalStack.m_41777_();

        // If the shift-clicked slot is one of the slots of the freezer container,
        if (pIndex < getContainerSize()) {
            // Pressing Shift while hovering over the slots of the block entity sends it to the Inventory/Hotbar
            if (!this.m_38903_(originalStack, getContainerSize(), getTotalSlotCount(), false)) {
                return ItemStack.f_41583_;
            }
        }
        // If the shift-clicked slot (pIndex) is one of the Player Inventory or Hotbar slots, sends the shift clicked item to the container (the block entity in our case).
        else if (!this.m_38903_(originalStack, 0, getContainerSize(), false)) {
            return ItemStack.f_41583_;
        }


        // A fully moved stack leaves the source slot set to empty; after a partial move the
        // remainder stays and the slot is notified instead.
        if (originalStack.m_41619_()) {
            sourceSlot.m_269060_(ItemStack.f_41583_);
        } else {
            sourceSlot.m_6654_();
        }
        return finalStack;
    }

    @Override
    public boolean m_6875_(@NotNull Player pPlayer) {
        return m_38889_(ContainerLevelAccess.m_39289_(level, freezerBlockEntity.m_58899_()),
                pPlayer, ModBlocks.FREEZER.get());
    }

    @Override
    public void m_6877_(@NotNull Player pPlayer) {
        // After the base cleanup, the block entity is passed the same player it received in the
        // constructor.
        super.m_6877_(pPlayer);

        freezerBlockEntity.m_5785_(pPlayer);
    }

    // ---------------------------- MENU VALUES AND GETTERS  ------------------------------

    public static int getContainerRowCount() {
        return ConfigCommon.CACHE.MACHINES.FREEZER.INVENTORY.ROW_COUNT;
    }

    public static int getContainerSize() {
        return CONTAINER_COLUMN_COUNT * getContainerRowCount();
    }

    /**
     * Adds the 36 player slots to the container size, e.g. 27 + 36 = 63, the upper bound for
     * shift-clicks out of the freezer.
     */
    public static int getTotalSlotCount() {
        return getContainerSize() + VANILLA_SLOT_COUNT;
    }

    public ModFreezerBlockEntity getBlockEntity() {
        return freezerBlockEntity;
    }

    public Container getContainer() {
        return this.freezerBlockEntity;
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        // The hotbar sits 24 pixels above the window's bottom edge, and its slots use player
        // inventory indices 0 to 8.
        final int offsetY = ModFreezerScreen.getWindowHeight() - 24;

        for (int slot = 0; slot < HOTBAR_SLOT_COUNT; ++slot) {
            this.m_38897_(new Slot(playerInventory, slot, ModFreezerScreen.OFFSET_X + slot * ModFreezerScreen.SLOT_SIZE, offsetY));
        }
    }

    private void addPlayerInventory(Inventory playerInventory) {
        // Rows sit 82, 64 and 46 pixels above the bottom, leaving a 4 pixel gap before the hotbar
        // at 24. Indices start at 9, e.g. row 1, column 2 maps to 2 + 9 + 9 = 20.
        final int offsetY = ModFreezerScreen.getWindowHeight() - 82;

        for (int row = 0; row < PLAYER_INVENTORY_ROW_COUNT; ++row) {
            for (int col = 0; col < PLAYER_INVENTORY_COLUMN_COUNT; ++col) {
                this.m_38897_(new Slot(playerInventory, col + row * PLAYER_INVENTORY_COLUMN_COUNT + HOTBAR_SLOT_COUNT, ModFreezerScreen.OFFSET_X + col * ModFreezerScreen.SLOT_SIZE, offsetY + row * ModFreezerScreen.SLOT_SIZE));
            }
        }
    }

    private void addContainerSlots() {
        // Container rows start 18 pixels from the top, just below the 17 pixel header drawn by the
        // screen.
        int offsetY = 18;
        // When the item handler capability is absent, no freezer slots are added at all.
        freezerBlockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(itemHandler -> {
            for (int row = 0; row < getContainerRowCount(); ++row) {
                for (int col = 0; col < CONTAINER_COLUMN_COUNT; ++col) {
                    this.m_38897_(new FreezerSlot(itemHandler, col + row * CONTAINER_COLUMN_COUNT, ModFreezerScreen.OFFSET_X + col * ModFreezerScreen.SLOT_SIZE, offsetY + row * ModFreezerScreen.SLOT_SIZE));
                }
            }
        });
    }
}
