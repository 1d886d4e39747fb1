/*
 * Decides which stacks a cool box slot will take, using filter settings read from the block
 * entity's config on every check. m_5857_ passes the stack to the static canInsert, and only if
 * that succeeds does it ask the inherited m_5857_. Because canInsert is static and takes the block
 * entity, other code can run the same test without a slot. Config flags are read on each call, so
 * changed settings apply to the next check.
 */
package net.velsalix.appliances.screen.slot;

import net.minecraft.tags.TagKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.velsalix.appliances.block.entity.coolbox.ModCoolBoxBlockEntityBase;

import org.jetbrains.annotations.NotNull;

public class ModCoolBoxContainerSlot extends SlotItemHandler {

    /**
     * Only used to reach getConfig() during insertion checks.
     */
    private final ModCoolBoxBlockEntityBase blockEntity;

    public ModCoolBoxContainerSlot(ModCoolBoxBlockEntityBase blockEntity, IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(itemHandler, index, xPosition, yPosition);
        this.blockEntity = blockEntity;
    }

    @Override
    public boolean m_5857_(@NotNull ItemStack stack) {
        if(canInsert(blockEntity, stack)) {
            return super.m_5857_(stack);
        }

        return false;
    }

    /**
     * Checks run in a fixed order: blacklist, then whitelist, then the edible flags. A blacklist
     * match rejects the stack even if the whitelist would accept it. When the whitelist is enabled
     * its answer is final and EDIBLES_ONLY and MEAT_ONLY are never read.
     */
    public static boolean canInsert(ModCoolBoxBlockEntityBase blockEntity, ItemStack stack) {
        // CHECK BLACKLIST
        if(blockEntity.getConfig().INVENTORY.BLACKLIST_ENABLED) {
            TagKey<Item> blacklistTag = blockEntity.getConfig().getBlacklistTag();
            // An enabled blacklist with no tag rejects every stack.
            if(blacklistTag == null) {
                return false;
            }

            if(stack.m_204117_(blacklistTag))  {
                return false;
            }
        }

        // CHECK WHITELIST
        if(blockEntity.getConfig().INVENTORY.WHITELIST_ENABLED) {
            // ONLY WHITELISTED ITEMS CAN BE INSERTED
            TagKey<Item> whitelistTag = blockEntity.getConfig().getWhitelistTag();
            if(whitelistTag == null) {
                return false;
            }

            return stack.m_204117_(whitelistTag);

        } else {
            // IF WHITELIST IS DISABLED, CAN ONLY ACCEPT EDIBLES
            // ONLY IF EDIBLES OPTION IS ENABLED
            if (blockEntity.getConfig().INVENTORY.EDIBLES_ONLY) {
                if (!stack.m_41614_()) {
                    return false;
                }

                // MEAT ONLY?
                if (blockEntity.getConfig().INVENTORY.MEAT_ONLY) {
                    FoodProperties foodProperties = stack.m_41720_().m_41473_();
                    // A null FoodProperties passes here, so only stacks whose properties exist and
                    // fail m_38746_ are rejected.
                    if (foodProperties != null && !foodProperties.m_38746_()) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

}
