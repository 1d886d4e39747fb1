/*
 * Adds freezer lines to the block item's tooltip. The first is the inventory size, built from the
 * menu's fixed column count and the configured row count. The energy lines follow: the configured
 * capacity, rate and transfer when energy is enabled, or a single disabled note otherwise.
 */
package net.velsalix.appliances.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.screen.freezer.ModFreezerMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModFreezerBlockItem extends BlockItem {
    public ModFreezerBlockItem(Block pBlock, Item.Properties pProperties) {
        super(pBlock, pProperties);
    }

    @Override
    public void m_7373_(@NotNull ItemStack pStack, @Nullable Level pLevel, @NotNull List<Component> pTooltip, @NotNull TooltipFlag pFlag) {
        super.m_7373_(pStack, pLevel, pTooltip, pFlag);
        ResourceLocation itemKey = ForgeRegistries.ITEMS.getKey(pStack.m_41720_().m_5456_());
        // With no registry key, only the base tooltip lines remain.
        if (itemKey != null) {
            // The translation key follows the item's registry id, so namespace n and path p give
            // block.n.p, and the size text reads block.n.p.desc.inventory_size.
            String langKey = String.format("block.%s.%s", itemKey.m_135827_(), itemKey.m_135815_());
            pTooltip.add(Component.m_237110_(langKey + ".desc.inventory_size", ModFreezerMenu.CONTAINER_COLUMN_COUNT, ModFreezerMenu.getContainerRowCount()).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GRAY)));
            // An empty component leaves a blank line between the size text and the energy lines.
            pTooltip.add(Component.m_237119_());

            if (ConfigCommon.CACHE.MACHINES.FREEZER.ENERGY_ENABLED) {
                // The stored amount is always shown as 0 next to the configured maximum, since the
                // stack's own energy is not read here.
                pTooltip.add(Component.m_237110_("text.appliances.energy.storage", 0, ConfigCommon.CACHE.MACHINES.FREEZER.ENERGY.MAX_CAPACITY).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_GRAY)));
                pTooltip.add(Component.m_237110_("text.appliances.energy.rate", ConfigCommon.CACHE.MACHINES.FREEZER.ENERGY.CONSUMPTION_RATE).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_GRAY)));
                pTooltip.add(Component.m_237110_("text.appliances.energy.max_transfer", ConfigCommon.CACHE.MACHINES.FREEZER.ENERGY.MAX_TRANSFER).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_GRAY)));
            } else {
                pTooltip.add(Component.m_237115_("text.appliances.energy_disabled").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_GRAY)));
            }
        }
    }
}
