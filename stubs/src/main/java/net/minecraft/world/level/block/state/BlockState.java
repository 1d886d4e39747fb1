// Stand-in for Minecraft 1.20.1 (not the game's code): one immutable state of a block; queries go to the block and its properties.
package net.minecraft.world.level.block.state;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    private BlockBehaviour.Properties props() {
        return owner.standInProperties();
    }

    public Block m_60734_() {
        return owner;
    }

    public boolean m_60713_(Block block) {
        return owner == block;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(owner);
        return id != null && tag.contains(id);
    }

    public boolean m_60795_() {
        return props().isAir();
    }

    public boolean m_278721_() {
        return props().isLiquid();
    }

    public boolean m_247087_() {
        return props().isReplaceable();
    }

    public FluidState m_60819_() {
        return owner.m_5888_(this);
    }

    public BlockState m_60717_(Rotation rotation) {
        return owner.m_6843_(this, rotation);
    }

    public int m_60791_() {
        return props().lightEmission().applyAsInt(this);
    }

    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
        return owner.m_5940_(this, level, pos, CollisionContext.m_82749_());
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return owner.m_5939_(this, level, pos, CollisionContext.m_82749_());
    }

    /**
     * This stub asks the collision shape whether it covers the face; Minecraft tests the block's
     * support shape, which defaults to the collision shape but can be overridden.
     */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction direction) {
        return m_60812_(level, pos).standInCoversFace(direction);
    }

    public boolean standInCanSurvive(Level level, BlockPos pos) {
        return owner.standInCanSurvive(this, level, pos);
    }

    public void onCaughtFire(Level level, BlockPos pos, @Nullable Direction direction, @Nullable LivingEntity igniter) {
        owner.onCaughtFire(this, level, pos, direction, igniter);
    }

    public int getFlammability(BlockGetter level, BlockPos pos, Direction direction) {
        return owner.getFlammability(this, level, pos, direction);
    }

    public boolean isFlammable(BlockGetter level, BlockPos pos, Direction direction) {
        return owner.isFlammable(this, level, pos, direction);
    }
}
