package net.velsalix.appliances;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.StandInHost;
import net.velsalix.appliances.block.ModFluidTankBlock;
import net.velsalix.appliances.block.entity.ModFluidTankBlockEntity;
import net.velsalix.appliances.block.entity.coolbox.ModCoolBoxBlockEntityBase;
import net.velsalix.appliances.registry.ModFluids;
import net.velsalix.appliances.registry.ModItems;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WaterCondenserTest {
    /**
     * One static cache object shared by all tests, so a value a test sets carries into the next
     * test unless reset puts it back.
     */
    private static final ConfigCommon.Cache.Machines.FluidTank CONFIG = ConfigCommon.CACHE.MACHINES.WATER_CONDENSER;
    private final ServerLevel level = TestWorld.level();
    private final ServerPlayer player = TestWorld.player();

    /**
     * Puts back the defaults the assertions rely on: water, hydration on, a capacity of 10,000,000
     * and a refill of -1, which the tooltip test expects to read as instant.
     */
    @AfterEach
    void reset() {
        CONFIG.FLUID = "minecraft:water";
        CONFIG.HYDRATE_FARMLAND_ENABLED = true;
        CONFIG.FLUID_MAX_CAPACITY = 10_000_000;
        CONFIG.FLUID_REFILL_AMOUNT = -1;
        // Set back to null here and in coolerBeside whenever FLUID changes, so a fluid picked up
        // in an earlier test is not carried over.
        ModFluidTankBlockEntity.cachedValidFluid = null;
        // Also empties the player's inventory and undoes the 90 that place passes to m_146922_.
        player.m_150109_().m_6211_();
        player.m_146922_(0);
    }

    /** Places the item's block on the floor at pos through the item, the player standing east and looking west. */
    private void place(Item item, BlockPos pos) {
        // x + 2.5 and z + 0.5 put the player two blocks east of the block's centre; the first test
        // expects the placed block's FACING to be EAST as a result.
        player.m_6034_(pos.m_123341_() + 2.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        player.m_146922_(90);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        // The click goes to the UP face of the block under pos, so the new block lands at pos
        // itself.
        player.standInUseItemOn(pos.m_7495_(), Direction.UP, InteractionHand.MAIN_HAND);
    }

    private ModFluidTankBlockEntity condenser(BlockPos pos) {
        place(ModItems.WATER_CONDENSER.get(), pos);
        // One tick runs before the block entity is read, and the tests expect the tank already
        // full at that point.
        TestWorld.tick(1);
        return (ModFluidTankBlockEntity) level.m_7702_(pos);
    }

    private ItemStack click(BlockPos pos, ItemStack held) {
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        // The east face is the one turned to the player; the stack returned is whatever ends up in
        // the main hand, so a filled or emptied bucket shows there.
        player.standInUseItemOn(pos, Direction.EAST, InteractionHand.MAIN_HAND);
        return player.m_21205_();
    }

    @Test
    void placedFacingThePlayerAndFullAnEmptyBucketComesBackWithWaterAndTheTankRefills() {
        BlockPos pos = TestWorld.freshGround();
        ModFluidTankBlockEntity tank = condenser(pos);
        assertEquals(Direction.EAST, level.m_8055_(pos).m_61143_(ModFluidTankBlock.FACING));
        assertEquals(10_000_000, tank.getFluidStack().getAmount());

        assertSame(Items.WATER_BUCKET, click(pos, new ItemStack(Items.f_42446_)).m_41720_());
        // One bucket takes 1000, leaving 9,999,000.
        assertEquals(10_000_000 - 1000, tank.getFluidStack().getAmount());
        // The client level's copy at the same position must match, so the change has to be synced
        // and not only made on the server.
        ModFluidTankBlockEntity client = (ModFluidTankBlockEntity) StandInHost.client().m_7702_(pos);
        assertEquals(10_000_000 - 1000, client.getFluidStack().getAmount(), "the sync packet reached the client");
        // With FLUID_REFILL_AMOUNT at -1, ten ticks are enough to be back at 10,000,000 on both
        // sides.
        TestWorld.tick(10);
        assertEquals(10_000_000, tank.getFluidStack().getAmount());
        assertEquals(10_000_000, client.getFluidStack().getAmount(), "the refill reached the client");
    }

    @Test
    void anUnboundedCondenserStartsFull() {
        // A capacity of -1 means no bound, and the tank then starts at Integer.MAX_VALUE.
        CONFIG.FLUID_MAX_CAPACITY = -1;
        assertEquals(Integer.MAX_VALUE, condenser(TestWorld.freshGround()).getFluidStack().getAmount());
    }

    @Test
    void aFullBucketOrAnEmptyHandLosesNothing() {
        BlockPos pos = TestWorld.freshGround();
        ModFluidTankBlockEntity tank = condenser(pos);
        assertSame(Items.WATER_BUCKET, click(pos, new ItemStack(Items.WATER_BUCKET)).m_41720_());
        // The block east of the condenser must stay air, so the full bucket was neither taken nor
        // poured into the world.
        assertTrue(level.m_8055_(pos.m_122029_()).m_60795_(), "no water poured beside the full tank");
        assertTrue(click(pos, ItemStack.f_41583_).m_41619_());
        assertEquals(10_000_000, tank.getFluidStack().getAmount());

        // Draining 1000 directly leaves room for exactly one bucket, so the water bucket empties
        // and the tank is back at 10,000,000.
        tank.getFluidTank().drain(1000, IFluidHandler.FluidAction.EXECUTE);
        assertSame(Items.f_42446_, click(pos, new ItemStack(Items.WATER_BUCKET)).m_41720_());
        assertEquals(10_000_000, tank.getFluidStack().getAmount(), "the bucket's water went into the tank");
    }

    /** A condenser set to coolant with a cooler (which takes coolant) to the east and the west free for redstone. */
    private ModCoolBoxBlockEntityBase coolerBeside(BlockPos pos) {
        // The fluid is switched and the cache cleared before the caller places the condenser; the
        // cooler goes at pos.east, the side the condenser faces.
        CONFIG.FLUID = "appliances:liquid_coolant";
        ModFluidTankBlockEntity.cachedValidFluid = null;
        place(ModItems.COOLER.get(), pos.m_122029_());
        return (ModCoolBoxBlockEntityBase) level.m_7702_(pos.m_122029_());
    }

    @Test
    void autoOutputFillsTheNeighbouringTank() {
        BlockPos pos = TestWorld.freshGround();
        ModCoolBoxBlockEntityBase cooler = coolerBeside(pos);
        condenser(pos);
        TestWorld.tick(10);
        assertSame(ModFluids.LIQUID_COOLANT.get(), cooler.getFluidStack().getFluid());
        // Only a lower bound of 90,000 after ten ticks is checked, not an exact amount.
        assertTrue(cooler.getFluidStack().getAmount() > 90_000, "amount " + cooler.getFluidStack().getAmount());
    }

    @Test
    void aRedstoneSignalStopsTheOutputUntilItIsGone() {
        BlockPos pos = TestWorld.freshGround();
        ModCoolBoxBlockEntityBase cooler = coolerBeside(pos);
        // The signal source goes west of pos before the condenser is placed, so the condenser is
        // off from its first tick.
        level.m_7731_(pos.m_122024_(), Blocks.f_50330_.m_49966_(), 3);
        condenser(pos);
        TestWorld.tick(20);
        assertFalse(level.m_8055_(pos).m_61143_(ModFluidTankBlock.ACTIVE));
        assertTrue(cooler.getFluidStack().isEmpty());
        // While off, the Items.f_42446_ stack comes back unchanged: no fluid is handed out.
        assertTrue(click(pos, new ItemStack(Items.f_42446_)).m_150930_(Items.f_42446_));

        level.m_7731_(pos.m_122024_(), Blocks.f_50016_.m_49966_(), 3);
        // After the west block is replaced, eleven ticks are allowed for ACTIVE to return and the
        // output to resume.
        TestWorld.tick(11);
        assertTrue(level.m_8055_(pos).m_61143_(ModFluidTankBlock.ACTIVE));
        assertFalse(cooler.getFluidStack().isEmpty());
    }

    @Test
    void farmlandWithinTheRangeIsWateredUntilTheCondenserIsBroken() {
        BlockPos pos = TestWorld.freshGround();
        condenser(pos);
        // Offsets up to 9 on x or z with y from -1 to +1 count, while 10 on x or z, or 2 on y, do
        // not: a 19 x 3 x 19 box, the size the tooltip states.
        for (BlockPos in : List.of(pos.m_7918_(9, 0, 0), pos.m_7918_(-9, -1, 9), pos.m_7918_(0, 1, -9)))
            assertTrue(FarmBlock.isNearWater(level, in), in.toString());
        for (BlockPos out : List.of(pos.m_7918_(10, 0, 0), pos.m_7918_(0, -2, 0), pos.m_7918_(0, 2, 0), pos.m_7918_(0, 0, -10)))
            assertFalse(FarmBlock.isNearWater(level, out), out.toString());

        level.m_46961_(pos, false);
        // Once the condenser at pos is gone, even the block next to it no longer counts as near
        // water.
        assertFalse(FarmBlock.isNearWater(level, pos.m_7918_(1, 0, 0)));

        // With hydration disabled, a newly placed condenser gives none either.
        CONFIG.HYDRATE_FARMLAND_ENABLED = false;
        condenser(pos);
        assertFalse(FarmBlock.isNearWater(level, pos.m_7918_(1, 0, 0)));
    }

    @Test
    void theTooltipNamesTheFluidAndTheRanges() {
        TestWorld.level();
        List<String> lines = tooltip();
        // Eight lines in this exact order; the blank line separates the feature lines from the
        // numbers, and the capacity of 10,000,000 shows as 10 kB.
        assertEquals(List.of(Component.m_237110_("text.appliances.fluid.name", Component.m_237115_(Fluids.f_76193_.getFluidType().getDescriptionId())).getString(),
                "Hydrates farmland within 19 x 3 x 19 blocks", "Outputs fluid to adjacent blocks",
                "A redstone signal turns it off", "", "Capacity: 10 kB", "Max transfer: 1 kB/t", "Refill: instant"), lines);
        CONFIG.HYDRATE_FARMLAND_ENABLED = false;
        // Once hydration is off, only the absence of that line is checked.
        assertFalse(tooltip().contains(lines.get(1)));
        CONFIG.FLUID_REFILL_AMOUNT = 5000;
        List<String> refill = tooltip();
        // The refill line stays last, and a refill amount of 5000 is shown as 500 mB/t.
        assertEquals("Refill: 500 mB/t", refill.get(refill.size() - 1));
    }

    private List<String> tooltip() {
        List<Component> lines = new ArrayList<>();
        // The item fills the list for a fresh stack, and the lines are turned into plain strings
        // so the assertions compare text.
        ModItems.WATER_CONDENSER.get().m_7373_(new ItemStack(ModItems.WATER_CONDENSER.get()), level, lines, TooltipFlag.f_256752_);
        return lines.stream().map(Component::getString).toList();
    }
}
