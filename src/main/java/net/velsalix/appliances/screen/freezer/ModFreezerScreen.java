/*
 * Draws the freezer window by stacking texture pieces from top to bottom: a header, one strip per
 * configured container row, an optional energy strip and the player inventory. The static height
 * getters define this layout, and the menu uses them to place its slots, so both stay aligned when
 * the row count or energy setting changes. With energy enabled, a bar scaled to the block entity's
 * stored energy is drawn, and hovering over it lists status and energy lines.
 */
package net.velsalix.appliances.screen.freezer;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.block.entity.ModFreezerBlockEntity;

import org.jetbrains.annotations.NotNull;

public class ModFreezerScreen extends AbstractContainerScreen<ModFreezerMenu> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("appliances", "textures/gui/freezer.png");

    private static final int WINDOW_WIDTH = 176;
    private static final int HEADER_HEIGHT = 17;
    private static final int CONTAINER_ROW_HEIGHT = 18;
    private static final int ENERGY_BG_HEIGHT = 14;
    private static final int PLAYER_INVENTORY_HEIGHT = 99;

    public static final int SLOT_SIZE = 18;
    public static final int OFFSET_X = 8;

    public ModFreezerScreen(ModFreezerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.f_97726_ = WINDOW_WIDTH;
        // With 3 rows and energy on, the height is 17 + 54 + 14 + 99 = 184; with energy off it is
        // 170.
        this.f_97727_ = getWindowHeight();
        // This resolves to 6 pixels below the top of the player inventory section, e.g. 184 - 99 +
        // 6 = 91.
        this.f_97731_ = this.f_97727_ - PLAYER_INVENTORY_HEIGHT + 6;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        m_280273_(pGuiGraphics);
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        m_280072_(pGuiGraphics, pMouseX, pMouseY);
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);

        // Centers the window, e.g. on a 400 pixel wide screen x = (400 - 176) / 2 = 112.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // Render in order
        renderHeader(pGuiGraphics, x, y);
        renderContainerRows(pGuiGraphics, x, y);
        // The energy strip goes right below the container rows. The bar is drawn after the player
        // inventory, so it lands on top of that strip.
        if (ConfigCommon.CACHE.MACHINES.FREEZER.ENERGY_ENABLED) renderEnergyBackground(pGuiGraphics, x, y);
        renderPlayerInventory(pGuiGraphics, x, y);
        if (ConfigCommon.CACHE.MACHINES.FREEZER.ENERGY_ENABLED) renderEnergyBar(pGuiGraphics, x, y);
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        if (ConfigCommon.CACHE.MACHINES.FREEZER.ENERGY_ENABLED) {
            ModFreezerBlockEntity freezerBlockEntity = f_97732_.freezerBlockEntity;
            List<FormattedCharSequence> tooltips = new ArrayList<>();

            // Energy tooltips
            if (m_6774_(
                    OFFSET_X, HEADER_HEIGHT + getContainerHeight() + 4,
                    160, 8,
                    pMouseX, pMouseY)) {

                // Reached only while the mouse is inside the 160 by 8 box that starts 4 pixels
                // below the last container row, e.g. y 75 to 83 for 3 rows.
                if (freezerBlockEntity.isActive()) {
                    tooltips.add(Component.m_237115_("text.appliances.active").m_130940_(ChatFormatting.DARK_GREEN).m_7532_());
                } else {
                    tooltips.add(Component.m_237115_("text.appliances.inactive").m_130940_(ChatFormatting.DARK_RED).m_7532_());
                }
                // The redstone note is added on top of the active or inactive line, not instead of
                // it.
                if (freezerBlockEntity.isRedstoneDisabled()) {
                    tooltips.add(Component.m_237115_("text.appliances.disabled_by_redstone").m_130940_(ChatFormatting.RED).m_7532_());
                }
            }

            // Energy figures follow the status lines, and only when the block entity exposes an
            // energy capability.
            freezerBlockEntity.getCapability(ForgeCapabilities.ENERGY).ifPresent(handler -> {
                int energyStored = handler.getEnergyStored();
                int maxEnergy = handler.getMaxEnergyStored();
                if (m_6774_(
                        OFFSET_X, HEADER_HEIGHT + getContainerHeight() + 4,
                        160, 8,
                        pMouseX, pMouseY)) {
                    tooltips.add(Component.m_237110_("text.appliances.energy.storage", energyStored, maxEnergy).m_130940_(ChatFormatting.GRAY).m_7532_());
                    tooltips.add(Component.m_237110_("text.appliances.energy.rate", ModFreezerBlockEntity.getEnergyConsumptionRate()).m_130940_(ChatFormatting.DARK_GRAY).m_7532_());
                    tooltips.add(Component.m_237110_("text.appliances.energy.max_transfer", ModFreezerBlockEntity.getEnergyMaxTransfer()).m_130940_(ChatFormatting.DARK_GRAY).m_7532_());
                }
            });
            // The list is drawn even when empty. Mouse positions are shifted by the window's left
            // and top edges to match the window-relative drawing here.
            pGuiGraphics.m_280245_(f_96547_, tooltips, pMouseX - getGuiLeft(), pMouseY - getGuiTop());
        }
        super.m_280003_(pGuiGraphics, pMouseX, pMouseY);
    }


    // ---------------------------- MENU VALUES AND GETTERS  ------------------------------
    public static int getContainerRowCount() {
        return ModFreezerMenu.getContainerRowCount();
    }

    public static int getContainerHeight() {
        return getContainerRowCount() * CONTAINER_ROW_HEIGHT;
    }

    public static int getDynamicEnergyBgHeight() {
        // When energy is disabled the strip takes no space, which shrinks the window and moves the
        // player inventory up by 14 pixels.
        return ConfigCommon.CACHE.MACHINES.FREEZER.ENERGY_ENABLED ? ENERGY_BG_HEIGHT : 0;
    }

    public static int getWindowHeight() {
        return HEADER_HEIGHT + getContainerHeight() + getDynamicEnergyBgHeight() + PLAYER_INVENTORY_HEIGHT;
    }


    // ---------------------------- DRAWING UTILS  ------------------------------

    private void renderHeader(GuiGraphics pGuiGraphics, int x, int y) {
        pGuiGraphics.m_280218_(TEXTURE, x, y, 0, 0, WINDOW_WIDTH, HEADER_HEIGHT);
    }

    private void renderContainerRows(GuiGraphics pGuiGraphics, int x, int y) {
        for (int row = 0; row < getContainerRowCount(); row++) {
            // Every row repeats the same 18 pixel texture strip at v = 17, directly below the
            // header in the image.
            pGuiGraphics.m_280218_(TEXTURE, x, y + HEADER_HEIGHT + row * CONTAINER_ROW_HEIGHT, 0, HEADER_HEIGHT, WINDOW_WIDTH, CONTAINER_ROW_HEIGHT);
        }
    }

    private void renderEnergyBackground(GuiGraphics pGuiGraphics, int x, int y) {
        // The energy background is taken from v = 35, right after the header and one row strip in
        // the image.
        pGuiGraphics.m_280218_(TEXTURE, x, y + HEADER_HEIGHT + getContainerHeight(), 0, HEADER_HEIGHT + CONTAINER_ROW_HEIGHT, WINDOW_WIDTH, getDynamicEnergyBgHeight());
    }

    private void renderEnergyBar(GuiGraphics pGuiGraphics, int x, int y) {
        // Render energy level
        f_97732_.freezerBlockEntity.getCapability(ForgeCapabilities.ENERGY).ifPresent(handler -> {
            int energyStored = handler.getEnergyStored();
            int maxEnergy = handler.getMaxEnergyStored();
            // Skipping empty or zero-capacity storage avoids a division by zero and a zero-width
            // draw.
            if (maxEnergy > 0 && energyStored > 0) {
                int energyBarWidth = 162;
                // Float division keeps the fraction, e.g. 2500 of 10000 gives 0.25 × 162 = 40.5,
                // which is truncated to 40 pixels.
                int scaledWidth = (int) ((float) energyStored / maxEnergy * energyBarWidth);
                // The bar is 10 pixels tall, taken from texture row 184 and placed one pixel left
                // of the slot column.
                pGuiGraphics.m_280218_(TEXTURE, x + OFFSET_X - 1, y + HEADER_HEIGHT + getContainerHeight() + 4, 0, 184, scaledWidth, SLOT_SIZE - 8);
            }
        });
    }

    private void renderPlayerInventory(GuiGraphics pGuiGraphics, int x, int y) {
        // Placed from the bottom edge upward so it follows the window height, while its texture
        // source always starts at v = 49 whether or not energy is enabled.
        pGuiGraphics.m_280218_(TEXTURE, x, y + getWindowHeight() - PLAYER_INVENTORY_HEIGHT, 0, HEADER_HEIGHT + CONTAINER_ROW_HEIGHT + ENERGY_BG_HEIGHT, WINDOW_WIDTH, PLAYER_INVENTORY_HEIGHT);
    }
}
