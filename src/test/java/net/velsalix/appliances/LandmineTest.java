/*
 * Drives the landmine through arming, triggering by entity or redstone, falling, chain explosions,
 * the per-tick explosion cap and save/load. It checks block state properties, recorded explosions,
 * sounds and saved tags. Each test places mines through place(), advances the world with
 * TestWorld.tick and counts explosions centred on a patch with at(). Tests change
 * ConfigCommon.CACHE.DEVICES.LANDMINE values; the fields copy four of them when the instance is
 * made, and restore() writes them back after each test.
 */
package net.velsalix.appliances;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.velsalix.appliances.block.ModLandmineBlock;
import net.velsalix.appliances.block.entity.ModLandmineBlockEntity;
import net.velsalix.appliances.registry.ModBlocks;
import net.velsalix.appliances.registry.ModEntities;
import net.velsalix.appliances.registry.ModItems;
import net.velsalix.appliances.registry.ModSounds;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LandmineTest {
    private final ServerLevel level = TestWorld.level();
    private final ConfigCommon.Cache.Devices.Landmine cfg = ConfigCommon.CACHE.DEVICES.LANDMINE;
    /**
     * Read when JUnit creates the instance for a test, so restore() puts back whatever was set
     * just before that test began.
     */
    private final boolean destroy = cfg.DESTROY_BLOCKS_ENABLED, landing = cfg.EXPLODE_ON_LANDING_ENABLED,
            redstone = cfg.REDSTONE_TRIGGER_ENABLED;
    private final int max = cfg.MAX_EXPLOSIONS_PER_TICK;

    @AfterEach
    void restore() {
        cfg.DESTROY_BLOCKS_ENABLED = destroy;
        cfg.EXPLODE_ON_LANDING_ENABLED = landing;
        cfg.REDSTONE_TRIGGER_ENABLED = redstone;
        cfg.MAX_EXPLOSIONS_PER_TICK = max;
    }

    private void place(BlockPos pos) {
        BlockItem item = (BlockItem) ModItems.LANDMINE.get();
        // No player is given in the placement context; the assertion stops the test at once if no
        // landmine resulted.
        item.m_40576_(new BlockPlaceContext(level, null, InteractionHand.MAIN_HAND, new ItemStack(item),
                new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)));
        assertSame(ModBlocks.LANDMINE.get(), level.m_8055_(pos).m_60734_());
    }

    private boolean is(BlockPos pos, BooleanProperty p) {
        BlockState s = level.m_8055_(pos);
        // Checking the block first gives false, rather than reading a missing property, once the
        // position holds anything but a landmine.
        return s.m_60734_() instanceof ModLandmineBlock && s.m_61143_(p);
    }

    private Sheep sheepAt(BlockPos pos) {
        // Centred on the block, at x + 0.5 and z + 0.5, level with the mine.
        Sheep sheep = new Sheep(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        level.m_7967_(sheep);
        return sheep;
    }

    /** Explosions over this patch of ground (patches differ in x). */
    private List<Explosion> at(BlockPos pos) {
        return level.explosions().stream().filter(e -> e.getPosition().f_82479_ == pos.m_123341_() + 0.5).toList();
    }

    private boolean clanked(BlockPos pos) {
        // Matches on x alone, the same way at() does.
        return level.playedSounds().stream().anyMatch(s -> s.sound() == ModSounds.LANDMINE_CLANK.get()
                && s.x() == pos.m_123341_() + 0.5);
    }

    @Test
    void anEntityNearAnArmedMinePrimesItAndItExplodesAfterTheDelayHurtingIt() {
        BlockPos pos = TestWorld.freshGround();
        place(pos);
        // After GRACE_PERIOD + 2 ticks with nothing near, the mine is armed but not primed.
        TestWorld.tick(cfg.GRACE_PERIOD + 2);
        assertTrue(is(pos, ModLandmineBlock.ACTIVE));
        assertFalse(is(pos, ModLandmineBlock.PRIMED));
        Sheep sheep = sheepAt(pos);
        // Two ticks are enough for the sheep to prime and light the mine; light level 7 is
        // expected while lit.
        TestWorld.tick(2);
        assertTrue(is(pos, ModLandmineBlock.PRIMED) && is(pos, ModLandmineBlock.LIT));
        assertEquals(7, level.getLightEmission(pos));
        // No explosion after DETONATION_DELAY - 1 ticks and one after the next tick pins the
        // detonation to a single tick.
        TestWorld.tick(cfg.DETONATION_DELAY - 1);
        assertEquals(0, at(pos).size(), "not before the delay");
        TestWorld.tick(1);
        assertEquals(1, at(pos).size());
        Explosion e = at(pos).get(0);
        assertEquals(Vec3.m_82512_(pos), e.getPosition());
        assertEquals(cfg.EXPLOSION_RADIUS, e.radius());
        assertTrue(e.hurtEntities().contains(sheep));
        assertTrue(sheep.m_21223_() < sheep.m_21233_());
        assertTrue(level.m_8055_(pos).m_60795_());
    }

    @Test
    void aRedstoneSignalPrimesAnArmedMineOnlyWhenEnabled() {
        BlockPos pos = TestWorld.freshGround();
        place(pos);
        TestWorld.tick(cfg.GRACE_PERIOD + 2);
        cfg.REDSTONE_TRIGGER_ENABLED = false;
        level.m_7731_(pos.m_122029_(), Blocks.f_50330_.m_49966_(), 3);
        TestWorld.tick(3);
        assertFalse(is(pos, ModLandmineBlock.PRIMED));
        // The redstone block is still in place, so turning the option on is the only change before
        // the mine primes one tick later.
        cfg.REDSTONE_TRIGGER_ENABLED = true;
        TestWorld.tick(1);
        assertTrue(is(pos, ModLandmineBlock.PRIMED));
        TestWorld.tick(cfg.DETONATION_DELAY + 1);
        assertEquals(1, at(pos).size());
    }

    @Test
    void anUnsupportedMineFallsAsTheRegisteredEntityAndExplodesOnLandingOrLandsAsABlock() {
        for (boolean explodeOnLanding : new boolean[] {true, false}) {
            cfg.EXPLODE_ON_LANDING_ENABLED = explodeOnLanding;
            // Each pass uses a new patch and places the mine three blocks above the ground
            // position, with nothing under it.
            BlockPos ground = TestWorld.freshGround(), pos = ground.m_6630_(3);
            place(pos);
            TestWorld.tick(3);
            assertTrue(level.m_8055_(pos).m_60795_());
            // The falling mine is taken as the newest entity in the level's list.
            Entity falling = level.entities().get(level.entities().size() - 1);
            assertSame(ModEntities.PRIMED_LANDMINE.get(), falling.m_6095_());
            TestWorld.tick(20);
            assertTrue(falling.m_213877_());
            // Either way the mine ends as a block on the ground position; only with
            // explode-on-landing is it primed, and only then does it go off.
            assertEquals(explodeOnLanding, is(ground, ModLandmineBlock.PRIMED));
            assertSame(ModBlocks.LANDMINE.get(), level.m_8055_(ground).m_60734_());
            TestWorld.tick(cfg.DETONATION_DELAY + 2);
            assertEquals(explodeOnLanding ? 1 : 0, at(ground).size());
        }
    }

    @Test
    void aNeighbourCaughtInTheExplosionGoesOffTooWithOrWithoutBlockDestruction() {
        for (boolean destroyBlocks : new boolean[] {true, false}) {
            cfg.DESTROY_BLOCKS_ENABLED = destroyBlocks;
            BlockPos a = TestWorld.freshGround(), b = a.m_7918_(2, 0, 0);
            // A second stone layer, two and three blocks down, lies under the freshGround floor,
            // so a mine whose floor is blown away has something to land on.
            for (BlockPos p : BlockPos.m_121940_(a.m_7918_(-4, -3, -4), a.m_7918_(4, -2, 4)))
                level.m_7731_(p, Blocks.f_50069_.m_49966_(), 3);
            place(a);
            place(b);
            TestWorld.tick(cfg.GRACE_PERIOD + 2);
            // Only mine a gets the signal; b, two blocks east, can be set off only by a's
            // explosion.
            level.m_7731_(a.m_122024_(), Blocks.f_50330_.m_49966_(), 3);
            TestWorld.tick(cfg.DETONATION_DELAY + 2);
            assertEquals(1, at(a).size());
            assertTrue(is(b, ModLandmineBlock.PRIMED), "the neighbour is primed");
            // The 17 ticks beyond the delay give b room to fall and land before it goes off.
            TestWorld.tick(cfg.DETONATION_DELAY + 17);
            assertEquals(1, at(b).size(), "the neighbour went off (or fell when its floor went, and went off)");
        }
    }

    @Test
    void nothingTriggersTheMineDuringItsGracePeriodThenItArmsWithAClank() {
        BlockPos pos = TestWorld.freshGround();
        level.m_7731_(pos.m_122029_(), Blocks.f_50330_.m_49966_(), 3);
        place(pos);
        sheepAt(pos);
        TestWorld.tick(cfg.GRACE_PERIOD);
        assertFalse(is(pos, ModLandmineBlock.ACTIVE) || is(pos, ModLandmineBlock.PRIMED));
        assertFalse(clanked(pos));
        TestWorld.tick(1);
        assertTrue(is(pos, ModLandmineBlock.ACTIVE) && !is(pos, ModLandmineBlock.PRIMED) && clanked(pos));
        TestWorld.tick(1);
        assertTrue(is(pos, ModLandmineBlock.PRIMED));
    }

    @Test
    void explosionsPerTickAreCappedAndOnePositionGoesOffOnceATick() {
        BlockPos a = TestWorld.freshGround(), b = TestWorld.freshGround();
        cfg.MAX_EXPLOSIONS_PER_TICK = 1;
        // Called directly with a null third argument; with a cap of 1 the second call in the same
        // tick yields no explosion.
        ModLandmineBlockEntity.explode(a, level, null);
        ModLandmineBlockEntity.explode(b, level, null);
        assertEquals(1, at(a).size());
        assertEquals(0, at(b).size(), "over the cap");
        cfg.MAX_EXPLOSIONS_PER_TICK = 50;
        // A new tick resets the count, yet two calls for the same position still make one
        // explosion.
        TestWorld.tick(1);
        ModLandmineBlockEntity.explode(b, level, null);
        ModLandmineBlockEntity.explode(b, level, null);
        assertEquals(1, at(b).size(), "a new tick, but once per position");

        BlockPos c = TestWorld.freshGround();
        place(c);
        TestWorld.tick(cfg.GRACE_PERIOD + 2);
        // With a cap of 0 the primed mine waits past its delay, then goes off on the first tick
        // after the cap is raised.
        cfg.MAX_EXPLOSIONS_PER_TICK = 0;
        level.m_7731_(c.m_122024_(), Blocks.f_50330_.m_49966_(), 3);
        TestWorld.tick(cfg.DETONATION_DELAY + 2);
        assertTrue(is(c, ModLandmineBlock.PRIMED), "over the cap the primed mine waits");
        cfg.MAX_EXPLOSIONS_PER_TICK = 50;
        TestWorld.tick(1);
        assertEquals(1, at(c).size());
    }

    @Test
    void savedStateIsRestoredOnLoad() {
        BlockPos pos = TestWorld.freshGround();
        place(pos);
        TestWorld.tick(cfg.GRACE_PERIOD + 2);
        ModLandmineBlockEntity be = (ModLandmineBlockEntity) level.m_7702_(pos);
        CompoundTag tag = be.m_187482_();
        // After GRACE_PERIOD + 2 ticks the saved counter reads GRACE_PERIOD, so it stops once the
        // mine is armed.
        assertEquals(cfg.GRACE_PERIOD, tag.m_128451_("TicksSincePlaced"));
        // ACTIVE is cleared in the world so that loading the tag is what sets it again; saving
        // afterwards must give an equal tag.
        level.m_7731_(pos, level.m_8055_(pos).m_61124_(ModLandmineBlock.ACTIVE, false), 3);
        be.m_142466_(tag);
        assertTrue(is(pos, ModLandmineBlock.ACTIVE));
        assertEquals(tag, be.m_187482_());
    }
}
