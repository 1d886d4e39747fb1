// Stand-in for Minecraft 1.20.1 / Forge 47 (not their code): an empty or filled bucket that picks up and places fluids.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.SoundActions;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.capability.wrappers.FluidBucketWrapper;

import org.jetbrains.annotations.Nullable;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluidSupplier;

    public BucketItem(Supplier<? extends Fluid> fluid, Properties properties) {
        super(properties);
        this.fluidSupplier = fluid;
    }

    public BucketItem(Fluid fluid, Properties properties) {
        this(() -> fluid, properties);
    }

    public Fluid getFluid() {
        Fluid f = fluidSupplier.get();
        return f == null ? Fluids.f_76191_ : f;
    }

    @Nullable
    public static BucketItem standInBucketFor(Fluid fluid) {
        return fluid != null && fluid.standInBucket() instanceof BucketItem bucket ? bucket : null;
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return new FluidBucketWrapper(stack);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        Fluid content = getFluid();
        boolean empty = content == Fluids.f_76191_;
        BlockHitResult hit = m_41435_(level, player, empty ? ClipContext.Fluid.SOURCE_ONLY : ClipContext.Fluid.NONE);
        if (hit.m_6662_() != HitResult.Type.BLOCK) return InteractionResultHolder.m_19098_(stack);

        // Minecraft also fails here when the player may not interact at, or build at, this
        // position; this stub has no such check.
        BlockPos pos = hit.m_82425_();
        if (empty) {
            FluidState fluidState = level.m_8055_(pos).m_60819_();
            if (fluidState.m_76178_() || !fluidState.m_76170_()) return InteractionResultHolder.m_19100_(stack);
            BucketItem filled = standInBucketFor(fluidState.m_76152_());
            if (filled == null) return InteractionResultHolder.m_19100_(stack);
            // Here the whole block holding a source fluid is replaced with air; Minecraft asks the
            // block to give up its fluid, so a waterlogged block only loses its water.
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
            playSound(level, player, pos, filled.getFluid().getFluidType().getSound(SoundActions.BUCKET_FILL));
            return InteractionResultHolder.m_19092_(standInFilledResult(stack, player, new ItemStack(filled)), level.m_5776_());
        }

        BlockPos target = level.m_8055_(pos).m_247087_() ? pos : pos.m_121945_(hit.m_82434_());
        if (m_142073_(player, level, target, hit)) {
            ItemStack result = player.m_150110_().f_35937_ ? stack : new ItemStack(Items.f_42446_);
            return InteractionResultHolder.m_19092_(result, level.m_5776_());
        }
        return InteractionResultHolder.m_19100_(stack);
    }

    public boolean m_142073_(@Nullable Player player, Level level, BlockPos pos, @Nullable BlockHitResult hit) {
        Fluid content = getFluid();
        if (content == Fluids.f_76191_) return false;
        BlockState there = level.m_8055_(pos);
        // Minecraft also evaporates water in ultra-warm dimensions and fills blocks that can hold
        // a fluid, as in waterlogging; this stub only places the fluid block into air or a
        // replaceable block.
        if (!there.m_60795_() && !there.m_247087_()) return false;
        BlockState fluidBlock = content.m_76145_().m_76188_();
        if (fluidBlock.m_60795_()) return false;
        level.m_7731_(pos, fluidBlock, 11);
        playSound(level, player, pos, content.getFluidType().getSound(SoundActions.BUCKET_EMPTY));
        return true;
    }

    private static void playSound(Level level, @Nullable Player player, BlockPos pos, @Nullable SoundEvent sound) {
        if (sound != null) level.m_5594_(player, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    public static ItemStack standInFilledResult(ItemStack held, Player player, ItemStack result) {
        if (player.m_150110_().f_35937_) {
            if (!player.m_150109_().m_36063_(result)) player.m_150109_().m_36054_(result);
            return held;
        }
        held.m_41774_(1);
        if (held.m_41619_()) return result;
        if (!player.m_150109_().m_36054_(result)) player.m_36176_(result, false);
        return held;
    }
}
