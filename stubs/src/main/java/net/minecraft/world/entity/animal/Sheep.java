// Stand-in for Minecraft 1.20.1 (not the game's code): a sheep that can be sheared once (white wool), as shears and dispensers need.
package net.minecraft.world.entity.animal;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Shearable;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Sheep extends LivingEntity implements Shearable {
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

    @Override
    public boolean m_6220_() {
        // Baby sheep are not checked here. The game refuses to shear them.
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

    private List<ItemStack> shearWool() {
        sheared = true;
        int count = 1 + m_9236_().f_46441_.m_188503_(3);
        List<ItemStack> out = new ArrayList<>();
        // Wool is always white and comes as one stack here. The game drops the sheep's own colour,
        // one item entity per wool, each with random motion.
        out.add(new ItemStack(Items.WHITE_WOOL, count));
        return out;
    }
}
