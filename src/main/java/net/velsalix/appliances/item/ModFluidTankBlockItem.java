/*
 * Builds the hover tooltip for a fluid tank block item from the tank block's config. It names the
 * fluid returned by ModFluidTankBlockEntity.getValidFluid and adds one line for each optional
 * feature that is enabled. After a blank line it shows capacity, transfer and refill. A value of
 * -1 shows infinite capacity or instant transfer or refill. Otherwise the transfer and refill
 * amounts are divided by the tick rate before display.
 */
package net.velsalix.appliances.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.block.ModFluidTankBlock;
import net.velsalix.appliances.block.entity.ModFluidTankBlockEntity;
import net.velsalix.appliances.util.ModUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModFluidTankBlockItem extends BlockItem {
    ModFluidTankBlock baseBlock;

    public ModFluidTankBlockItem(Block pBlock, Item.Properties pProperties) {
        super(pBlock, pProperties);
        // The cast throws ClassCastException during construction unless the block is a
        // ModFluidTankBlock, which getConfig depends on.
        this.baseBlock = (ModFluidTankBlock) pBlock;
    }

    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltip, @NotNull TooltipFlag pFlag) {
        super.m_7373_(pStack, pLevel, pTooltip, pFlag);

        final ConfigCommon.Cache.Machines.FluidTank config = baseBlock.getConfig();

        // The fluid name is nested as a translatable component, so it is localised together with
        // the outer line.
        pTooltip.add(Component.m_237110_("text.appliances.fluid.name", Component.m_237115_(ModFluidTankBlockEntity.getValidFluid().getFluidType().getDescriptionId())).m_130940_(ChatFormatting.GRAY));

        if (config.HYDRATE_FARMLAND_ENABLED) {
            // Ranges are stored as radii but shown as full widths. A horizontal range of 4 and a
            // vertical range of 1 display as 9 and 3.
            pTooltip.add(Component.m_237110_(pStack.m_41720_().m_5524_() + ".desc.farmland_hydration", config.HYDRATION_HORIZONTAL_RANGE * 2 + 1, config.HYDRATION_VERTICAL_RANGE * 2 + 1).m_130940_(ChatFormatting.GRAY));
        }

        if (config.AUTO_OUTPUT_ENABLED) {
            pTooltip.add(Component.m_237115_("text.appliances.common.auto_output").m_130940_(ChatFormatting.GRAY));
        }

        if (config.REDSTONE_CONTROL_ENABLED) {
            pTooltip.add(Component.m_237115_("text.appliances.common.redstone_control").m_130940_(ChatFormatting.GRAY));
        }

        pTooltip.add(Component.m_237119_());

        MutableComponent capacity;
        // Only -1 means infinite. Any other value, including 0, is formatted as a bucket amount.
        if (config.FLUID_MAX_CAPACITY == -1) {
            capacity = Component.m_237115_("text.appliances.fluid.capacity.infinite").m_130940_(ChatFormatting.DARK_GRAY);
        } else {
            capacity = Component.m_237110_("text.appliances.fluid.capacity", ModUtils.toBucketReadableFormat(config.FLUID_MAX_CAPACITY)).m_130940_(ChatFormatting.DARK_GRAY);
        }
        pTooltip.add(capacity.m_130940_(ChatFormatting.DARK_GRAY));

        MutableComponent transfer;
        if (config.FLUID_MAX_TRANSFER == -1) {
            transfer = Component.m_237115_("text.appliances.fluid.max_transfer.instant");
        } else {
            // A TICK_RATE of 0 shows the full amount and avoids dividing by zero. Otherwise
            // integer division drops the remainder, so 1000 with a tick rate of 20 shows 50, and
            // 30 with a tick rate of 20 shows 1.
            int transferPerTick = config.TICK_RATE == 0 ? config.FLUID_MAX_TRANSFER : (config.FLUID_MAX_TRANSFER / config.TICK_RATE);
            transfer = Component.m_237110_("text.appliances.fluid.max_transfer", ModUtils.toBucketReadableFormat(transferPerTick));
        }
        pTooltip.add(transfer.m_130940_(ChatFormatting.DARK_GRAY));

        MutableComponent refill;
        if (config.FLUID_REFILL_AMOUNT == -1) {
            refill = Component.m_237115_("text.appliances.fluid.refill.instant");
        } else {
            // Same derivation as transfer: 250 with a TICK_RATE of 10 shows 25, and a TICK_RATE of
            // 0 shows the whole 250.
            int refillPerTick = config.TICK_RATE == 0 ? config.FLUID_REFILL_AMOUNT : (config.FLUID_REFILL_AMOUNT / config.TICK_RATE);
            refill = Component.m_237110_("text.appliances.fluid.refill.rate", ModUtils.toBucketReadableFormat(refillPerTick));
        }
        pTooltip.add(refill.m_130940_(ChatFormatting.DARK_GRAY));
    }
}
