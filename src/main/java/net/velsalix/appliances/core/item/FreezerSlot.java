/*
 * Limits which stacks a freezer inventory slot accepts by applying config-driven tag and food
 * rules in canInsert before the normal slot check.
 */
package net.velsalix.appliances.core.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.registry.ModItemTags;

import org.jetbrains.annotations.NotNull;

public class FreezerSlot extends SlotItemHandler {
    public FreezerSlot(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(itemHandler, index, xPosition, yPosition);
    }

    /**
     * Only stacks that pass canInsert reach the base slot check; canInsert is static, so it needs
     * no slot instance.
     */
    @Override
    public boolean m_5857_(@NotNull ItemStack stack) {
        if(canInsert(stack))
            return super.m_5857_(stack);
        else
            return false;
    }

    /**
     * The rules run in order and the first one that applies decides. The blacklist comes first, so
     * an item tagged both blacklisted and whitelisted is refused. With the whitelist on, the
     * edible and meat settings are never consulted.
     */
    public static boolean canInsert(ItemStack stack) {
        if (ConfigCommon.CACHE.MACHINES.FREEZER.INVENTORY.BLACKLIST_ENABLED && stack.m_204117_(ModItemTags.FREEZER_BLACKLIST))
            return false;
        else if (ConfigCommon.CACHE.MACHINES.FREEZER.INVENTORY.WHITELIST_ENABLED) {
            if (stack.m_204117_(ModItemTags.FREEZER_WHITELIST))
                return true;
            else
                return false;
        } else if (ConfigCommon.CACHE.MACHINES.FREEZER.INVENTORY.EDIBLES_ONLY) {
            if (!stack.m_41614_())
                return false; // only Edibles are checked.
            if (ConfigCommon.CACHE.MACHINES.FREEZER.INVENTORY.MEAT_ONLY) {
                FoodProperties foodProperties = stack.m_41720_().m_41473_();
                // A null food result skips this refusal, so under the meat-only setting only food
                // whose properties are present and not meat is refused.
                if (foodProperties != null && !foodProperties.m_38746_())
                    return false;// if it's not a meat, you can't place it in the inventory
            }
        }
        return true;
    }
}
