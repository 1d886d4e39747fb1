/*
 * A plain subclass of LiquidBlock whose constructor passes the flowing fluid and the block
 * properties straight to the vanilla liquid block.
 */
package net.velsalix.appliances.fluid;

import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FlowingFluid;

public class ModLiquidBlock extends LiquidBlock {
    public ModLiquidBlock(FlowingFluid pFluid, BlockBehaviour.Properties pProperties) {
        super(pFluid, pProperties);
    }
}
