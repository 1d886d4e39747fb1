// Stand-in for Minecraft 1.20.1 (not the game's code): a dispenser: 9 slots, dispenses one stack on a rising redstone edge with the item's registered behaviour.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraftforge.registries.ForgeRegistries;

public class DispenserBlock extends BaseEntityBlock {
    public static final DirectionProperty f_52659_ = DirectionProperty.create("facing", Direction.values());

    public static final BooleanProperty f_52660_ = BooleanProperty.m_61465_("triggered");

    private static final Map<Item, DispenseItemBehavior> f_52661_ = new HashMap<>();
    private static final DispenseItemBehavior DEFAULT_BEHAVIOR = new DefaultDispenseItemBehavior();
    private static final int TRIGGER_DURATION = 4;

    private static DispenserBlock standInBlock;
    private static BlockEntityType<DispenserBlockEntity> standInType;

    public DispenserBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_52659_, Direction.NORTH).m_61124_(f_52660_, false));
    }

    public static void m_52672_(ItemLike item, DispenseItemBehavior behavior) {
        f_52661_.put(item.m_5456_(), behavior);
    }

    /**
     * Not in the game's class: caches and returns the block registered under the dispenser id when
     * it is a DispenserBlock, else creates one with strength 3.5 and registers it.
     */
    public static synchronized DispenserBlock standInBlock() {
        if (standInBlock == null) {
            ResourceLocation id = ResourceLocation.withDefaultNamespace("dispenser");
            Block existing = ForgeRegistries.BLOCKS.getValue(id);
            if (existing instanceof DispenserBlock d) {
                standInBlock = d;
            } else {
                standInBlock = new DispenserBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3.5F));
                ForgeRegistries.BLOCKS.register(id, standInBlock);
            }
        }
        return standInBlock;
    }

    /**
     * Also not in the game's class: built once from the block above and registered under the same
     * id only when that id is still free.
     */
    public static synchronized BlockEntityType<DispenserBlockEntity> standInBlockEntityType() {
        if (standInType == null) {
            standInType = BlockEntityType.Builder.<DispenserBlockEntity>m_155273_(DispenserBlockEntity::new, standInBlock()).m_58966_(null);
            ResourceLocation id = ResourceLocation.withDefaultNamespace("dispenser");
            if (!ForgeRegistries.BLOCK_ENTITY_TYPES.containsKey(id)) ForgeRegistries.BLOCK_ENTITY_TYPES.register(id, standInType);
        }
        return standInType;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52659_, f_52660_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(f_52659_, context.m_7820_().m_122424_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DispenserBlockEntity(pos, state);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
        boolean powered = level.m_276867_(pos) || level.m_276867_(pos.m_7494_());
        boolean triggered = state.m_61143_(f_52660_);
        if (powered && !triggered) {
            level.m_186460_(pos, this, TRIGGER_DURATION);
            level.m_7731_(pos, state.m_61124_(f_52660_, true), 4);
        } else if (!powered && triggered) {
            level.m_7731_(pos, state.m_61124_(f_52660_, false), 4);
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        m_5824_(level, pos);
    }

    protected void m_5824_(ServerLevel level, BlockPos pos) {
        if (!(level.m_7702_(pos) instanceof DispenserBlockEntity dispenser)) return;
        int slot = dispenser.m_222761_(level.f_46441_);
        if (slot < 0) {
            level.m_46796_(1001, pos, 0);
            return;
        }
        ItemStack stack = dispenser.m_8020_(slot);
        DispenseItemBehavior behavior = m_7216_(stack);
        if (behavior != DispenseItemBehavior.f_123393_) {
            dispenser.m_6836_(slot, behavior.m_6115_(new BlockSource(level, pos), stack));
        }
    }

    protected DispenseItemBehavior m_7216_(ItemStack stack) {
        return f_52661_.getOrDefault(stack.m_41720_(), DEFAULT_BEHAVIOR);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Drops the contents as the game does, but does not then call
        // updateNeighbourForOutputSignal to update comparators as the game does.
        if (state.m_60734_() != newState.m_60734_() && level.m_7702_(pos) instanceof DispenserBlockEntity dispenser) {
            Containers.m_19002_(level, pos, dispenser);
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }

    @Override
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        return net.minecraft.world.inventory.AbstractContainerMenu.m_38918_(level.m_7702_(pos));
    }
}
