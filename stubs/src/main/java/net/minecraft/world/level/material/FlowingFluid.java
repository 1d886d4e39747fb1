// Stand-in for Minecraft 1.20.1 (not the game's code): a fluid with a source form and a flowing form (no flowing simulation in the stand-in).
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public abstract class FlowingFluid extends Fluid {
    protected FlowingFluid() {}

    public Fluid m_5613_() {
        return this;
    }

    public Fluid m_5615_() {
        return this;
    }

    @Override
    public boolean m_6212_(Fluid other) {
        return other == this || other == m_5615_() || other == m_5613_();
    }

    @Override
    public boolean m_7444_(FluidState state) {
        return m_5615_() == this;
    }

    /**
     * Ignores falling in this stub; Minecraft sets the fluid state's falling property from it,
     * here and in the overload below that also takes an amount.
     */
    public FluidState m_76068_(boolean falling) {
        return m_5615_().m_76145_();
    }

    public FluidState m_75953_(int amount, boolean falling) {
        return new FluidState(m_5613_(), amount);
    }

    protected static BlockState standInLegacyState(Block block, FluidState state) {
        int level = state.m_76170_() ? 0 : Math.max(1, Math.min(7, 8 - state.m_76186_()));
        return block.m_49966_().m_61124_(BlockStateProperties.LEVEL, level);
    }
}
