// Stand-in for Minecraft 1.20.1 (not the game's code): lit TNT: falls, burns its fuse down, then explodes (radius 4, breaks blocks).
package net.minecraft.world.entity.item;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PrimedTnt extends Entity {
    private int fuse = 80;
    @Nullable private LivingEntity owner;

    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) {
        super(type, level);
    }

    public PrimedTnt(Level level, double x, double y, double z, @Nullable LivingEntity owner) {
        this(EntityType.f_20515_, level);
        m_6034_(x, y, z);
        double angle = level.f_46441_.m_188500_() * Math.PI * 2.0;
        m_20334_(-Math.sin(angle) * 0.02, 0.2, -Math.cos(angle) * 0.02);
        this.owner = owner;
    }

    @Nullable
    public LivingEntity m_19749_() {
        return owner;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Minecraft skips this pull for TNT set to no gravity; this stub always applies it.
        Vec3 motion = m_20184_().m_82520_(0.0, -0.04, 0.0);
        m_20256_(motion);
        standInMove(motion);
        m_20256_(m_20184_().m_82490_(0.98));
        if (m_20096_()) m_20256_(m_20184_().m_82542_(0.7, -0.5, 0.7));
        fuse--;
        if (fuse <= 0) {
            m_146870_();
            if (!m_9236_().f_46443_) {
                // Minecraft lifts the blast by a sixteenth of the entity's height rather than by a
                // fixed 0.0625.
                m_9236_().m_255391_(this, m_20185_(), m_20186_() + 0.0625, m_20189_(), 4.0F, false, Level.ExplosionInteraction.TNT);
            }
        }
    }
}
