/*
 * Tests the freezer and cooler blocks in the shared test world: placing them, opening their menus,
 * moving items, ticking them, and reading back block state, sounds, energy, fluid, tooltips and
 * saved data. Each test makes its box through box(), which places the block at a position and
 * returns the block entity there, then drives it with the player or with TestWorld.tick. The
 * helpers on() and played() read the block state and recorded sounds at pos, so they describe only
 * the box placed at pos. The level, the player and ConfigCommon.CACHE are shared across tests, so
 * config changes are undone in finally blocks and resetPlayer runs after every test.
 */
package net.velsalix.appliances;

import static net.velsalix.appliances.block.coolbox.ModCoolBoxBlockBase.*;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.registries.RegistryObject;
import net.velsalix.appliances.block.entity.coolbox.ModCoolBoxBlockEntityBase;
import net.velsalix.appliances.block.entity.coolbox.ModFreezerBlockEntity;
import net.velsalix.appliances.registry.*;
import net.velsalix.appliances.registry.data.ModEnums;
import net.velsalix.appliances.screen.coolbox.ModCoolBoxMenuBase;
import net.velsalix.appliances.screen.slot.ModCoolBoxContainerSlot;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CoolBoxTest {
    final InteractionHand HAND = InteractionHand.MAIN_HAND;
    final ServerLevel level = TestWorld.level();
    final ServerPlayer player = TestWorld.player();
    /**
     * Each instance gets its own patch from TestWorld.freshGround, 64 blocks along x from any
     * other, so states and sounds read at pos belong to this test's box.
     */
    final BlockPos pos = TestWorld.freshGround();

    /**
     * Returns whatever block entity is at the position, cast to the cool-box base type; callers
     * rely on the registered block bringing one of these with it.
     */
    ModCoolBoxBlockEntityBase box(RegistryObject<Block> block, BlockPos at) {
        level.m_7731_(at, block.get().m_49966_(), 3);
        return (ModCoolBoxBlockEntityBase) level.m_7702_(at);
    }

    /**
     * True when the level recorded this sound at a point whose block coordinates, cut to int, are
     * within 1.5 of pos by m_123314_; a sound from a directly adjacent block also matches.
     */
    boolean played(RegistryObject<SoundEvent> sound) {
        return level.playedSounds().stream().anyMatch(s -> s.sound() == sound.get() && pos.m_123314_(
                new BlockPos((int) s.x(), (int) s.y(), (int) s.z()), 1.5));
    }

    boolean on(BooleanProperty property) {
        return level.m_8055_(pos).m_61143_(property);
    }

    ItemStack one(Item item) {
        return new ItemStack(item);
    }

    /**
     * The player is shared, so the menu and the items a test leaves on it are cleared here before
     * the next test.
     */
    @AfterEach
    void resetPlayer() {
        player.m_6915_();
        player.m_150109_().m_6211_();
    }

    @Test
    void aPlacedFreezerFacesThePlayerAndOpensItsMenuOnBothSides() {
        // The EAST facing expected below depends on this rotation being set before the freezer
        // item is used against the block under pos.
        player.m_146922_(90);
        player.m_21008_(HAND, one(ModItems.FREEZER.get()));
        player.standInUseItemOn(pos.m_7495_(), UP, HAND);
        assertEquals(EAST, level.m_8055_(pos).m_61143_(FACING));
        // The closed freezer's shape reaches 15/16 in the bound read through f_82291_; once open,
        // the same bound is expected to be 13/16.
        assertEquals(15 / 16.0, level.m_8055_(pos).m_60808_(level, pos).m_83215_().f_82291_);

        player.standInUseItemOn(pos, EAST, HAND);
        // Both the server menu and the client player's menu must be cool-box menus, each bound to
        // the block entity of its own side's level.
        var menu = (ModCoolBoxMenuBase) player.f_36096_;
        var client = (ModCoolBoxMenuBase) Minecraft.m_91087_().f_91074_.f_36096_;
        // 3 coolant slots, 27 storage slots for the freezer's 9 x 3 inventory, then the player's
        // 36.
        assertEquals(3 + 27 + 36, menu.f_38839_.size());
        assertSame(level.m_7702_(pos), menu.getBlockEntity());
        assertSame(StandInHost.client().m_7702_(pos), client.getBlockEntity());
        assertTrue(on(OPEN) && played(ModSounds.FREEZER_OPEN));
        assertEquals(13 / 16.0, level.m_8055_(pos).m_60808_(level, pos).m_83215_().f_82291_);

        player.m_6915_();
        assertTrue(!on(OPEN) && played(ModSounds.FREEZER_CLOSE));
    }

    @Test
    void aFreezerOfSixRowsOpens() {
        // The row count is changed before the box is placed and opened: 6 rows give 3 + 54 + 36 =
        // 93 menu slots. The old value goes back in finally.
        var inv = ConfigCommon.CACHE.MACHINES.FREEZER.INVENTORY;
        int rows = inv.ROW_COUNT;
        try {
            inv.ROW_COUNT = 6;
            box(ModBlocks.FREEZER, pos);
            player.standInUseItemOn(pos, UP, HAND);
            assertEquals(3 + 54 + 36, ((ModCoolBoxMenuBase) player.f_36096_).f_38839_.size());
        } finally {
            inv.ROW_COUNT = rows;
        }
    }

    @Test
    void shiftClickMovesFoodAndCoolantIntoTheCoolerAndBack() {
        var cooler = box(ModBlocks.COOLER, pos);
        var inv = player.m_150109_();
        inv.f_35974_.set(0, new ItemStack(Items.ICE, 4));
        inv.f_35974_.set(1, new ItemStack(Items.BEEF, 5));
        // With 3 + 9 cooler slots first, menu slots 39 and 40 sit 27 and 28 places into the
        // player's 36; the test relies on these being the ice and beef set at indices 0 and 1.
        inv.f_35977_ = 8;
        player.standInUseItemOn(pos, UP, HAND);
        var menu = (ModCoolBoxMenuBase) player.f_36096_;
        assertEquals(3 + 9 + 36, menu.f_38839_.size());
        menu.m_7648_(player, 39);
        menu.m_7648_(player, 40);
        // Ice lands in coolant slot 0 and beef in slot 3, the first storage slot after the three
        // coolant slots.
        assertEquals(4, cooler.m_8020_(0).m_41613_());
        assertEquals(5, cooler.m_8020_(3).m_41613_());
        // Shift-clicking cooler slot 3 sends the beef back, and it is expected at player inventory
        // index 9.
        menu.m_7648_(player, 3);
        assertTrue(cooler.m_8020_(3).m_41619_());
        assertEquals(5, inv.m_8020_(9).m_41613_());
    }

    @Test
    void aFreezerWithFoodAndEnergyRunsAndUsesEnergyEachTick() {
        var freezer = box(ModBlocks.FREEZER, pos);
        freezer.getItems().setStackInSlot(5, one(Items.BEEF));
        // One call offering 1000 is expected to accept only 256.
        assertEquals(256, freezer.getCapability(ForgeCapabilities.ENERGY, WEST)
                .orElse(null).receiveEnergy(1000, false));
        TestWorld.tick(3);
        assertTrue(on(ACTIVE) && played(ModSounds.FREEZER_START));
        // 256 received and 253 left after three ticks: one unit per tick while running.
        assertEquals(253, freezer.getEnergyStorage().getEnergyStored());
        // Capacity is 100_000, so with the store 100 below full only 100 of an offered 256 is
        // taken.
        freezer.setEnergyLevel(100_000 - 100);
        assertEquals(100, freezer.getEnergyStorage().receiveEnergy(256, false));
        player.standInUseItemOn(pos, NORTH, HAND);
        assertEquals(7, level.getLightEmission(pos));
    }

    @Test
    void theCoolerTurnsIceAndCoolantBucketsIntoCoolantAndFillsEmptyBuckets() {
        var cooler = box(ModBlocks.COOLER, pos);
        cooler.getItems().setStackInSlot(0, new ItemStack(Items.ICE, 2));
        // Each tick takes one ice from slot 0; after the second tick the tank holds 2000, so one
        // ice gives 1000.
        TestWorld.tick(1);
        assertEquals(1, cooler.m_8020_(0).m_41613_());
        TestWorld.tick(1);
        assertEquals(2000, cooler.getFluidTank().getFluidAmount());

        cooler.getItems().setStackInSlot(0, one(ModFluids.LIQUID_COOLANT_BUCKET.get()));
        cooler.getItems().setStackInSlot(1, one(Items.f_42446_));
        // In one tick the bucket in slot 0 is emptied into the tank and the item in slot 1 is
        // filled into slot 2, so the tank ends where it began, at 2000.
        TestWorld.tick(1);
        assertEquals(Items.f_42446_, cooler.m_8020_(0).m_41720_());
        assertEquals(ModFluids.LIQUID_COOLANT_BUCKET.get(), cooler.m_8020_(2).m_41720_());
        assertEquals(2000, cooler.getFluidTank().getFluidAmount());

        player.m_21008_(HAND, one(ModFluids.LIQUID_COOLANT_BUCKET.get()));
        player.standInUseItemOn(pos, NORTH, HAND);
        // The held bucket adds 1000 more, and the handler reached with a null side accepts none of
        // a water stack.
        assertEquals(3000, cooler.getFluidTank().getFluidAmount());
        assertEquals(0, cooler.getCapability(ForgeCapabilities.FLUID_HANDLER, null).orElse(null)
                .fill(new FluidStack(Fluids.f_76193_, 1000), FluidAction.EXECUTE));
        assertEquals(Items.f_42446_, player.m_21120_(HAND).m_41720_());
    }

    @Test
    void energyAndFluidChangesReachTheClientBlockEntity() {
        var cooler = box(ModBlocks.COOLER, pos);
        // Values set straight on the server block entity must appear on the client copy after one
        // tick.
        cooler.getEnergyStorage().receiveEnergy(40, false);
        cooler.getFluidTank().fill(new FluidStack(ModFluids.LIQUID_COOLANT.get(), 700), FluidAction.EXECUTE);
        TestWorld.tick(1);
        var client = (ModCoolBoxBlockEntityBase) StandInHost.client().m_7702_(pos);
        assertEquals(40, client.getEnergyStorage().getEnergyStored());
        assertEquals(700, client.getFluidStack().getAmount());
    }

    @Test
    void savingAndLoadingKeepsItemsEnergyAndFluid() {
        var freezer = box(ModBlocks.FREEZER, pos);
        freezer.getItems().setStackInSlot(4, new ItemStack(Items.BEEF, 3));
        freezer.setEnergyLevel(1234);
        freezer.setFluidStack(new FluidStack(ModFluids.LIQUID_COOLANT.get(), 700));
        // A new block entity loaded from the tag of m_187482_ must hold the same slot 4 stack,
        // energy and fluid.
        var loaded = new ModFreezerBlockEntity(pos, freezer.m_58900_());
        loaded.m_142466_(freezer.m_187482_());
        assertTrue(loaded.m_8020_(4).m_150930_(Items.BEEF) && loaded.m_8020_(4).m_41613_() == 3);
        assertEquals(1234, loaded.getEnergyStorage().getEnergyStored());
        assertEquals(700, loaded.getFluidStack().getAmount());
    }

    @Test
    void theBlockItemTooltipListsTheBoxSettings() {
        var lines = new ArrayList<Component>();
        for (Item item : List.of(ModItems.FREEZER.get(), ModItems.COOLER.get()))
            item.m_7373_(one(item), level, lines, TooltipFlag.f_256752_);
        // Lines from both items are pooled, so containsAll checks only that each expected text
        // appears somewhere, in any order.
        assertTrue(lines.stream().map(Component::getString).toList().containsAll(List.of("Inventory: 9 x 3",
                "Stored: 0 / 100000 FE", "Coolant: disabled", "Inventory: 9 x 1", "Energy: disabled", "Stored: 0 / 100 B")));
    }

    @Test
    void sidesReachTheCoolantSlotsAndTopAndBottomTheStorage() {
        var cooler = box(ModBlocks.COOLER, pos);
        var top = cooler.getCapability(ForgeCapabilities.ITEM_HANDLER, UP).orElse(null);
        var side = cooler.getCapability(ForgeCapabilities.ITEM_HANDLER, NORTH).orElse(null);
        // The top handler shows the 9 storage slots, and its slot 0 maps to cooler slot 3, past
        // the three coolant slots.
        assertEquals(9, top.getSlots());
        assertTrue(top.insertItem(0, one(Items.BEEF), false).m_41619_());
        assertEquals(Items.BEEF, cooler.m_8020_(3).m_41720_());
        // Side slot 0 takes ice but not beef; slot 1 takes Items.f_42446_ while slot 2 refuses it.
        assertEquals(3, side.getSlots());
        assertFalse(side.insertItem(0, one(Items.BEEF), false).m_41619_());
        assertTrue(side.insertItem(0, one(Items.ICE), false).m_41619_());
        assertTrue(side.insertItem(1, one(Items.f_42446_), false).m_41619_());
        assertFalse(side.insertItem(2, one(Items.f_42446_), false).m_41619_());
        // For a freezer on the neighbouring position, the handler on its north face reports 27
        // slots, unlike the cooler's 3.
        assertEquals(27, box(ModBlocks.FREEZER, pos.m_122029_()).getCapability(ForgeCapabilities.ITEM_HANDLER,
                NORTH).orElse(null).getSlots());
    }

    @Test
    void storageSlotsFollowTheEdibleMeatAndTagFilters() {
        var inv = ConfigCommon.CACHE.MACHINES.getConfig(ModEnums.CoolBoxType.FREEZER).INVENTORY;
        var freezer = box(ModBlocks.FREEZER, pos);
        var slot = new ModCoolBoxContainerSlot(freezer, freezer.getItems(), 3, 0, 0);
        try {
            // With all four flags false, a stick is accepted.
            assertTrue(slot.m_5857_(one(Items.STICK)));
            inv.EDIBLES_ONLY = true;
            assertTrue(!slot.m_5857_(one(Items.STICK)) && slot.m_5857_(one(Items.BREAD)));
            inv.MEAT_ONLY = true;
            assertTrue(!slot.m_5857_(one(Items.BREAD)) && slot.m_5857_(one(Items.BEEF)));
            inv.WHITELIST_ENABLED = true;
            // With the whitelist on, a stick passes despite the edible and meat flags, and chicken
            // fails.
            assertTrue(slot.m_5857_(one(Items.STICK)) && !slot.m_5857_(one(Items.CHICKEN)));
            inv.BLACKLIST_ENABLED = true;
            // Adding the blacklist rejects beef while the stick still passes.
            assertTrue(!slot.m_5857_(one(Items.BEEF)) && slot.m_5857_(one(Items.STICK)));
        } finally {
            // All four flags are set to false here, not to values read before the test.
            inv.EDIBLES_ONLY = inv.MEAT_ONLY = inv.WHITELIST_ENABLED = inv.BLACKLIST_ENABLED = false;
        }
    }

    @Test
    void aRedstoneSignalStopsARunningFreezer() {
        var freezer = box(ModBlocks.FREEZER, pos);
        freezer.getItems().setStackInSlot(3, one(Items.BEEF));
        freezer.setEnergyLevel(100);
        TestWorld.tick(1);
        assertTrue(on(ACTIVE));
        // The block placed east is seen on the next tick; energy is sampled only after that tick.
        level.m_7731_(pos.m_122029_(), Blocks.f_50330_.m_49966_(), 3);
        TestWorld.tick(1);
        int energy = freezer.getEnergyStorage().getEnergyStored();
        TestWorld.tick(5);
        assertTrue(!on(ACTIVE) && played(ModSounds.FREEZER_STOP));
        // No energy is spent across the five ticks once the freezer has stopped.
        assertEquals(energy, freezer.getEnergyStorage().getEnergyStored());
    }

    @Test
    void aCoolantBucketIsNeverPartlyDrained() {
        var cooler = box(ModBlocks.COOLER, pos);
        // 99_400 of 100_000 leaves 600 of room, less than a bucket's 1000, so neither the held
        // bucket nor the one in slot 0 is drained.
        cooler.setFluidStack(new FluidStack(ModFluids.LIQUID_COOLANT.get(), 99_400));
        cooler.getItems().setStackInSlot(0, one(ModFluids.LIQUID_COOLANT_BUCKET.get()));
        player.m_21008_(HAND, one(ModFluids.LIQUID_COOLANT_BUCKET.get()));
        player.standInUseItemOn(pos, NORTH, HAND);
        TestWorld.tick(1);
        assertEquals(ModFluids.LIQUID_COOLANT_BUCKET.get(), cooler.m_8020_(0).m_41720_());
        assertEquals(99_400, cooler.getFluidTank().getFluidAmount());

        // Draining 400 leaves 99_000, exactly 1000 of room, so the slot 0 bucket empties and the
        // tank reaches 100_000.
        cooler.getFluidTank().drain(400, FluidAction.EXECUTE);
        TestWorld.tick(1);
        assertEquals(Items.f_42446_, cooler.m_8020_(0).m_41720_());
        assertEquals(100_000, cooler.getFluidTank().getFluidAmount());
    }

    @Test
    void breakingTheBoxDropsItsContents() {
        box(ModBlocks.FREEZER, pos).getItems().setStackInSlot(7, new ItemStack(Items.BEEF, 64));
        // While holding the beef, the block is expected to report a positive value from m_6782_.
        assertTrue(ModBlocks.FREEZER.get().m_6782_(level.m_8055_(pos), level, pos) > 0);
        level.m_46961_(pos, false);
        // Summing every matching item entity within 2 counts all 64, however many entities they
        // were split into.
        assertEquals(64, level.entities().stream().filter(e -> e instanceof ItemEntity i && i.m_20183_().m_123314_(pos, 2)
                && i.m_32055_().m_150930_(Items.BEEF)).mapToInt(e -> ((ItemEntity) e).m_32055_().m_41613_()).sum());
    }
}
