// Stand-in for Minecraft 1.20.1 (not the game's code): shears: shear a ready sheep (or other shearable) and wear by one per use or mined block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Shearable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ShearsItem extends Item {
    public ShearsItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (target instanceof Shearable shearable && shearable.m_6220_()) {
            Level level = target.m_9236_();
            if (!level.m_5776_()) {
                shearable.m_5851_(SoundSource.PLAYERS);
                stack.m_41622_(1, player, p -> p.m_21190_(hand));
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }
        return InteractionResult.PASS;
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        // Any mined block wears the shears and true is always returned, unlike Minecraft, which
        // spares fire and returns true only for soft blocks such as leaves, cobwebs and wool.
        if (!level.m_5776_()) {
            stack.m_41622_(1, miner, e -> e.m_21190_(InteractionHand.MAIN_HAND));
        }
        return true;
    }
}
