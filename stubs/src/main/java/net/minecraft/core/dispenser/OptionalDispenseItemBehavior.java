// Stand-in for Minecraft 1.20.1 (not the game's code): a dispense that may fail (then it only clicks).
package net.minecraft.core.dispenser;

public abstract class OptionalDispenseItemBehavior extends DefaultDispenseItemBehavior {
    private boolean success = true;

    public boolean m_123570_() { return success; }

    public void m_123573_(boolean success) { this.success = success; }

    @Override
    protected void m_6823_(BlockSource source) {
        source.m_7727_().m_46796_(success ? 1000 : 1001, source.m_7961_(), 0);
    }
}
