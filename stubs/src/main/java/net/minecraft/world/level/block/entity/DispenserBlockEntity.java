// Stand-in for Minecraft 1.20.1 (not the game's code): the dispenser's 9-slot inventory.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.state.BlockState;

public class DispenserBlockEntity extends BlockEntity implements Container {
    public static final int CONTAINER_SIZE = 9;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(CONTAINER_SIZE, ItemStack.f_41583_));

    public DispenserBlockEntity(BlockPos pos, BlockState state) {
        super(DispenserBlock.standInBlockEntityType(), pos, state);
    }

    public int m_222761_(RandomSource random) {
        int chosen = -1;
        int seen = 1;
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).m_41619_() && random.m_188503_(seen++) == 0) chosen = i;
        }
        return chosen;
    }

    @Override public int m_6643_() { return CONTAINER_SIZE; }

    @Override
    public boolean m_7983_() {
        for (ItemStack s : items) if (!s.m_41619_()) return false;
        return true;
    }

    @Override public ItemStack m_8020_(int slot) { return items.get(slot); }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack s = items.get(slot);
        if (s.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = s.m_41620_(count);
        if (s.m_41619_()) items.set(slot, ItemStack.f_41583_);
        m_6596_();
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack s = items.get(slot);
        items.set(slot, ItemStack.f_41583_);
        return s;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // This stub does not cap the stack's count to the container's maximum stack size, as
        // Minecraft does.
        items.set(slot, stack == null || stack.m_41619_() ? ItemStack.f_41583_ : stack);
        m_6596_();
    }

    /**
     * Always true in this stub; Minecraft checks that the player is within reach and that the
     * block entity is still in the level.
     */
    @Override public boolean m_6542_(Player player) { return true; }

    @Override
    public void m_6211_() {
        Collections.fill(items, ItemStack.f_41583_);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ListTag list = new ListTag();
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.m_128344_("Slot", (byte) i);
                items.get(i).m_41739_(itemTag);
                list.add(itemTag);
            }
        }
        tag.m_128365_("Items", list);
    }
}
