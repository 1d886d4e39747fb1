/*
 * Shears whose durability is read from the common config section chosen by their material type.
 * The material is fixed at construction. getConfig maps it to the wooden or flint shears section
 * on every call, so durability follows the current cached config.
 */
package net.velsalix.appliances.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.registry.data.ModEnums;

public class ModShearsItem extends ShearsItem {
    private final ModEnums.MaterialType materialType;

    public ModShearsItem(ModEnums.MaterialType materialType, Item.Properties pProperties) {
        super(pProperties);
        this.materialType = materialType;
    }

    // Durability Setup

    @Override
    public int getMaxDamage(ItemStack stack) {
        return getConfig().DURABILITY;
    }

    // NOTE: We don't want to use durability when durability is disabled!
    @Override
    public boolean isDamageable(ItemStack stack) {
        // A configured durability of 0 or less makes the shears undamageable.
        return getConfig().DURABILITY > 0;
    }

    // Accessors

    public ModEnums.MaterialType getMaterialType() {
        return materialType;
    }

    public ConfigCommon.Cache.Tools.Shears getConfig() {
        return switch (getMaterialType()) {
            case WOOD -> ConfigCommon.CACHE.TOOLS.WOODEN_SHEARS;
            case FLINT -> ConfigCommon.CACHE.TOOLS.FLINT_SHEARS;
            // Any material other than WOOD or FLINT throws IllegalStateException. A new material
            // needs its own case here before its durability can be read.
            default -> throw new IllegalStateException("Unexpected value: " + getMaterialType());
        };
    }
}
