/*
 * Checks that the mod's blocks, items, fluids, block entity, entity, menu and sounds resolve in
 * the Forge registries under the appliances namespace, that the general tab lists its items in a
 * fixed order, and that setup and dispenser behaviour are in place. Every test calls
 * TestWorld.level() first so the host is running before any lookup.
 */
package net.velsalix.appliances;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraftforge.registries.ForgeRegistries;
import net.velsalix.appliances.registry.ModBlockEntityTypes;
import net.velsalix.appliances.registry.ModBlocks;
import net.velsalix.appliances.registry.ModEntities;
import net.velsalix.appliances.registry.ModFluidTypes;
import net.velsalix.appliances.registry.ModFluids;
import net.velsalix.appliances.registry.ModItems;
import net.velsalix.appliances.registry.ModMenus;
import net.velsalix.appliances.registry.ModSounds;
import net.velsalix.appliances.registry.ModTabs;

import org.junit.jupiter.api.Test;

class RegistrationTest {

    /**
     * Every id in these tests is built in the appliances namespace.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("appliances", path);
    }

    @Test
    void everyEntryResolvesUnderItsIdAndTheTabListsTheItemsInOrder() {
        // Called only to start the host; the returned level is unused.
        TestWorld.level();
        assertSame(ModBlocks.FREEZER.get(), ForgeRegistries.BLOCKS.getValue(id("freezer")));
        assertSame(ModBlocks.COOLER.get(), ForgeRegistries.BLOCKS.getValue(id("cooler")));
        assertSame(ModBlocks.WATER_CONDENSER.get(), ForgeRegistries.BLOCKS.getValue(id("water_condenser")));
        assertSame(ModBlocks.LANDMINE.get(), ForgeRegistries.BLOCKS.getValue(id("landmine")));
        assertSame(ModFluids.LIQUID_COOLANT_BLOCK.get(), ForgeRegistries.BLOCKS.getValue(id("liquid_coolant")));
        assertSame(ModItems.BOW_DRILL.get(), ForgeRegistries.ITEMS.getValue(id("bow_drill")));
        assertSame(ModFluids.LIQUID_COOLANT_BUCKET.get(), ForgeRegistries.ITEMS.getValue(id("liquid_coolant_bucket")));
        assertSame(ModFluids.LIQUID_COOLANT.get(), ForgeRegistries.FLUIDS.getValue(id("liquid_coolant")));
        assertSame(ModFluids.FLOWING_LIQUID_COOLANT.get(), ForgeRegistries.FLUIDS.getValue(id("flowing_liquid_coolant")));
        assertSame(ModFluidTypes.LIQUID_COOLANT_TYPE.get(), ModFluids.LIQUID_COOLANT.get().getFluidType());
        assertSame(ModBlockEntityTypes.FREEZER.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id("freezer")));
        // The primed landmine entity type is registered under falling_landmine, so the lookup uses
        // that id.
        assertSame(ModEntities.PRIMED_LANDMINE.get(), ForgeRegistries.ENTITY_TYPES.getValue(id("falling_landmine")));
        assertSame(ModMenus.COOLER.get(), ForgeRegistries.MENU_TYPES.getValue(id("cooler")));
        // The beep is checked by the location its sound event reports, not by a registry lookup.
        assertEquals(id("block.landmine.beep"), ModSounds.LANDMINE_BEEP.get().m_11660_());
        assertSame(ModSounds.FREEZER_HUM.get(), ForgeRegistries.SOUND_EVENTS.getValue(id("block.freezer.hum")));

        assertEquals("Appliances", ModTabs.GENERAL_TAB.get().title().getString());
        List<ItemStack> listed = ModTabs.GENERAL_TAB.get().standInItems();
        List<Object> expected = List.of(ModItems.FREEZER.get(), ModItems.COOLER.get(), ModItems.WATER_CONDENSER.get(),
                ModItems.LANDMINE.get(), ModItems.BOW_DRILL.get(), ModItems.WOODEN_SHEARS.get(),
                ModItems.FLINT_SHEARS.get(), ModFluids.LIQUID_COOLANT_BUCKET.get());
        // List equality makes both order and count matter: an item added to the tab must be added
        // to expected at the same place.
        assertEquals(expected, listed.stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void commonSetupMakesTheLandmineFlammable() {
        TestWorld.level();
        FireBlock fire = (FireBlock) Blocks.f_50083_;
        // 100 and 1 are the values the fire block reports for the landmine once setup has run.
        assertEquals(100, fire.standInFlammability(ModBlocks.LANDMINE.get()));
        assertEquals(1, fire.standInEncouragement(ModBlocks.LANDMINE.get()));
    }

    @Test
    void aDispenserWithModShearsShearsTheSheepInFrontAndWearsTheShears() {
        ServerLevel level = TestWorld.level();
        BlockPos pos = TestWorld.freshGround();
        // The dispenser faces east, and the sheep stands at x + 1.5, the centre of the block just
        // east of it.
        level.m_7731_(pos, DispenserBlock.standInBlock().m_49966_().m_61124_(DispenserBlock.f_52659_, Direction.EAST), 3);
        DispenserBlockEntity dispenser = (DispenserBlockEntity) level.m_7702_(pos);
        dispenser.m_6836_(0, new ItemStack(ModItems.FLINT_SHEARS.get()));
        Sheep sheep = new Sheep(level, pos.m_123341_() + 1.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        level.m_7967_(sheep);

        // The block set under the dispenser is expected to set it off within the five ticks.
        level.m_7731_(pos.m_7495_(), Blocks.f_50330_.m_49966_(), 3);
        TestWorld.tick(5);

        assertTrue(sheep.m_29875_(), "the sheep is sheared");
        // A damage value of 1 on the stack still in slot 0 means one shearing cost one point.
        assertEquals(1, dispenser.m_8020_(0).m_41773_(), "the shears took one point of damage");
    }
}
