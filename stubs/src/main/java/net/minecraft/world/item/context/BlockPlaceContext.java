// Stand-in for Minecraft 1.20.1 (not the game's code): where a block item would place its block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    protected boolean f_43628_ = true;

    public BlockPlaceContext(UseOnContext ctx) {
        this(ctx.m_43725_(), ctx.m_43723_(), ctx.m_43724_(), ctx.m_43722_(), ctx.m_43718_());
    }

    public BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        super(level, player, hand, stack, hit);
        this.relativePos = hit.m_82425_().m_121945_(hit.m_82434_());
        this.f_43628_ = level.m_8055_(hit.m_82425_()).m_247087_();
    }

    @Override
    public BlockPos m_8083_() {
        return f_43628_ ? super.m_8083_() : relativePos;
    }

    public boolean m_7059_() {
        return f_43628_ || m_43725_().m_8055_(m_8083_()).m_247087_();
    }

    public Direction m_7820_() {
        return m_6232_()[0];
    }

    /**
     * Directions are ordered by the look vector alone; Minecraft, when the clicked block is not
     * being replaced, also moves the side opposite the clicked face to the front.
     */
    public Direction[] m_6232_() {
        Player player = m_43723_();
        Direction[] dirs = Direction.values().clone();
        if (player == null) return dirs;
        net.minecraft.world.phys.Vec3 look = player.m_20252_(1.0F);
        java.util.Arrays.sort(dirs, java.util.Comparator.comparingDouble((Direction d) ->
                -(d.m_122429_() * look.f_82479_ + d.m_122430_() * look.f_82480_ + d.m_122431_() * look.f_82481_)));
        return dirs;
    }
}
