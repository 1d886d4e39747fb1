/*
 * Exercises the client side against the shared test world. It opens freezer and cooler screens and
 * checks their size, placement and tooltips. It also checks the vertices the cooler's tank gauge
 * writes, the looping sound of an active freezer, and block and item tint colours. The helpers
 * place a cool box and return its entity, open it by calling the block's handler with a hit on the
 * UP face and read the client's current screen, draw a screen at a mouse position into a fresh
 * GuiGraphics to read the last tooltip, and collect sounds at a block.
 */
package net.velsalix.appliances;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.StandInHost;
import net.velsalix.appliances.block.entity.ModFluidTankBlockEntity;
import net.velsalix.appliances.block.entity.coolbox.ModCoolBoxBlockEntityBase;
import net.velsalix.appliances.client.sound.ModCoolBoxProcessingSound;
import net.velsalix.appliances.registry.ModBlocks;
import net.velsalix.appliances.registry.ModFluids;
import net.velsalix.appliances.registry.ModProperties;
import net.velsalix.appliances.screen.coolbox.ModCoolerScreen;
import net.velsalix.appliances.screen.coolbox.ModFreezerScreen;
import net.velsalix.appliances.screen.renderer.ModFluidTankRenderer;

import org.junit.jupiter.api.Test;

class ClientSideTest {

    /**
     * The cast requires a block whose entity extends ModCoolBoxBlockEntityBase; any other block
     * makes it throw ClassCastException.
     */
    private static ModCoolBoxBlockEntityBase place(BlockPos pos, Block block) {
        TestWorld.level().m_7731_(pos, block.m_49966_(), 3);
        return (ModCoolBoxBlockEntityBase) TestWorld.level().m_7702_(pos);
    }

    private static Screen open(BlockPos pos) {
        TestWorld.player().m_150109_().m_6211_();
        BlockState state = TestWorld.level().m_8055_(pos);
        state.m_60734_().m_6227_(state, TestWorld.level(), pos, TestWorld.player(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
        return Minecraft.m_91087_().f_91080_;
    }

    private static List<String> hover(Screen screen, int x, int y) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, x, y, 0);
        return graphics.lastTooltipText();
    }

    private static List<ModCoolBoxProcessingSound> humsAt(BlockPos pos) {
        // Matches on x alone: a sound whose x equals the block centre counts whatever its y and z,
        // so two boxes sharing an x would be counted together.
        return Minecraft.m_91087_().m_91106_().playing().stream()
                .filter(s -> s instanceof ModCoolBoxProcessingSound h && h.getX() == pos.m_123341_() + 0.5)
                .map(s -> (ModCoolBoxProcessingSound) s).toList();
    }

    @Test
    void openingABoxShowsItsScreenLaidOutByRowsWithTooltipsOverTheEnergyBarAndTheTank() {
        BlockPos pos = TestWorld.freshGround();
        place(pos, ModBlocks.FREEZER.get()).getCapability(ForgeCapabilities.ENERGY).ifPresent(e -> e.receiveEnergy(200, false));
        ModFreezerScreen freezer = (ModFreezerScreen) open(pos);
        assertEquals(freezer.m_6262_().getWindowHeight(), freezer.getYSize());
        // Three rows of 18 px give 17 + 54 + 14 + 99 = 184. The panel is 176 wide, so in a 427 by
        // 240 area it sits at left (427 - 176) / 2 = 125 and top (240 - 184) / 2 = 28.
        assertEquals(17 + 3 * 18 + 14 + 99, freezer.getYSize());
        assertEquals((427 - 176) / 2, freezer.getGuiLeft());
        assertEquals((240 - 184) / 2, freezer.getGuiTop());
        int left = freezer.getGuiLeft(), top = freezer.getGuiTop();
        // The point 4 px below the three rows lies over the energy bar: 200 FE at 1 FE/t is 200
        // ticks, shown as 10 seconds. At +14 the point is off the bar, so no tooltip appears.
        assertEquals(List.of("Inactive", "Time left: 10 seconds", "", "Stored: 200 / 100000 FE", "Consumption: 1 FE/t",
                "Max transfer: 256 FE/t"), hover(freezer, left + 10, top + 17 + 54 + 4));
        assertEquals(List.of(), hover(freezer, left + 10, top + 17 + 54 + 14));
        TestWorld.player().m_6915_();

        BlockPos at = TestWorld.freshGround();
        place(at, ModBlocks.COOLER.get()).getFluidTank()
                .fill(new FluidStack(ModFluids.LIQUID_COOLANT.get(), 1500), IFluidHandler.FluidAction.EXECUTE);
        ModCoolerScreen cooler = (ModCoolerScreen) open(at);
        // The cooler has one row, so its height is 17 + 18 + 22 + 99 = 156.
        assertEquals(17 + 18 + 22 + 99, cooler.getYSize());
        // 1500 mB at 2 mB/s lasts 750 s, shown as 12 minutes 30 seconds.
        List<String> tank = hover(cooler, cooler.getGuiLeft() + 40, cooler.getGuiTop() + 17 + 18 + 5);
        assertEquals(List.of("Inactive", "Time left: 12 minutes 30 seconds", "", "Liquid Coolant", "Stored: 1.5 B / 100 B",
                "Consumption: 2 mB/s", "Max transfer: 1 B/t"), tank);
        assertFalse(tank.stream().anyMatch(line -> line.contains("FE")), "no energy bar on the cooler");
        TestWorld.player().m_6915_();

        // For a 64 px horizontal gauge of capacity 1000: 0 gives 0, 1 is lifted to the 1 px
        // minimum, 500 gives 500 * 64 / 1000 = 32, and 2000 is over capacity and fills all 64.
        ModFluidTankRenderer gauge = new ModFluidTankRenderer(1000, true, true, 64, 16);
        assertEquals(List.of(0, 1, 32, 64), List.of(gauge.getFilledLength(0), gauge.getFilledLength(1),
                gauge.getFilledLength(500), gauge.getFilledLength(2000)));
    }

    @Test
    void theCoolerGaugeDrawsItsCoolantTiledOverTheFilledLength() {
        // Saved here and restored in finally, because the config cache is shared with other tests.
        int capacity = ConfigCommon.CACHE.MACHINES.COOLER.COOLANT.FLUID_MAX_CAPACITY;
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        try {
            // With 2750 of 8000 the filled part must be 22 px, for example 2750 * 64 / 8000 = 22
            // on a 64 px gauge. That is drawn as a 16 px tile and a 6 px tile, giving 8 vertices
            // with x at 0, 16 and 22 and y at 0 and 16.
            ConfigCommon.CACHE.MACHINES.COOLER.COOLANT.FLUID_MAX_CAPACITY = 8000;
            BlockPos pos = TestWorld.freshGround();
            place(pos, ModBlocks.COOLER.get()).getFluidTank()
                    .fill(new FluidStack(ModFluids.LIQUID_COOLANT.get(), 2750), IFluidHandler.FluidAction.EXECUTE);
            ModCoolerScreen cooler = (ModCoolerScreen) open(pos);
            hover(cooler, 0, 0);
            int left = cooler.getGuiLeft() + 38, top = cooler.getGuiTop() + 17 + 18 + 5;
            List<float[]> quads = buffer.standInVertices();
            assertEquals(8, quads.size());
            assertEquals(List.of(left + 0f, left + 16f, left + 22f), quads.stream().map(v -> v[0]).distinct().sorted().toList());
            assertEquals(List.of(top + 0f, top + 16f), quads.stream().map(v -> v[1]).distinct().sorted().toList());
            TestWorld.player().m_6915_();

            BlockPos empty = TestWorld.freshGround();
            place(empty, ModBlocks.COOLER.get());
            // Restarting the buffer drops the earlier screen's vertices; the empty tank then adds
            // none, because render returns before it draws anything.
            buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
            hover(open(empty), 0, 0);
            assertEquals(List.of(), buffer.standInVertices());
            TestWorld.player().m_6915_();
        } finally {
            ConfigCommon.CACHE.MACHINES.COOLER.COOLANT.FLUID_MAX_CAPACITY = capacity;
        }
    }

    @Test
    void anActiveFreezerHumsOnceOnTheClientAndStopsWhenPoweredOff() {
        BlockPos pos = TestWorld.freshGround();
        ModCoolBoxBlockEntityBase box = place(pos, ModBlocks.FREEZER.get());
        // After an apple in slot 3, 256 FE and three ticks, the client's copy of the block state
        // reads ACTIVE and exactly one looping hum plays.
        box.getItems().setStackInSlot(3, new ItemStack(Items.APPLE));
        box.getCapability(ForgeCapabilities.ENERGY).ifPresent(e -> e.receiveEnergy(256, false));
        TestWorld.tick(3);
        assertTrue(StandInHost.client().m_8055_(pos).m_61143_(ModProperties.ACTIVE));
        assertEquals(1, humsAt(pos).size(), "one looping hum");
        assertTrue(humsAt(pos).get(0).isLooping());

        // Placing that block beside the freezer and ticking three more times leaves no hum at the
        // position.
        TestWorld.level().m_7731_(pos.m_122029_(), Blocks.f_50330_.m_49966_(), 3);
        TestWorld.tick(3);
        assertEquals(List.of(), humsAt(pos));
        // Replaces the apple in slot 3, since the world is shared with later tests.
        box.getItems().setStackInSlot(3, ItemStack.f_41583_);
    }

    @Test
    void theCondenserTintsByItsFluidAndTheCoolantBucketByItsFluid() {
        BlockPos pos = TestWorld.freshGround();
        BlockState condenser = ModBlocks.WATER_CONDENSER.get().m_49966_();
        var blocks = Minecraft.m_91087_().blockColors;
        var items = Minecraft.m_91087_().itemColors;
        ItemStack condenserItem = new ItemStack(ModBlocks.WATER_CONDENSER.get());
        // Tint index 0 gives the fluid colour only when a level and position are present; without
        // them, or for index 1, the result is -1.
        assertEquals(0x3F76E4, blocks.getColor(condenser, TestWorld.level(), pos, 0));
        assertEquals(-1, blocks.getColor(condenser, null, null, 0));
        assertEquals(-1, blocks.getColor(condenser, TestWorld.level(), pos, 1));
        assertEquals(0x3F76E4, items.getColor(condenserItem, 0));
        assertEquals(-1, items.getColor(condenserItem, 1));
        // On the coolant bucket the colour sits on layer 1 and layer 0 returns -1, the reverse of
        // the condenser item.
        assertEquals(0xA1348FEB, items.getColor(new ItemStack(ModFluids.LIQUID_COOLANT_BUCKET.get()), 1));
        assertEquals(-1, items.getColor(new ItemStack(ModFluids.LIQUID_COOLANT_BUCKET.get()), 0));

        String fluid = ConfigCommon.CACHE.MACHINES.WATER_CONDENSER.FLUID;
        try {
            // Each pass sets another condenser fluid and clears the static cache so the next
            // colour lookup reads the config again; finally restores the fluid and clears the
            // cache once more.
            for (String[] c : new String[][] {{"minecraft:lava", "ED5C0E"}, {"appliances:liquid_coolant", "A1348FEB"}}) {
                ConfigCommon.CACHE.MACHINES.WATER_CONDENSER.FLUID = c[0];
                ModFluidTankBlockEntity.cachedValidFluid = null;
                // Parsed as unsigned because A1348FEB is above Integer.MAX_VALUE; it wraps to the
                // same negative int that the colour calls return.
                int tint = Integer.parseUnsignedInt(c[1], 16);
                assertEquals(tint, blocks.getColor(condenser, TestWorld.level(), pos, 0), c[0]);
                assertEquals(tint, items.getColor(condenserItem, 0), c[0]);
            }
        } finally {
            ConfigCommon.CACHE.MACHINES.WATER_CONDENSER.FLUID = fluid;
            ModFluidTankBlockEntity.cachedValidFluid = null;
        }
    }
}
