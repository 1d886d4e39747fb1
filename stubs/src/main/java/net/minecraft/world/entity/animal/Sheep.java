// Stand-in for Minecraft 1.20.1 (not the game's code): a sheep that can be sheared once (white wool), as shears and dispensers need.
package net.minecraft.world.entity.animal;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Shearable;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.common.IForgeShearable;

public class Sheep extends LivingEntity implements Shearable, IForgeShearable {
    private boolean sheared;

    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }

    public Sheep(Level level, double x, double y, double z) {
        this(EntityType.f_20520_, level);
        m_6034_(x, y, z);
    }

    @Override
    public float m_21233_() {
        return 8.0F;
    }

    public boolean m_29875_() {
        return sheared;
    }

    public void m_29878_(boolean sheared) {
        this.sheared = sheared;
    }

    @Override
    public boolean m_6220_() {
        return m_6084_() && !sheared;
    }

    @Override
    public void m_5851_(SoundSource source) {
        Level level = m_9236_();
        level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_12344_, source, 1.0F, 1.0F);
        for (ItemStack wool : shearWool()) {
            level.m_7967_(new ItemEntity(level, m_20185_(), m_20186_() + 1.0, m_20189_(), wool));
        }
    }

    @Override
    public boolean isShearable(ItemStack item, Level level, BlockPos pos) {
        return m_6220_();
    }

    @Override
    public List<ItemStack> onSheared(@Nullable Player player, ItemStack item, Level level, BlockPos pos, int fortune) {
        level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_12344_,
                player == null ? SoundSource.BLOCKS : SoundSource.PLAYERS, 1.0F, 1.0F);
        level.m_142346_(player, GameEvent.f_157781_, pos);
        return shearWool();
    }

    private List<ItemStack> shearWool() {
        sheared = true;
        int count = 1 + m_9236_().f_46441_.m_188503_(3);
        List<ItemStack> out = new ArrayList<>();
        out.add(new ItemStack(Items.WHITE_WOOL, count));
        return out;
    }
}
