// Stand-in for Minecraft 1.20.1 (not the game's code): an entity with health, two hands and item use (charge, tick, release).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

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
    @Nullable private DamageSource lastDamageSource;
    private final java.util.List<InteractionHand> brokenHands = new java.util.ArrayList<>();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = m_21233_();
    }

    // ---------------------------------------------------------------- health

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** setHealth */
    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    /** getMaxHealth */
    public float m_21233_() {
        return 20.0F;
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    /** getLastDamageSource */
    @Nullable
    public DamageSource m_21225_() {
        return lastDamageSource;
    }

    /**
     * hurt: on the server, takes the damage from health. For ten ticks after a hit only the part of a
     * bigger hit above the last one counts (the game's invulnerability window).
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
        lastDamageSource = source;
        m_21153_(health - dealt);
        return true;
    }

    // ---------------------------------------------------------------- hands

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.f_41583_);
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack == null ? ItemStack.f_41583_ : stack);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    /** broadcastBreakEvent: the item in the hand broke (recorded, see brokenHands()). */
    public void m_21190_(InteractionHand hand) {
        brokenHands.add(hand);
    }

    /** Stand-in helper: every hand whose item broke, in order. */
    public java.util.List<InteractionHand> brokenHands() {
        return brokenHands;
    }

    // ---------------------------------------------------------------- item use

    /** startUsingItem */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !m_6117_()) {
            useItem = stack;
            useItemRemaining = stack.m_41779_();
            usedHand = hand;
        }
    }

    /** isUsingItem */
    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    /** getUseItem */
    public ItemStack m_21211_() {
        return useItem;
    }

    /** getUseItemRemainingTicks */
    public int m_21212_() {
        return useItemRemaining;
    }

    /** getTicksUsingItem */
    public int m_21252_() {
        return m_6117_() ? useItem.m_41779_() - useItemRemaining : 0;
    }

    /** getUsedItemHand */
    public InteractionHand m_7655_() {
        return usedHand;
    }

    /** releaseUsingItem: the item's releaseUsing with the remaining ticks, then use stops. */
    public void m_21253_() {
        if (!useItem.m_41619_()) {
            useItem.m_41674_(m_9236_(), this, useItemRemaining);
        }
        m_5810_();
    }

    /** stopUsingItem: use stops without the item's release. */
    public void m_5810_() {
        stopUsing();
    }

    private void stopUsing() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    /** completeUsingItem: the item's finishUsingItem result goes into the hand. */
    protected void m_8095_() {
        if (useItem.m_41619_()) return;
        InteractionHand hand = usedHand;
        ItemStack result = useItem.m_41671_(m_9236_(), this);
        stopUsing();
        if (result != m_21120_(hand)) m_21008_(hand, result);
    }

    /**
     * tick: counts down the hit window and, while an item is used, calls its onUseTick with the remaining
     * ticks, then counts them down; at zero the use completes. Use stops when the hand no longer holds the item.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (invulnerableTime > 0) invulnerableTime--;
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
        if (--useItemRemaining <= 0) {
            m_8095_();
        }
    }
}
