/*
 * Tests the bow drill against the shared test world. Each test sets the configured success chance,
 * places the player with a given pitch over a target, holds the use action for a number of ticks
 * and releases it. It then checks the target block, spawned entities, particles, sounds and the
 * drill's value. reset puts the chance back along with the values captured when the instance was
 * built, because the level and player are shared by every test.
 */
package net.velsalix.appliances;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.phys.Vec3;
import net.velsalix.appliances.registry.ModItems;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BowDrillTest {
    private final ServerLevel level = TestWorld.level();
    private final ServerPlayer player = TestWorld.player();
    /**
     * JUnit builds a fresh instance per test, so this reads the chance before the test changes the
     * shared config.
     */
    private final float chance = ConfigCommon.CACHE.TOOLS.BOW_DRILL.SUCCESS_CHANCE;
    private final Vec3 at = player.m_20182_();
    private final ItemStack drill = new ItemStack(ModItems.BOW_DRILL.get());

    @AfterEach
    void reset() {
        ConfigCommon.CACHE.TOOLS.BOW_DRILL.SUCCESS_CHANCE = chance;
        player.m_5810_();
        player.m_150109_().m_6211_();
        player.m_146884_(at);
        player.m_146926_(0);
    }

    /** Stands the player at stand facing south with the given pitch and starts charging the drill. */
    private void charge(BlockPos stand, float pitch, float successChance) {
        // Writes the shared cache directly; the tests use 1 where the roll must succeed and 0
        // where it must fail.
        ConfigCommon.CACHE.TOOLS.BOW_DRILL.SUCCESS_CHANCE = successChance;
        player.m_6034_(stand.m_123341_() + 0.5, stand.m_123342_(), stand.m_123343_() + 0.5);
        player.m_146922_(0);
        player.m_146926_(pitch);
        player.m_21008_(InteractionHand.MAIN_HAND, drill);
        player.standInUseItem(InteractionHand.MAIN_HAND);
    }

    private void hold(int ticks) {
        for (int i = 0; i < ticks; i++) player.m_8119_();
    }

    private BlockPos campfire() {
        BlockPos pos = TestWorld.freshGround();
        level.m_7731_(pos, Blocks.f_50683_.m_49966_().m_61124_(CampfireBlock.LIT, false), 3);
        return pos;
    }

    @Test
    void releasedAtTheMinimumChargeLightsTheCampfire() {
        BlockPos pos = campfire();
        charge(pos.m_7494_(), 90, 1);
        hold(15);
        player.m_21253_();
        assertTrue(level.m_8055_(pos).m_61143_(CampfireBlock.LIT));
        assertEquals(1, drill.m_41773_());
    }

    @Test
    void igniteTntPrimesItAndRemovesTheBlock() {
        BlockPos pos = TestWorld.freshGround();
        level.m_7731_(pos, Blocks.f_50077_.m_49966_(), 3);
        charge(pos.m_7494_(), 90, 1);
        hold(15);
        player.m_21253_();
        assertTrue(level.m_8055_(pos).m_60795_());
        // The primed entity must stand at pos itself, the cell the block was removed from.
        assertTrue(level.entities().stream().anyMatch(e -> e instanceof PrimedTnt && e.m_20183_().equals(pos)));
    }

    @Test
    void fireGoesOnTheHitFace() {
        BlockPos pos = TestWorld.freshGround();
        level.m_7731_(pos.m_122019_(), Blocks.f_50069_.m_49966_(), 3);
        // Unlike the other tests the pitch is 37 rather than 90, so the aim is not straight down;
        // the assertion checks pos itself, not the block placed next to it.
        charge(pos.m_122012_(), 37, 1);
        hold(15);
        player.m_21253_();
        assertTrue(level.m_8055_(pos).m_60713_(Blocks.f_50083_));
        assertEquals(1, drill.m_41773_());
    }

    @Test
    void tooShortAChargeDoesNothingAndTheMaximumFiresOnceByItself() {
        BlockPos pos = campfire();
        charge(pos.m_7494_(), 90, 1);
        // Fourteen ticks, one fewer than elsewhere, leaves the target unlit and the drill value at
        // 0.
        hold(14);
        player.m_21253_();
        assertFalse(level.m_8055_(pos).m_61143_(CampfireBlock.LIT));
        assertEquals(0, drill.m_41773_());

        // A second use held for 60 ticks with no release still lights the target, ends with the
        // player check false and raises the drill value only to 1.
        player.standInUseItem(InteractionHand.MAIN_HAND);
        hold(60);
        assertTrue(level.m_8055_(pos).m_61143_(CampfireBlock.LIT));
        assertFalse(player.m_6117_());
        assertEquals(1, drill.m_41773_());
    }

    @Test
    void aFailedRollSmokesAndWearsButAMissAtTheSkyCostsNothing() {
        BlockPos pos = campfire();
        // Chance 0 forces a failed roll: the target stays unlit, yet the drill value becomes 1 and
        // a particle and a sound appear at the top centre of the block, at y + 1 and x, z + 0.5.
        charge(pos.m_7494_(), 90, 0);
        hold(15);
        player.m_21253_();
        assertFalse(level.m_8055_(pos).m_61143_(CampfireBlock.LIT));
        assertEquals(1, drill.m_41773_());
        double x = pos.m_123341_() + 0.5, z = pos.m_123343_() + 0.5;
        assertTrue(level.particles().contains(new Level.SpawnedParticle(ParticleTypes.f_123762_, x, pos.m_123342_() + 1, z, 5)));
        assertTrue(level.playedSounds().stream().anyMatch(s -> s.sound() == SoundEvents.f_11937_ && s.x() == x && s.z() == z));

        // Pitch -90 aims straight up, so nothing is hit and the drill value stays at 1.
        player.m_146926_(-90);
        player.standInUseItem(InteractionHand.MAIN_HAND);
        hold(15);
        player.m_21253_();
        assertEquals(1, drill.m_41773_());
    }

    @Test
    void theTooltipShowsTheChanceAsAWholePercent() {
        // Rounding would give 36; the expected "35%" shows that 0.359 is cut down to a whole
        // percent.
        ConfigCommon.CACHE.TOOLS.BOW_DRILL.SUCCESS_CHANCE = 0.359f;
        assertEquals("Ignition chance: 35%", drill.m_41651_(null, TooltipFlag.f_256752_).get(1).getString());
    }
}
