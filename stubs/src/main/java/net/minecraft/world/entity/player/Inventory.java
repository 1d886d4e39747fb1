// Stand-in for Minecraft 1.20.1 (not the game's code): a player's 36 main slots, 4 armour slots and off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;

    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(INVENTORY_SIZE, ItemStack.f_41583_));

    public final List<ItemStack> f_35975_ = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));

    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));

    public int f_35977_;

    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    private List<ItemStack> listFor(int slot) {
        if (slot < INVENTORY_SIZE) return f_35974_;
        if (slot < INVENTORY_SIZE + 4) return f_35975_;
        return f_35976_;
    }

    private int indexFor(int slot) {
        if (slot < INVENTORY_SIZE) return slot;
        if (slot < INVENTORY_SIZE + 4) return slot - INVENTORY_SIZE;
        return slot - INVENTORY_SIZE - 4;
    }

    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    public int m_36062_() {
        for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) return i;
        return -1;
    }

    public boolean m_36063_(ItemStack stack) {
        // Only the 36 main slots are searched here; Minecraft also looks through the armour and
        // off-hand slots.
        for (ItemStack s : f_35974_) if (!s.m_41619_() && ItemStack.m_150942_(s, stack)) return true;
        return false;
    }

    private boolean hasRoom(ItemStack here, ItemStack stack) {
        return !here.m_41619_() && ItemStack.m_150942_(here, stack) && here.m_41753_()
                && here.m_41613_() < Math.min(here.m_41741_(), m_6893_());
    }

    public int m_36050_(ItemStack stack) {
        if (hasRoom(m_8020_(f_35977_), stack)) return f_35977_;
        if (hasRoom(m_8020_(40), stack)) return 40;
        for (int i = 0; i < f_35974_.size(); i++) if (hasRoom(f_35974_.get(i), stack)) return i;
        return -1;
    }

    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        while (!stack.m_41619_()) {
            int slot = m_36050_(stack);
            if (slot >= 0) {
                ItemStack here = m_8020_(slot);
                int room = Math.min(here.m_41741_(), m_6893_()) - here.m_41613_();
                int n = Math.min(room, stack.m_41613_());
                here.m_41769_(n);
                stack.m_41774_(n);
                continue;
            }
            int free = m_36062_();
            if (free < 0) break;
            int n = Math.min(stack.m_41613_(), Math.min(stack.m_41741_(), m_6893_()));
            f_35974_.set(free, stack.m_41620_(n));
        }
        if (!stack.m_41619_() && f_35978_ != null && f_35978_.m_150110_().f_35937_) {
            stack.m_41764_(0);
        }
        return stack.m_41619_();
    }

    @Override
    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    @Override
    public boolean m_7983_() {
        for (int i = 0; i < m_6643_(); i++) if (!m_8020_(i).m_41619_()) return false;
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        if (slot < 0 || slot >= m_6643_()) return ItemStack.f_41583_;
        return listFor(slot).get(indexFor(slot));
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack here = m_8020_(slot);
        if (here.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = here.m_41620_(count);
        if (here.m_41619_()) listFor(slot).set(indexFor(slot), ItemStack.f_41583_);
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack here = m_8020_(slot);
        if (slot >= 0 && slot < m_6643_()) listFor(slot).set(indexFor(slot), ItemStack.f_41583_);
        return here;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot >= 0 && slot < m_6643_()) listFor(slot).set(indexFor(slot), stack == null ? ItemStack.f_41583_ : stack);
    }

    /**
     * Empty in this stub; Minecraft counts each change here, and other code reads that counter to
     * notice that the inventory changed.
     */
    @Override public void m_6596_() {}

    @Override
    public boolean m_6542_(Player player) {
        // The argument is ignored here; Minecraft also rejects a player farther than 8 blocks
        // (squared distance over 64) from the owner.
        return f_35978_ == null || !f_35978_.m_213877_();
    }

    @Override
    public void m_6211_() {
        Collections.fill(f_35974_, ItemStack.f_41583_);
        Collections.fill(f_35975_, ItemStack.f_41583_);
        Collections.fill(f_35976_, ItemStack.f_41583_);
    }
}
