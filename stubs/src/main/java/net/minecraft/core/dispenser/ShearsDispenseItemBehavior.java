// Stand-in for Minecraft 1.20.1 (not the game's code): a dispenser with shears shears the shearable entity in front and wears the shears.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Shearable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

public class ShearsDispenseItemBehavior extends OptionalDispenseItemBehavior {
    @Override
    protected ItemStack m_7498_(BlockSource source, ItemStack stack) {
        ServerLevel level = source.m_7727_();
        if (!level.m_5776_()) {
            BlockPos pos = source.m_7961_().m_121945_(source.facing());
            // Minecraft tries shearing a full beehive at this spot first; this stub only shears
            // entities.
            m_123573_(tryShearLivingEntity(level, pos));
            if (m_123570_() && stack.m_220157_(1, level.m_213780_(), null)) {
                stack.m_41764_(0);
            }
        }
        return stack;
    }

    private static boolean tryShearLivingEntity(ServerLevel level, BlockPos pos) {
        for (LivingEntity entity : level.m_45976_(LivingEntity.class, new AABB(pos))) {
            if (entity instanceof Shearable shearable && shearable.m_6220_()) {
                shearable.m_5851_(SoundSource.BLOCKS);
                return true;
            }
        }
        return false;
    }
}
