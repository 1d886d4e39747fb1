// Stand-in for Minecraft 1.20.1 (not the game's code): a block falling as an entity; it lands on the first collision box below and becomes its block again.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class FallingBlockEntity extends Entity {
    public BlockState f_31946_ = Blocks.f_50016_.m_49966_();

    public int f_31942_;

    public boolean f_31943_ = true;

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Level level = m_9236_();
        if (f_31946_.m_60795_()) {
            m_146870_();
            return;
        }
        f_31942_++;
        Vec3 motion = m_20184_().m_82520_(0.0, -0.04, 0.0);
        m_20256_(motion);
        standInMove(motion);
        if (!level.f_46443_) {
            if (m_20096_()) {
                BlockPos pos = m_20183_();
                BlockState here = level.m_8055_(pos);
                m_20256_(m_20184_().m_82542_(0.7, -0.5, 0.7));
                boolean free = here.m_60795_() || here.m_247087_();
                if (free && f_31946_.m_60734_().standInCanSurvive(f_31946_, level, pos)
                        && level.m_7731_(pos, f_31946_, 3)) {
                    m_146870_();
                } else {
                    m_146870_();
                    // Minecraft also requires the doEntityDrops game rule to be on before making
                    // this drop.
                    dropAsItem(level);
                }
            } else if (f_31942_ > 600 || m_20186_() < level.m_141937_() - 64) {
                m_146870_();
                if (f_31942_ > 600) dropAsItem(level);
            }
        }
        m_20256_(m_20184_().m_82490_(0.98));
    }

    private void dropAsItem(Level level) {
        if (!f_31943_) return;
        ItemStack stack = new ItemStack(f_31946_.m_60734_());
        if (stack.m_41619_()) return;
        level.m_7967_(new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }
}
