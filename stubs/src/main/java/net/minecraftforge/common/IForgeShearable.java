// Stand-in for Forge 47 (not Forge's code): an entity or block that shears can harvest.
package net.minecraftforge.common;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface IForgeShearable {
    /** Whether the shears in hand can shear this now. */
    default boolean isShearable(ItemStack item, Level level, BlockPos pos) {
        return true;
    }

    /** Shears it; returns what drops (the caller spawns the stacks). */
    default List<ItemStack> onSheared(@Nullable Player player, ItemStack item, Level level, BlockPos pos, int fortune) {
        return List.of();
    }
}
