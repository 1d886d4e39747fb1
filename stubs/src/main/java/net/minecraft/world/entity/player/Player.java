// Stand-in for Minecraft 1.20.1 (not the game's code): a player: inventory-backed hands, abilities, open menu and item drops.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();

    @Nullable public AbstractContainerMenu f_36095_;

    @Nullable public AbstractContainerMenu f_36096_;

    public Player(Level level, String name) {
        super(EntityType.f_20532_, level);
    }

    public Inventory m_150109_() { return inventory; }

    public Abilities m_150110_() { return abilities; }

    /**
     * Here this reads the instant-build ability; in Minecraft this method is abstract and the
     * game-mode subclasses answer it.
     */
    public boolean m_7500_() { return abilities.f_35937_; }

    /**
     * Fixed at standing height here; Minecraft lowers it to 1.27 when crouching and to 0.4 when
     * swimming or gliding.
     */
    @Override
    public float m_20192_() { return 1.62F; }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.f_35976_.get(0);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        ItemStack s = stack == null ? ItemStack.f_41583_ : stack;
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.f_35977_, s);
        else inventory.f_35976_.set(0, s);
    }

    /**
     * Unlike Minecraft, the dropped entity gets no throw velocity, no pickup delay and no thrower.
     */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        Level level = m_9236_();
        ItemEntity entity = new ItemEntity(level, m_20185_(), m_20188_() - 0.3D, m_20189_(), stack);
        level.m_7967_(entity);
        return entity;
    }

    public void m_6915_() {
        this.f_36096_ = this.f_36095_;
    }

    public InteractionResult standInUseItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        int count = stack.m_41613_();
        InteractionResultHolder<ItemStack> holder = stack.m_41682_(m_9236_(), this, hand);
        ItemStack result = holder.m_19095_();
        if (result != stack || result.m_41613_() != count) {
            if (m_7500_() && result == stack) result.m_41764_(count);
            m_21008_(hand, result.m_41619_() ? ItemStack.f_41583_ : result);
        }
        return holder.m_19089_();
    }

    public InteractionResult standInUseItemOn(BlockPos pos, Direction face, InteractionHand hand) {
        Level level = m_9236_();
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5D + face.m_122429_() * 0.5D,
                pos.m_123342_() + 0.5D + face.m_122430_() * 0.5D, pos.m_123343_() + 0.5D + face.m_122431_() * 0.5D),
                face, pos, false);
        ItemStack stack = m_21120_(hand);
        boolean skipBlock = m_6144_() && (!m_21205_().m_41619_() || !m_21206_().m_41619_());
        if (!skipBlock) {
            BlockState state = level.m_8055_(pos);
            InteractionResult result = state.m_60734_().m_6227_(state, level, pos, this, hand, hit);
            if (result.m_19077_()) return result;
        }
        if (stack.m_41619_()) return InteractionResult.PASS;
        int count = stack.m_41613_();
        InteractionResult result = stack.m_41661_(new UseOnContext(this, hand, hit));
        if (m_7500_()) stack.m_41764_(count);
        return result;
    }
}
