// Stand-in for Minecraft 1.20.1 (not the game's code): a fixed-size list-backed container.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final int size;
    public final List<ItemStack> f_19147_;

    public SimpleContainer(int size) {
        this.size = size;
        this.f_19147_ = new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_));
    }

    @Override public int m_6643_() { return size; }

    @Override
    public boolean m_7983_() {
        for (ItemStack s : f_19147_) if (!s.m_41619_()) return false;
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < size ? f_19147_.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack s = m_8020_(slot);
        if (s.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack result = s.m_41620_(count);
        if (s.m_41619_()) f_19147_.set(slot, ItemStack.f_41583_);
        m_6596_();
        return result;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack s = m_8020_(slot);
        if (s.m_41619_()) return ItemStack.f_41583_;
        f_19147_.set(slot, ItemStack.f_41583_);
        return s;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        f_19147_.set(slot, stack);
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
        m_6596_();
    }

    /**
     * This does nothing here. The game's SimpleContainer tells its registered listeners about the
     * change, and this stub cannot hold any.
     */
    @Override public void m_6596_() {}

    @Override public boolean m_6542_(Player player) { return true; }

    @Override
    public void m_6211_() {
        Collections.fill(f_19147_, ItemStack.f_41583_);
        m_6596_();
    }

    @Override
    public String toString() {
        return f_19147_.toString();
    }
}
