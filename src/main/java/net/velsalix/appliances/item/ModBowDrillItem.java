package net.velsalix.appliances.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.velsalix.appliances.Appliances;
import net.velsalix.appliances.ConfigCommon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bow drill is charged by holding the 'use item' button.<br>
 * Releasing it after the minimum charge time, or holding it up to the maximum charge time,
 * attempts to ignite the targeted block with a configurable chance of success.
 */
public class ModBowDrillItem extends Item {
    public ModBowDrillItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        // Read from the config cache on every call, so the value shown and used follows the
        // current config.
        return ConfigCommon.CACHE.TOOLS.BOW_DRILL.DURABILITY;
    }

    // NOTE: We don't want to use durability when durability is disabled!
    @Override
    public boolean isDamageable(ItemStack stack) {
        // Zero or any negative durability makes the item unbreakable, not instantly broken.
        return ConfigCommon.CACHE.TOOLS.BOW_DRILL.DURABILITY > 0;
    }

    /**
     * How long until we can attempt to fire with this item. Number is tick amount.
     */
    private int getMinChargeDuration() {
        return ConfigCommon.CACHE.TOOLS.BOW_DRILL.MIN_CHARGE_DURATION;
    }

    /**
     * How long until does item stop charging and automatically attempt to fire with this item. Number is tick amount.
     */
    private int getMaxChargeDuration() {
        return ConfigCommon.CACHE.TOOLS.BOW_DRILL.MAX_CHARGE_DURATION;
    }

    /**
     * Chance that an ignition attempt succeeds.
     */
    private float getSuccessChance() {
        return ConfigCommon.CACHE.TOOLS.BOW_DRILL.SUCCESS_CHANCE;
    }

    // UseAnim

    @Override
    public int m_8105_(@NotNull ItemStack pStack) {
        // Base value for the charge count. usedDuration is this minus the remaining value, so
        // 71980 remaining means 20 ticks charged.
        return 72000;
    }

    @NotNull
    @Override
    public UseAnim m_6164_(@NotNull ItemStack pStack) {
        return UseAnim.BOW;
    }

    /**
     * Starts charging when the player uses this item.
     */
    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, @NotNull Player pPlayer, @NotNull InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        pPlayer.m_6672_(pUsedHand);
        return InteractionResultHolder.m_19096_(stack);
    }

    /**
     * Called when the player stops using an Item (stops holding the right mouse button).<br>
     * Not fired when item consumption is finished.
     */
    @Override
    public void m_5551_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pLivingEntity, int pTimeCharged) {
        if (pLivingEntity instanceof Player player && !pLevel.m_5776_()) {
            // Example: released with 71990 remaining gives 10 ticks used.
            int usedDuration = this.m_8105_(pStack) - pTimeCharged;
            Appliances.LOGGER.info("DEBUGGER: releaseUsing usedDuration: " + usedDuration);

            // A release before the minimum charge returns before attemptFire, so it costs no
            // durability.
            if (usedDuration < getMinChargeDuration()) {
                return;
            }

            attemptFire(pLevel, player, pStack);
        }
    }

    /**
     * Called each tick while the item is being used; plays charging sounds and fires automatically
     * once the maximum charge duration is reached.
     */
    @Override
    public void m_5929_(@NotNull Level pLevel, @NotNull LivingEntity pLivingEntity, @NotNull ItemStack pStack, int pRemainingUseDuration) {
        super.m_5929_(pLevel, pLivingEntity, pStack, pRemainingUseDuration);
        int usedDuration = this.m_8105_(pStack) - pRemainingUseDuration;

        // Play the charging sounds on the client side.
        if (pLevel.f_46443_ && pLivingEntity instanceof Player player) {
            // These checks are separate ifs. If the minimum charge is set to 5 or 15, two sounds
            // play on the same tick.
            if (usedDuration == 5) {
                pLevel.m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11843_, SoundSource.PLAYERS, 0.8F, 1.0F, false);
            }

            if (usedDuration == 15) {
                pLevel.m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11842_, SoundSource.PLAYERS, 0.7F, 1.2F, false);
            }

            // Uses equality, so this sound plays once, on the exact tick the charge becomes long
            // enough to fire.
            if (usedDuration == getMinChargeDuration()) {
                pLevel.m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11939_, SoundSource.PLAYERS, 0.7F, 1.2F, false);
            }
        }

        // This is the opposite side from the sound block above, so sounds and the automatic
        // attempt never run together. The check is >=, so any tick at or past the maximum
        // qualifies.
        if (!pLevel.f_46443_ && pLivingEntity instanceof Player player && usedDuration >= getMaxChargeDuration()) {
            Appliances.LOGGER.info("DEBUGGER: auto fire attempt!");
            attemptFire(pLevel, player, pStack);
            // Runs after the attempt, so the attempt always uses the current charge state.
            player.m_5810_();
        }
    }

    /**
     * allows items to add custom lines of information to the mouse-over description
     */
    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        // The chance is shown as a truncated whole percent. For example, 0.35 shows 35 and 0.999
        // shows 99.
        pTooltipComponents.add(Component.m_237110_(pStack.m_41720_().m_5524_() + ".desc.chance", (int) (getSuccessChance() * 100f)).m_130940_(ChatFormatting.GRAY));
    }

    private void attemptFire(Level level, Player player, ItemStack stack) {
        // ClipContext.Fluid.NONE makes the ray ignore fluids, so water or lava in front of a block
        // does not stop it.
        HitResult hit = Item.m_41435_(level, player, ClipContext.Fluid.NONE);

        // A miss or an entity hit does nothing at all and uses no durability.
        if (hit.m_6662_() == HitResult.Type.BLOCK) {
            BlockHitResult blockHit = (BlockHitResult) hit;
            BlockPos pos = blockHit.m_82425_();
            Direction face = blockHit.m_82434_();
            BlockState hitState = level.m_8055_(pos);
            UseOnContext context = new UseOnContext(player, player.m_7655_(), blockHit);

            // Blocks in these tags and TNT are lit in place
            // Anything else gets fire placed on the hit face (normal flint and steel behavior)
            if (hitState.m_204336_(BlockTags.f_13087_) ||
                    hitState.m_204336_(BlockTags.f_144265_) ||
                    hitState.m_204336_(BlockTags.f_144268_) ||
                    hitState.m_60734_() instanceof TntBlock) {

                // Tagged blocks and TNT are targeted at their own position.
                tryToLight(level, pos, context, player, stack, face);
            } else {
                BlockPos offset = pos.m_121945_(face);
                // Every other block is targeted at the neighbor on the hit face, where fire would
                // be placed.
                tryToLight(level, offset, context, player, stack, face);
            }
        }
    }

    private void tryToLight(Level level, BlockPos pos, UseOnContext context, Player player, ItemStack stack, Direction face) {
        BlockState state = level.m_8055_(pos);
        // The comparison is <=, so a roll equal to the configured chance still succeeds.
        boolean success = level.f_46441_.m_188501_() <= getSuccessChance();

        Appliances.LOGGER.info("DEBUGGER: tryToLight success: " + success + ", target block: " + state.m_60734_());

        if (success) {
            // Only a block that has the property and has it false is lit here. An already lit
            // tagged block falls through to the later branches and is tested for fire placement at
            // its own position.
            if (state.m_61138_(BlockStateProperties.f_61443_) && !state.m_61143_(BlockStateProperties.f_61443_) &&
                    (state.m_204336_(BlockTags.f_144265_) || state.m_204336_(BlockTags.f_144268_))) {
                BlockState litState = state.m_61124_(BlockStateProperties.f_61443_, true);
                level.m_7731_(pos, litState, 11);

                level.m_142346_(player, GameEvent.f_157792_, pos);
                playSuccessEffects(level, pos);
            }
            else if (state.m_61138_(BlockStateProperties.f_61443_) && !state.m_61143_(BlockStateProperties.f_61443_) &&
                    state.m_204336_(BlockTags.f_13087_)) {
                BlockState litState = state.m_61124_(BlockStateProperties.f_61443_, true);
                level.m_7731_(pos, litState, 11);

                level.m_142346_(player, GameEvent.f_157792_, pos);
                playSuccessEffects(level, pos);
            }
            // Igniting TNT
            else if (state.m_60734_() instanceof TntBlock tntBlock) {
                Appliances.LOGGER.info("DEBUGGER: TNT detected!");

                // onCaughtFire is called while the TNT state is still at pos. The level call comes
                // after it.
                tntBlock.onCaughtFire(state, level, pos, face, player);
                level.m_7471_(pos, false);
                playSuccessEffects(level, pos);
            }
            // Placing Fire (On Face)
            else if (BaseFireBlock.m_49255_(level, pos, context.m_8125_())) {
                BlockState fireState = BaseFireBlock.m_49245_(level, pos);
                level.m_7731_(pos, fireState, 11);

                level.m_142346_(player, GameEvent.f_157797_, pos);
                playSuccessEffects(level, pos);
            } else {
                playFailEffects(level, pos);
            }
        } else {
            playFailEffects(level, pos); // Random failure logic
        }

        // Runs once per attempt whatever the outcome, so successes, failed rolls and blocked
        // placements all cost the same.
        stack.m_41622_(1, player, owner -> owner.m_21190_(context.m_43724_()));
    }

    // ----------- Particle & Sound Helpers -----------

    private void playSuccessEffects(Level level, BlockPos pos) {
        level.m_5594_(null, pos, SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0F, level.m_213780_().m_188501_() * 0.4F + 0.8F);
    }

    private void playFailEffects(Level level, BlockPos pos) {
        // The ServerLevel cast below relies on this guard.
        if (!level.m_5776_()) {
            ((ServerLevel) level).m_8767_(ParticleTypes.f_123762_, pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D, 5, 0.2D, 0.2D, 0.2D, 0.01D);
            level.m_5594_(null, pos, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.6F, 1.0F);
        }
    }
}
