// Stand-in for Minecraft 1.20.1 (not the game's code): one immutable state of a block; queries go to the block and its properties.
package net.minecraft.world.level.block.state;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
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

    public int getLightEmission(BlockGetter level, BlockPos pos) {
        return owner.getLightEmission(this, level, pos);
    }

    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
        return owner.m_5940_(this, level, pos, CollisionContext.m_82749_());
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return owner.m_5939_(this, level, pos, CollisionContext.m_82749_());
    }

    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction direction) {
        return m_60812_(level, pos).standInCoversFace(direction);
    }

    public boolean m_60803_() {
        return owner.m_7899_(this);
    }

    public int m_60746_(BlockGetter level, BlockPos pos, Direction direction) {
        return owner.m_6378_(this, level, pos, direction);
    }

    public void m_222972_(ServerLevel level, BlockPos pos, RandomSource random) {
        owner.m_213898_(this, level, pos, random);
    }

    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    public void m_60682_(Level level, BlockPos pos, Entity entity) {
        owner.m_7892_(this, level, pos, entity);
    }

    public boolean standInCanSurvive(Level level, BlockPos pos) {
        return owner.standInCanSurvive(this, level, pos);
    }

    public boolean canDropFromExplosion(BlockGetter level, BlockPos pos, Explosion explosion) {
        return owner.canDropFromExplosion(this, level, pos, explosion);
    }

    public void onCaughtFire(Level level, BlockPos pos, @Nullable Direction direction, @Nullable LivingEntity igniter) {
        owner.onCaughtFire(this, level, pos, direction, igniter);
    }

    public void onBlockExploded(Level level, BlockPos pos, Explosion explosion) {
        owner.onBlockExploded(this, level, pos, explosion);
    }

    public float getExplosionResistance(BlockGetter level, BlockPos pos, Explosion explosion) {
        return owner.getExplosionResistance(this, level, pos, explosion);
    }

    public int getFlammability(BlockGetter level, BlockPos pos, Direction direction) {
        return owner.getFlammability(this, level, pos, direction);
    }

    public boolean isFlammable(BlockGetter level, BlockPos pos, Direction direction) {
        return owner.isFlammable(this, level, pos, direction);
    }
}
