// Stand-in for Minecraft 1.20.1 (not the game's code): anything that moves in a level: position, motion, box, rotation, removal, freezing, fire.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private boolean removed;
    private boolean shiftKeyDown;
    private int ticksFrozen;
    private boolean isInPowderSnow;
    private int remainingFireTicks;

    public int f_19797_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Players add themselves to the level on construction here. The game's Entity constructor
        // adds nothing to a level.
        if (this instanceof Player && level != null) {
            level.m_7967_(this);
        }
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274446_(position);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.deltaMovement = new Vec3(x, y, z);
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        // This clamps to ±90 here. The game's setter stores any finite value and clamps only when
        // the entity turns.
        this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot));
    }

    public Direction m_6350_() {
        return Direction.m_122364_(yRot);
    }

    /**
     * partialTick is ignored because no previous rotation is kept. The game blends the previous
     * and current rotation by it.
     */
    public Vec3 m_20252_(float partialTick) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        double cosPitch = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
    }

    public float m_20205_() {
        return type != null ? type.m_20678_() : 0.6F;
    }

    public float m_20206_() {
        return type != null ? type.m_20679_() : 1.8F;
    }

    public AABB m_20191_() {
        double half = m_20205_() / 2.0;
        return new AABB(position.f_82479_ - half, position.f_82480_, position.f_82481_ - half,
                position.f_82479_ + half, position.f_82480_ + m_20206_(), position.f_82481_ + half);
    }

    /**
     * Every entity uses 0.85 of its height here. The game varies this by type; a standing player's
     * eyes are at 1.62, not 1.8 × 0.85 = 1.53.
     */
    public float m_20192_() {
        return m_20206_() * 0.85F;
    }

    public double m_20188_() {
        return position.f_82480_ + m_20192_();
    }

    public Vec3 m_146892_() {
        return new Vec3(position.f_82479_, m_20188_(), position.f_82481_);
    }

    public void m_8119_() {
        isInPowderSnow = false;
        f_19797_++;
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public void m_146870_() {
        this.removed = true;
    }

    public boolean m_213877_() {
        return removed;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public boolean m_5833_() {
        return false;
    }

    /**
     * This is always true here. The game returns false for types in the freeze-immune tag.
     */
    public boolean m_142079_() {
        return true;
    }

    public void m_146924_(boolean isInPowderSnow) {
        this.isInPowderSnow = isInPowderSnow;
    }

    protected void standInFreezeTick() {
        ticksFrozen = isInPowderSnow && m_142079_() ? Math.min(m_146891_(), ticksFrozen + 1) : Math.max(0, ticksFrozen - 2);
    }

    public int m_146888_() {
        return ticksFrozen;
    }

    public int m_146891_() {
        return 140;
    }

    /**
     * Only falls are stopped, on the highest block top within the drop. Horizontal and upward
     * motion pass through blocks, unlike the game's move, which collides on every axis.
     */
    protected void standInMove(Vec3 motion) {
        double x = position.f_82479_ + motion.f_82479_;
        double z = position.f_82481_ + motion.f_82481_;
        double y = position.f_82480_;
        double targetY = y + motion.f_82480_;
        boolean landed = false;
        if (motion.f_82480_ < 0) {
            double half = m_20205_() / 2.0;
            double minX = x - half, maxX = x + half, minZ = z - half, maxZ = z + half;
            int fromY = (int) Math.floor(y);
            int toY = (int) Math.floor(targetY) - 1;
            double best = -Double.MAX_VALUE;
            for (int by = fromY; by >= toY && best == -Double.MAX_VALUE; by--) {
                for (int bx = (int) Math.floor(minX); bx <= (int) Math.floor(maxX - 1.0E-7); bx++) {
                    for (int bz = (int) Math.floor(minZ); bz <= (int) Math.floor(maxZ - 1.0E-7); bz++) {
                        BlockPos pos = new BlockPos(bx, by, bz);
                        BlockState state = level.m_8055_(pos);
                        if (state.m_60795_()) continue;
                        VoxelShape shape = state.m_60734_().m_5939_(state, level, pos, CollisionContext.m_82749_());
                        for (AABB box : shape.m_83299_()) {
                            AABB b = box.m_82338_(pos);
                            if (b.f_82291_ <= minX || b.f_82288_ >= maxX || b.f_82293_ <= minZ || b.f_82290_ >= maxZ) continue;
                            if (b.f_82292_ <= y + 1.0E-7 && b.f_82292_ >= targetY && b.f_82292_ > best) best = b.f_82292_;
                        }
                    }
                }
            }
            if (best != -Double.MAX_VALUE) {
                targetY = best;
                landed = true;
            }
        }
        position = new Vec3(x, targetY, z);
        onGround = landed;
        if (landed) deltaMovement = new Vec3(deltaMovement.f_82479_, 0.0, deltaMovement.f_82481_);
        level.standInCheckInsideBlocks(this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + position + (removed ? ", removed" : "") + "]";
    }
}
