/*
 * A liquid block that keeps all of the base liquid block's handling and adds one step to its
 * per-entity callback: entities that pass a boolean check get a flag set to true.
 */
package net.velsalix.appliances.fluid;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;

import org.jetbrains.annotations.NotNull;

public class ModLiquidCoolantLiquidBlock extends ModLiquidBlock {
    public ModLiquidCoolantLiquidBlock(FlowingFluid pFluid, BlockBehaviour.Properties pProperties) {
        super(pFluid, pProperties);
    }

    @Override
    public void m_7892_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull Entity pEntity) {
        super.m_7892_(pState, pLevel, pPos, pEntity);

        // The super call runs first, so the inherited liquid behaviour still applies. The flag is
        // only ever set to true, and only for entities whose query returns true; other entities
        // are left unchanged.
        if (pEntity.m_142079_()) {
            pEntity.m_146924_(true);
        }
    }
}
