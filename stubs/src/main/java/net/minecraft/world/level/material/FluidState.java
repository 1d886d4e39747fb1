// Stand-in for Minecraft 1.20.1 (not the game's code): a fluid and its amount (8 = full) at a position.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid fluid;
    private final int amount;

    public FluidState(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public Fluid m_76152_() {
        return fluid;
    }

    public boolean m_76178_() {
        return fluid == Fluids.f_76191_;
    }

    public boolean m_76170_() {
        return fluid.m_7444_(this);
    }

    /**
     * The amount is the number given when the state was built, while Minecraft asks the fluid for
     * it.
     */
    public int m_76186_() {
        return amount;
    }

    public BlockState m_76188_() {
        return fluid.standInLegacyBlock(this);
    }

    @Override
    public String toString() {
        return "FluidState{" + fluid + ", amount=" + amount + "}";
    }
}
