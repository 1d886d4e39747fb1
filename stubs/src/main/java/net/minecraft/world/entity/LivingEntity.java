// Stand-in for Minecraft 1.20.1 (not the game's code): an entity with health, two hands and item use (charge, tick, release).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int invulnerableTime;
    private float lastHurt;
    private final java.util.List<InteractionHand> brokenHands = new java.util.ArrayList<>();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = m_21233_();
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    /**
     * This is fixed here. The game reads the entity's max-health attribute.
     */
    public float m_21233_() {
        return 20.0F;
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    /**
     * The game's 20-tick invulnerability and partial-damage rule are kept. Armour, effects,
     * knockback and the death handling that runs when health reaches zero are all skipped.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_() == null || m_9236_().f_46443_ || m_213877_() || m_21224_()) return false;
        if (amount <= 0) return false;
        float dealt;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
        } else {
            dealt = amount;
            invulnerableTime = 20;
        }
        lastHurt = amount;
        m_21153_(health - dealt);
        return true;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.f_41583_);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack == null ? ItemStack.f_41583_ : stack);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    public void m_21190_(InteractionHand hand) {
        brokenHands.add(hand);
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !m_6117_()) {
            useItem = stack;
            useItemRemaining = stack.m_41779_();
            usedHand = hand;
        }
    }

    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    public InteractionHand m_7655_() {
        return usedHand;
    }

    public void m_21253_() {
        if (!useItem.m_41619_()) {
            useItem.m_41674_(m_9236_(), this, useItemRemaining);
        }
        m_5810_();
    }

    public void m_5810_() {
        stopUsing();
    }

    private void stopUsing() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    protected void m_8095_() {
        if (useItem.m_41619_()) return;
        InteractionHand hand = usedHand;
        ItemStack result = useItem.m_41671_(m_9236_(), this);
        stopUsing();
        if (result != m_21120_(hand)) m_21008_(hand, result);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (invulnerableTime > 0) invulnerableTime--;
        m_9236_().standInCheckInsideBlocks(this);
        if (!m_9236_().f_46443_ && !m_21224_()) standInFreezeTick();
        if (useItem.m_41619_()) return;
        ItemStack held = m_21120_(usedHand);
        if (held != useItem && !ItemStack.m_41656_(held, useItem)) {
            stopUsing();
            return;
        }
        useItem = held;
        ItemStack stack = useItem;
        stack.m_41731_(m_9236_(), this, useItemRemaining);
        if (useItem != stack || useItem.m_41619_()) return;
        // Use finishes on either side and for any item here. The game completes it only on the
        // server and not for items used on release.
        if (--useItemRemaining <= 0) {
            m_8095_();
        }
    }
}
