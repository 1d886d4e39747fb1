/*
 * Plays a freezer hum from the center of a block and rechecks its freezer on each tick call. The
 * sound ends once the block entity at the stored position is missing, is of another type or
 * reports itself inactive, and stopSound lets other code end it at any time.
 */
package net.velsalix.appliances.client.sound;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.velsalix.appliances.block.entity.ModFreezerBlockEntity;
import net.velsalix.appliances.registry.ModSounds;

@OnlyIn(Dist.CLIENT)
public class FreezerHumSound extends AbstractTickableSoundInstance {
    private final Level level;
    private final BlockPos blockPos;

    public FreezerHumSound(Level level, BlockPos blockPos) {
        super(ModSounds.FREEZER_HUM.get(), SoundSource.BLOCKS, level.f_46441_);
        this.level = level;
        this.blockPos = blockPos;
        this.f_119578_ = true;
        this.f_119579_ = 0;

        this.f_119573_ = 0.65f;
        this.f_119574_ = 1.0F;

        // Adding 0.5 to each integer block coordinate puts the source at the block's center, e.g.
        // block 10, 64, -3 gives 10.5, 64.5, -2.5.
        this.f_119575_ = blockPos.m_123341_() + 0.5;
        this.f_119576_ = blockPos.m_123342_() + 0.5;
        this.f_119577_ = blockPos.m_123343_() + 0.5;
    }

    @Override
    public void m_7788_() {
        // Stops as soon as the freezer is gone or no longer running
        if (!(level.m_7702_(blockPos) instanceof ModFreezerBlockEntity freezer) || !freezer.isActive()) {
            m_119609_();
        }
    }

    public void stopSound() {
        m_119609_();
    }
}
