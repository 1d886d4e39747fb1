// Stand-in for Forge 47 (not Forge's code): only the tint of fluid containers (e.g. buckets) by the fluid they hold.
package net.minecraftforge.client.model;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidUtil;

public class DynamicFluidContainerModel {
    public static class Colors implements ItemColor {
        @Override
        public int getColor(ItemStack stack, int tintIndex) {
            if (tintIndex != 1) return -1;
            return FluidUtil.getFluidContained(stack)
                    .filter(fluid -> !fluid.isEmpty())
                    .map(fluid -> IClientFluidTypeExtensions.of(fluid.getFluid()).getTintColor(fluid))
                    .orElse(-1);
        }
    }
}
