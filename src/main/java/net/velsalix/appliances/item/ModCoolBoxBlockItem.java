/*
 * Builds the hover tooltip for a cool box block item from the config of the block it places. The
 * config is fetched from the block each time the tooltip is built, so the text follows the current
 * cached config values. Inventory size, energy and coolant form three sections separated by blank
 * lines. The energy and coolant sections each show either their figures or a single disabled line.
 */
package net.velsalix.appliances.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.block.coolbox.ModCoolBoxBlockBase;
import net.velsalix.appliances.util.ModUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModCoolBoxBlockItem extends BlockItem {
    // Block placed by this item, used for its config
    ModCoolBoxBlockBase baseBlock;

    public ModCoolBoxBlockItem(Block pBlock, Item.Properties pProperties) {
        super(pBlock, pProperties);
        // The cast throws ClassCastException during construction if the block is not a
        // ModCoolBoxBlockBase, so this item can only be created for cool box blocks.
        this.baseBlock = (ModCoolBoxBlockBase) pBlock;
    }

    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltip, @NotNull TooltipFlag pFlag) {
        super.m_7373_(pStack, pLevel, pTooltip, pFlag);

        final ConfigCommon.Cache.Machines.CoolBox config = baseBlock.getConfig();

        // The width is fixed at 9 and only the row count comes from config, so three configured
        // rows pass the arguments 9 and 3 to the translation.
        pTooltip.add(Component.m_237110_("text.appliances.inventory.size", 9, config.INVENTORY.ROW_COUNT).m_130940_(ChatFormatting.GRAY));
        // Empty components add blank separator lines between the sections.
        pTooltip.add(Component.m_237119_());

        if (config.ENERGY_ENABLED) {
            pTooltip.add(Component.m_237115_("text.appliances.energy").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GRAY)));
            // The stored amount is passed as a literal 0. Only the capacity comes from config.
            pTooltip.add(Component.m_237110_("text.appliances.energy.storage", 0, config.ENERGY.MAX_CAPACITY).m_130940_(ChatFormatting.DARK_GRAY));
            pTooltip.add(Component.m_237110_("text.appliances.energy.rate", config.ENERGY.CONSUMPTION_RATE).m_130940_(ChatFormatting.DARK_GRAY));
            pTooltip.add(Component.m_237110_("text.appliances.energy.max_transfer", config.ENERGY.MAX_TRANSFER).m_130940_(ChatFormatting.DARK_GRAY));
        } else {
            pTooltip.add(Component.m_237115_("text.appliances.energy.disabled").m_130940_(ChatFormatting.DARK_GRAY));
        }

        pTooltip.add(Component.m_237119_());

        if (config.COOLANT_ENABLED) {
            pTooltip.add(Component.m_237115_("text.appliances.fluid.liquid_coolant").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GRAY)));
            // Fluid amounts are passed through ModUtils.toBucketReadableFormat before display. As
            // with energy, the stored amount is a literal 0.
            pTooltip.add(Component.m_237110_("text.appliances.fluid.storage", 0, ModUtils.toBucketReadableFormat(config.COOLANT.FLUID_MAX_CAPACITY)).m_130940_(ChatFormatting.DARK_GRAY));
            pTooltip.add(Component.m_237110_("text.appliances.fluid.rate", ModUtils.toBucketReadableFormat(config.COOLANT.FLUID_CONSUMPTION_RATE)).m_130940_(ChatFormatting.DARK_GRAY));
            pTooltip.add(Component.m_237110_("text.appliances.fluid.max_transfer", ModUtils.toBucketReadableFormat(config.COOLANT.FLUID_MAX_TRANSFER)).m_130940_(ChatFormatting.DARK_GRAY));
        } else {
            pTooltip.add(Component.m_237115_("text.appliances.fluid.coolant.disabled").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
