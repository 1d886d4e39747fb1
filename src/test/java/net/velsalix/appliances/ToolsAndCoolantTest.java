/*
 * Tests the wooden and flint shears against their durability config, and the liquid coolant
 * bucket's placing, its effect on entities, and pickup. Both tests use the shared player and level
 * from TestWorld and change config values, the held item, position and pitch. They undo these in
 * finally blocks so later tests do not see them.
 */
package net.velsalix.appliances;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.velsalix.appliances.registry.ModFluids;
import net.velsalix.appliances.registry.ModItems;

import org.junit.jupiter.api.Test;

class ToolsAndCoolantTest {
    private final ServerLevel level = TestWorld.level();
    private final ServerPlayer player = TestWorld.player();

    @Test
    void shearsTakeTheirDurabilityFromConfigAndWear() {
        // The configured durabilities are saved so finally can put them back.
        int wooden = ConfigCommon.CACHE.TOOLS.WOODEN_SHEARS.DURABILITY, flint = ConfigCommon.CACHE.TOOLS.FLINT_SHEARS.DURABILITY;
        try {
            BlockPos pos = TestWorld.freshGround();
            // Set before the stack is made, so the new value is expected to apply to it.
            ConfigCommon.CACHE.TOOLS.WOODEN_SHEARS.DURABILITY = 1;
            ItemStack shears = new ItemStack(ModItems.WOODEN_SHEARS.get());
            player.m_21008_(InteractionHand.MAIN_HAND, shears);
            Sheep sheep = new Sheep(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
            level.m_7967_(sheep);
            assertTrue(shears.m_41647_(player, sheep, InteractionHand.MAIN_HAND).m_19077_());
            assertTrue(sheep.m_29875_());
            // With durability 1, a single shearing breaks the shears and empties the main hand.
            assertTrue(player.m_21205_().m_41619_(), "one use breaks shears of durability 1");

            ConfigCommon.CACHE.TOOLS.FLINT_SHEARS.DURABILITY = 0;
            ItemStack flintShears = new ItemStack(ModItems.FLINT_SHEARS.get());
            // Durability 0 is expected to make the shears not damageable, so using them on stone
            // leaves their damage at 0.
            flintShears.m_41686_(level, Blocks.f_50069_.m_49966_(), pos, player);
            assertFalse(flintShears.m_41763_());
            assertEquals(0, flintShears.m_41773_(), "durability 0 makes them unbreakable");
        } finally {
            ConfigCommon.CACHE.TOOLS.WOODEN_SHEARS.DURABILITY = wooden;
            ConfigCommon.CACHE.TOOLS.FLINT_SHEARS.DURABILITY = flint;
            player.m_150109_().m_6211_();
        }
    }

    @Test
    void theBucketPlacesCoolantThatFreezesWhatStandsInIt() {
        Vec3 at = player.m_20182_();
        try {
            BlockPos pos = TestWorld.freshGround();
            // Standing one block above the centre of pos with m_146926_ set to 90, the bucket's
            // use is expected to target pos itself.
            player.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
            player.m_146926_(90);
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModFluids.LIQUID_COOLANT_BUCKET.get()));
            player.standInUseItem(InteractionHand.MAIN_HAND);
            assertSame(ModFluids.LIQUID_COOLANT_BLOCK.get(), level.m_8055_(pos).m_60734_());
            assertSame(Items.f_42446_, player.m_21205_().m_41720_());

            Sheep sheep = new Sheep(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
            Sheep beside = new Sheep(level, pos.m_123341_() + 1.5, pos.m_123342_(), pos.m_123343_() + 0.5);
            level.m_7967_(sheep);
            level.m_7967_(beside);
            TestWorld.tick(3);
            // After 3 ticks, m_146888_ reads 3 for the sheep inside the coolant and 0 for the
            // sheep one block east, outside it.
            assertEquals(List.of(3, 0), List.of(sheep.m_146888_(), beside.m_146888_()));

            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42446_));
            // Using Items.f_42446_ from the same spot takes the coolant back as a coolant bucket.
            player.standInUseItem(InteractionHand.MAIN_HAND);
            assertSame(ModFluids.LIQUID_COOLANT_BUCKET.get(), player.m_21205_().m_41720_());
        } finally {
            player.m_150109_().m_6211_();
            player.m_146884_(at);
            player.m_146926_(0);
        }
    }
}
