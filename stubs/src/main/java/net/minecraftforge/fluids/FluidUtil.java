// Stand-in for Forge 47 (not Forge's code): moving fluid between held containers and block fluid handlers.
package net.minecraftforge.fluids;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.SoundActions;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

import org.jetbrains.annotations.Nullable;

public class FluidUtil {
    public static boolean interactWithFluidHandler(Player player, InteractionHand hand, Level level, BlockPos pos, @Nullable Direction side) {
        ItemStack held = player.m_21120_(hand);
        if (held.m_41619_()) return false;
        LazyOptional<IFluidHandler> blockHandler = getFluidHandler(level, pos, side);
        if (!blockHandler.isPresent()) return false;
        IFluidHandler handler = blockHandler.orElseThrow();

        FluidActionResult result = transfer(held, handler, player, true);
        if (!result.isSuccess()) result = transfer(held, handler, player, false);
        if (!result.isSuccess()) return false;

        if (!player.m_150110_().f_35937_) {
            ItemStack resultStack = result.getResult();
            if (held.m_41613_() == 1) {
                player.m_21008_(hand, resultStack);
            } else {
                held.m_41774_(1);
                if (!resultStack.m_41619_() && !player.m_150109_().m_36054_(resultStack)) player.m_36176_(resultStack, false);
            }
        }
        return true;
    }

    /** Fills the container from the block's handler (fill) or empties it into it; nothing moves unless all can. */
    private static FluidActionResult transfer(ItemStack container, IFluidHandler block, @Nullable Player player, boolean fill) {
        return getFluidHandler(container.m_255036_(1)).map(item -> {
            IFluidHandler destination = fill ? item : block;
            IFluidHandler source = fill ? block : item;
            if (tryFluidTransfer(destination, source, Integer.MAX_VALUE, false).isEmpty()) return FluidActionResult.FAILURE;
            FluidStack moved = tryFluidTransfer(destination, source, Integer.MAX_VALUE, true);
            if (moved.isEmpty()) return FluidActionResult.FAILURE;
            playSound(player, moved, fill ? SoundActions.BUCKET_FILL : SoundActions.BUCKET_EMPTY);
            return new FluidActionResult(item.getContainer());
        }).orElse(FluidActionResult.FAILURE);
    }

    private static void playSound(@Nullable Player player, FluidStack fluid, net.minecraftforge.common.SoundAction action) {
        if (player == null) return;
        SoundEvent sound = fluid.getFluidType().getSound(action);
        if (sound != null) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_() + 0.5D, player.m_20189_(), sound, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
    }

    public static FluidStack tryFluidTransfer(IFluidHandler destination, IFluidHandler source, int maxAmount, boolean doTransfer) {
        FluidStack drainable = source.drain(maxAmount, IFluidHandler.FluidAction.SIMULATE);
        if (drainable.isEmpty()) return FluidStack.EMPTY;
        int fillable = destination.fill(drainable, IFluidHandler.FluidAction.SIMULATE);
        if (fillable <= 0) return FluidStack.EMPTY;
        FluidStack request = new FluidStack(drainable, fillable);
        // When doTransfer is false, this stub also simulates draining exactly the fillable amount
        // and gives EMPTY unless the source yields all of it, while Forge returns the drainable
        // stack cut to the fillable amount without that second check.
        if (!doTransfer) {
            FluidStack check = source.drain(request, IFluidHandler.FluidAction.SIMULATE);
            return check.getAmount() == fillable ? check : FluidStack.EMPTY;
        }
        FluidStack drained = source.drain(request, IFluidHandler.FluidAction.EXECUTE);
        if (drained.isEmpty()) return FluidStack.EMPTY;
        int filled = destination.fill(drained, IFluidHandler.FluidAction.EXECUTE);
        drained.setAmount(filled);
        return drained;
    }

    public static LazyOptional<IFluidHandlerItem> getFluidHandler(ItemStack itemStack) {
        return itemStack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM);
    }

    public static LazyOptional<IFluidHandler> getFluidHandler(Level level, BlockPos pos, @Nullable Direction side) {
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity == null) return LazyOptional.empty();
        return blockEntity.getCapability(ForgeCapabilities.FLUID_HANDLER, side);
    }

    public static java.util.Optional<FluidStack> getFluidContained(ItemStack container) {
        if (container.m_41619_()) return java.util.Optional.empty();
        return getFluidHandler(container.m_255036_(1)).map(h -> h.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.SIMULATE)).resolve();
    }
}
