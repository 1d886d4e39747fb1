// Stand-in for Minecraft 1.20.1 (not the game's code): a fluid with a source form and a flowing form (no flowing simulation in the stand-in).
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
    protected FlowingFluid() {}

    /** getFlowing: the flowing form (this fluid unless a subclass says otherwise). */
    public Fluid m_5613_() {
        return this;
    }

    /** getSource: the source form (this fluid unless a subclass says otherwise). */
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

    /** getSource(falling): the full source state. */
    public FluidState m_76068_(boolean falling) {
        return m_5615_().m_76145_();
    }

    /** getFlowing(amount, falling): a flowing state with the given amount (1..8). */
    public FluidState m_75953_(int amount, boolean falling) {
        return new FluidState(m_5613_(), amount);
    }
}
