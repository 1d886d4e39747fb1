// Stand-in for Minecraft 1.20.1 (not the game's code): a fluid kind with Forge's fluid type; its legacy block is the LiquidBlock made for it.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Fluid {
    private FluidState defaultState;

    protected Fluid() {}

    public FluidState m_76145_() {
        if (defaultState == null) defaultState = new FluidState(this, this == Fluids.f_76191_ ? 0 : 8);
        return defaultState;
    }

    public boolean m_6212_(Fluid other) {
        return other == this;
    }

    public boolean m_7444_(FluidState state) {
        return this != Fluids.f_76191_;
    }

    public FluidType getFluidType() {
        return Fluids.standInEmptyType();
    }

    public BlockState standInLegacyBlock(FluidState state) {
        if (this == Fluids.f_76191_) return Blocks.f_50016_.m_49966_();
        LiquidBlock block = LiquidBlock.standInFor(this);
        if (block == null) return Blocks.f_50016_.m_49966_();
        int level = state.m_76170_() ? 0 : Math.max(1, Math.min(7, 8 - state.m_76186_()));
        return block.m_49966_().m_61124_(BlockStateProperties.LEVEL, level);
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.FLUIDS.getKey(this);
        return id != null ? "Fluid{" + id + "}" : getClass().getSimpleName();
    }
}
