/*
 * A tickable hum sound tied to one cool box position. It places itself at the block's center, and
 * on each tick it checks the block there and stops once that block is no longer an active cool box
 * block entity. ModCoolBoxProcessingSoundHandler creates these and can end one early through
 * stopSound.
 */
package net.velsalix.appliances.client.sound;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.velsalix.appliances.block.entity.coolbox.ModCoolBoxBlockEntityBase;
import net.velsalix.appliances.registry.ModSounds;

@OnlyIn(Dist.CLIENT)
public class ModCoolBoxProcessingSound extends AbstractTickableSoundInstance {
    private final Level level;
    private final BlockPos blockPos;

    public ModCoolBoxProcessingSound(Level level, BlockPos blockPos) {
        // The sound's random source is the level's own.
        super(ModSounds.FREEZER_HUM.get(), SoundSource.BLOCKS, level.f_46441_);
        this.level = level;
        this.blockPos = blockPos;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = 0.65F;
        this.f_119574_ = 1.0F;
        // The position is shifted by 0.5 on each axis to center the sound in the block, e.g. block
        // (10, 64, -3) gives (10.5, 64.5, -2.5).
        this.f_119575_ = blockPos.m_123341_() + 0.5;
        this.f_119576_ = blockPos.m_123342_() + 0.5;
        this.f_119577_ = blockPos.m_123343_() + 0.5;
    }

    @Override
    public void m_7788_() {
        // The pattern match also fails for air or any other block entity, so breaking or replacing
        // the cool box ends the sound on the next tick.
        if (!(this.level.m_7702_(this.blockPos) instanceof ModCoolBoxBlockEntityBase blockEntity) || !blockEntity.isActive()) {
            this.m_119609_();
        }
    }

    /**
     * Lets ModCoolBoxProcessingSoundHandler stop the sound from outside its own tick check.
     */
    public void stopSound() {
        this.m_119609_();
    }
}
