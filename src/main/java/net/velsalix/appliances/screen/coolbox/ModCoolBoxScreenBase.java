/*
 * Draws the shared cool box container screen from one texture laid out in vertical strips: a
 * header, one strip per storage row, optional energy and coolant panels, then the player
 * inventory, with the energy bar and fluid tank drawn over their panels last. The parent block
 * entity's ENERGY_ENABLED and COOLANT_ENABLED flags decide both which panels are drawn and which
 * hover tooltips are built, so drawing and hover regions stay in step. Each frame collects tooltip
 * lines into one list, and the block entity's energy and fluid capabilities supply the figures.
 * Subclasses supply only the texture through getTexture.
 */
package net.velsalix.appliances.screen.coolbox;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidType;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.block.entity.coolbox.ModCoolBoxBlockEntityBase;
import net.velsalix.appliances.registry.ModFluids;
import net.velsalix.appliances.screen.renderer.ModFluidTankRenderer;
import net.velsalix.appliances.util.ModUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Generic over the menu type so f_97732_ exposes parentBlockEntity, row counts and panel heights
 * used to lay out every strip.
 */
public abstract class ModCoolBoxScreenBase<T extends ModCoolBoxMenuBase> extends AbstractContainerScreen<T> {
    
    /**
     * Built in m_7856_ only when coolant is enabled; renderFluidTank also builds it lazily if it
     * is still null.
     */
    protected ModFluidTankRenderer fluidTankRenderer;

    public ModCoolBoxScreenBase(T pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        // The window width is fixed, while the height comes from the menu because it grows with
        // the storage row count and optional panels.
        this.f_97726_ = ModCoolBoxMenuBase.WINDOW_WIDTH;
        this.f_97727_ = f_97732_.getWindowHeight();
        // Puts f_97731_ 6 pixels below the top of the player inventory strip, which always sits at
        // the bottom of the window.
        this.f_97731_ = f_97727_ - ModCoolBoxMenuBase.PLAYER_INVENTORY_HEIGHT + 6;
    }
    
    @Override
    protected void m_7856_() {
    	super.m_7856_();
    	// Without coolant the tank renderer is never created, and no tank is drawn or hovered.
    	if(f_97732_.parentBlockEntity.getConfig().COOLANT_ENABLED) {
    		initFluidTankRenderer();
    	}
    }

    protected abstract ResourceLocation getTexture();

    @Override
    public void m_88315_(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // m_280273_ runs before the superclass pass and m_280072_ after it, so what each draws
        // lands beneath or above the container contents.
        m_280273_(pGuiGraphics);
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        m_280072_(pGuiGraphics, pMouseX, pMouseY);
    }
    
    @Override
    protected void m_7286_(@NotNull GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        // Sets the shader, resets the color to opaque white and binds the subclass texture before
        // any strip is copied.
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.setShaderTexture(0, getTexture());
        // Centers the window; for example a 176-wide window on a 320-wide screen gives x = 72.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // Order matters: panel backgrounds go down first so the energy bar and fluid tank drawn at
        // the end are not covered.
        renderHeader(pGuiGraphics, x, y);
        renderContainerRows(pGuiGraphics, x, y);
        
        if(f_97732_.parentBlockEntity.getConfig().ENERGY_ENABLED) {
            renderEnergyBackground(pGuiGraphics, x, y);
        }
        if(f_97732_.parentBlockEntity.getConfig().COOLANT_ENABLED) {
            renderCoolantBackground(pGuiGraphics, x, y);
        }

        renderPlayerInventory(pGuiGraphics, x, y);
        
        if(f_97732_.parentBlockEntity.getConfig().ENERGY_ENABLED) {
            renderEnergyBar(pGuiGraphics, x, y);
        }
        if(f_97732_.parentBlockEntity.getConfig().COOLANT_ENABLED) {
            renderFluidTank(pGuiGraphics, x, y);
        }
    }
    
    @Override
    protected void m_280003_(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        // One list gathers every section's lines so they appear together as a single tooltip.
        List<FormattedCharSequence> tooltips = new ArrayList<>();
        if(f_97732_.parentBlockEntity.getConfig().ENERGY_ENABLED) {
            constructEnergyTooltip(tooltips, pMouseX, pMouseY);
        }
        if(f_97732_.parentBlockEntity.getConfig().COOLANT_ENABLED) {
            constructSolidCoolantTooltip(tooltips, pMouseX, pMouseY);
            constructFluidTooltip(tooltips, pMouseX, pMouseY);
        }
        // An empty list means the mouse is over no tracked region, so nothing extra is drawn.
        if (!tooltips.isEmpty()) {
            // Labels are drawn relative to the GUI origin
            pGuiGraphics.m_280245_(f_96547_, tooltips, pMouseX-getGuiLeft(), pMouseY-getGuiTop());
        }
        super.m_280003_(pGuiGraphics, pMouseX, pMouseY);
    }
    
    protected void renderHeader(GuiGraphics pGuiGraphics, int x, int y) {
        // Copies the top HEADER_HEIGHT rows of the texture at full window width.
        pGuiGraphics.m_280218_(getTexture(), x, y, 0, 0, ModCoolBoxMenuBase.WINDOW_WIDTH, ModCoolBoxMenuBase.HEADER_HEIGHT);
    }
    
    protected void renderContainerRows(GuiGraphics pGuiGraphics, int x, int y) {
        // Each storage row reuses the same texture strip just under the header and stacks downward
        // by STORAGE_ROW_HEIGHT; with zero rows nothing is drawn.
        for (int row = 0; row < f_97732_.getStorageRowCount(); row++) {
            pGuiGraphics.m_280218_(getTexture(), x, y + ModCoolBoxMenuBase.HEADER_HEIGHT + (row * ModCoolBoxMenuBase.STORAGE_ROW_HEIGHT), 0, ModCoolBoxMenuBase.HEADER_HEIGHT, ModCoolBoxMenuBase.WINDOW_WIDTH, ModCoolBoxMenuBase.STORAGE_ROW_HEIGHT);
        }
    }
    
    protected void renderPlayerInventory(GuiGraphics pGuiGraphics, int x, int y) {
        // Anchored to the bottom of the menu's window height, using the strip that starts at
        // texture row 71.
        pGuiGraphics.m_280218_(getTexture(), x, y + f_97732_.getWindowHeight() - ModCoolBoxMenuBase.PLAYER_INVENTORY_HEIGHT, 0, 71, ModCoolBoxMenuBase.WINDOW_WIDTH, ModCoolBoxMenuBase.PLAYER_INVENTORY_HEIGHT);
    }
    
    protected void constructActiveStatusTooltip(ModCoolBoxBlockEntityBase blockEntity, List<FormattedCharSequence> tooltips) {
        // Always adds one active or inactive line, then a third line only when redstone has
        // disabled the block.
        if(blockEntity.isActive()) {
            tooltips.add(Component.m_237115_("text.appliances.active").m_130940_(ChatFormatting.DARK_GREEN).m_7532_());
        } else {
            tooltips.add(Component.m_237115_("text.appliances.inactive").m_130940_(ChatFormatting.DARK_RED).m_7532_());
        }
        if(blockEntity.isRedstoneDisabled()) {
            tooltips.add(Component.m_237115_("text.appliances.redstone.disabled_by").m_130940_(ChatFormatting.RED).m_7532_());
        }    
    }
    
    protected void constructEnergyTooltip(List<FormattedCharSequence> tooltips, int pMouseX, int pMouseY) {
        ModCoolBoxBlockEntityBase blockEntity = f_97732_.parentBlockEntity;
        // Same vertical position renderEnergyBar draws at: header plus storage plus 4.
        int offsetY = ModCoolBoxMenuBase.HEADER_HEIGHT + f_97732_.getStorageHeight() + 4;
        // The status lines depend only on hovering the 160 by 8 region, so they appear even if the
        // energy capability is absent.
        if (m_6774_(ModCoolBoxMenuBase.OFFSET_X, offsetY, 160, 8, pMouseX, pMouseY)) {
            constructActiveStatusTooltip(blockEntity, tooltips);
        }
        blockEntity.getCapability(ForgeCapabilities.ENERGY).ifPresent(handler -> {
            if (m_6774_(ModCoolBoxMenuBase.OFFSET_X, offsetY, 160, 8, pMouseX, pMouseY)) {
                int energyStored = handler.getEnergyStored();
                int maxEnergy = handler.getMaxEnergyStored();
                int energyRate = blockEntity.getConfig().ENERGY.CONSUMPTION_RATE;
                // Skips the time estimate when the rate is zero, which would divide by zero, or
                // when nothing is stored.
                if(energyRate > 0 && energyStored > 0) {
                    // Rate is per tick, so stored divided by rate gives ticks and dividing by 20
                    // gives seconds; 24000 stored at 40 per tick gives 600 ticks, 30 seconds, and
                    // integer division drops any remainder.
                    int ticksLeft = energyStored / energyRate;
                    int secondsLeft = ticksLeft / 20;
                    Component formatted = ModUtils.formatTimeComponentDHMS(secondsLeft);
                    tooltips.add(Component.m_237110_("text.appliances.common.time_left", formatted).m_7532_());
                }
                // An empty line separates the status and time lines from the figures below.
                tooltips.add(Component.m_237119_().m_7532_());
                tooltips.add(Component.m_237110_("text.appliances.energy.storage", energyStored, maxEnergy).m_130940_(ChatFormatting.GRAY).m_7532_());
                tooltips.add(Component.m_237110_("text.appliances.energy.rate", energyRate).m_130940_(ChatFormatting.DARK_GRAY).m_7532_());
                tooltips.add(Component.m_237110_("text.appliances.energy.max_transfer", blockEntity.getConfig().ENERGY.MAX_TRANSFER).m_130940_(ChatFormatting.DARK_GRAY).m_7532_());
            }
        });    
    }
    
    protected void renderEnergyBackground(GuiGraphics pGuiGraphics, int x, int y) {
        // Panel starts under the storage rows and copies from texture row 35 with a height chosen
        // by the menu.
        pGuiGraphics.m_280218_(getTexture(), x, y + ModCoolBoxMenuBase.HEADER_HEIGHT + f_97732_.getStorageHeight(), 0, 35, ModCoolBoxMenuBase.WINDOW_WIDTH, f_97732_.getDynamicEnergyBgHeight());
    }
    
    protected void renderEnergyBar(GuiGraphics pGuiGraphics, int x, int y) {
        this.f_97732_.parentBlockEntity.getCapability(ForgeCapabilities.ENERGY).ifPresent(handler -> {
            int energyStored = handler.getEnergyStored();
            int maxEnergy = handler.getMaxEnergyStored();
            // Skips drawing when empty, and the maxEnergy check keeps the division below from
            // dividing by zero.
            if (maxEnergy > 0 && energyStored > 0) {
                final int energyBarWidth = 162;
                // Scales to a 162-pixel bar; 5000 of 10000 gives 81 pixels.
                int scaledWidth = (int) ((float) energyStored / maxEnergy * energyBarWidth);
                // Keeps a sliver visible for tiny amounts; 1 of 100000 scales to 0 and is raised
                // to 2.
                scaledWidth = Math.max(2, scaledWidth);
                // Bar graphics sit at texture row 184, one pixel left of OFFSET_X and 4 below the
                // panel top, matching the energy hover region.
                pGuiGraphics.m_280218_(getTexture(), x + ModCoolBoxMenuBase.OFFSET_X - 1, y + ModCoolBoxMenuBase.HEADER_HEIGHT + f_97732_.getStorageHeight() + 4, 0, 184, scaledWidth, 10);
            }
        });
    }
    
    protected void constructSolidCoolantTooltip(List<FormattedCharSequence> tooltips, int pMouseX, int pMouseY) {
        ModCoolBoxBlockEntityBase blockEntity = f_97732_.parentBlockEntity;
        // The solid coolant list is shown only while slot 0 is empty; any item in it suppresses
        // the whole section.
        if(!blockEntity.getItems().getStackInSlot(0).m_41619_()) return;
        // Sits below the energy panel plus one pixel, the same y the fluid tank tooltip uses.
        int offsetY = ModCoolBoxMenuBase.HEADER_HEIGHT + f_97732_.getStorageHeight() + 4 + f_97732_.getDynamicEnergyBgHeight() + 1;
        if (m_6774_(ModCoolBoxMenuBase.OFFSET_X, offsetY, 16, 16, pMouseX, pMouseY)) {
            // First line states that one coolant bucket yields one bucket volume, before the
            // configured solid coolants.
            tooltips.add(Component.m_237110_("text.appliances.fluid.solid_coolant", new ItemStack(ModFluids.LIQUID_COOLANT_BUCKET.get()).m_41611_(), ModUtils.toBucketReadableFormat(FluidType.BUCKET_VOLUME)).m_130940_(ChatFormatting.GRAY).m_7532_());
            Map<Item, Integer> solidCoolants = ConfigCommon.CACHE.MISC.SOLID_COOLANTS;
            // One line per configured item and its fluid amount, in the map's iteration order.
            for (Map.Entry<Item, Integer> solidCoolant : solidCoolants.entrySet()) {
                Component itemName = new ItemStack(solidCoolant.getKey()).m_41611_();
                tooltips.add(Component.m_237110_("text.appliances.fluid.solid_coolant", itemName, ModUtils.toBucketReadableFormat(solidCoolant.getValue())).m_130940_(ChatFormatting.GRAY).m_7532_());
            }
        }
    }
    
    protected void constructFluidTooltip(List<FormattedCharSequence> tooltips, int pMouseX, int pMouseY) {
        ModCoolBoxBlockEntityBase blockEntity = f_97732_.parentBlockEntity;
        int offsetY = ModCoolBoxMenuBase.HEADER_HEIGHT + f_97732_.getStorageHeight() + 4 + f_97732_.getDynamicEnergyBgHeight() + 1;
        // The 64 by 16 region at x 38 matches the size given to the tank renderer and where
        // renderFluidTank draws it.
        if (m_6774_(38, offsetY, 64, 16, pMouseX, pMouseY)) {
            constructActiveStatusTooltip(blockEntity, tooltips);
        }
        blockEntity.getCapability(ForgeCapabilities.FLUID_HANDLER).ifPresent(handler -> {
            if (m_6774_(38, offsetY, 64, 16, pMouseX, pMouseY)) {
                int fluidStored = handler.getFluidInTank(0).getAmount();
                int maxFluid = handler.getTankCapacity(0);
                int fluidRate = blockEntity.getConfig().COOLANT.FLUID_CONSUMPTION_RATE;
                if(fluidRate > 0 && fluidStored > 0) {
                    // Here stored divided by rate is passed straight as seconds with no division
                    // by 20; 4000 stored at 10 gives 400 seconds.
                    int secondsLeft = fluidStored / fluidRate;
                    Component formatted = ModUtils.formatTimeComponentDHMS(secondsLeft);
                    tooltips.add(Component.m_237110_("text.appliances.common.time_left", formatted).m_7532_());
                }
                tooltips.add(Component.m_237119_().m_7532_());
                // The name comes from the menu's fluid stack, while the amounts above come from
                // tank 0 of the capability.
                FluidStack fluidStack = f_97732_.getFluidStack();
                Fluid fluid = fluidStack.getFluid();
                // Shows the fluid name in aqua unless the fluid is Fluids.f_76191_, in which case
                // the empty text is shown.
                tooltips.add(!fluid.m_6212_(Fluids.f_76191_) ? Component.m_237113_(fluidStack.getDisplayName().getString()).m_130940_(ChatFormatting.AQUA).m_7532_() : Component.m_237115_("text.appliances.empty").m_7532_());
                // A stored amount of zero is passed as a plain 0 instead of being formatted.
                tooltips.add(Component.m_237110_("text.appliances.fluid.storage", fluidStored > 0 ? ModUtils.toBucketReadableFormat(fluidStored) : 0, ModUtils.toBucketReadableFormat(maxFluid)).m_130940_(ChatFormatting.GRAY).m_7532_());
                tooltips.add(Component.m_237110_("text.appliances.fluid.rate", ModUtils.toBucketReadableFormat(fluidRate)).m_130940_(ChatFormatting.DARK_GRAY).m_7532_());
                tooltips.add(Component.m_237110_("text.appliances.fluid.max_transfer", ModUtils.toBucketReadableFormat(blockEntity.getConfig().COOLANT.FLUID_MAX_TRANSFER)).m_130940_(ChatFormatting.DARK_GRAY).m_7532_());
            }
        }); 
    }
    
    protected void initFluidTankRenderer() {
        // Tank capacity comes from this machine's coolant config; the 64 by 16 size matches the
        // hover and draw area.
        fluidTankRenderer = new ModFluidTankRenderer(f_97732_.parentBlockEntity.getConfig().COOLANT.FLUID_MAX_CAPACITY, true, true, 64, 16);
    }
    
    protected void renderCoolantBackground(GuiGraphics pGuiGraphics, int x, int y) {
        // Coolant panel copies from texture row 49 and sits below the storage rows and the energy
        // panel height.
        pGuiGraphics.m_280218_(getTexture(), x, y + ModCoolBoxMenuBase.HEADER_HEIGHT + f_97732_.getStorageHeight() + f_97732_.getDynamicEnergyBgHeight(), 0, 49, ModCoolBoxMenuBase.WINDOW_WIDTH, f_97732_.getDynamicCoolantBgHeight());
    }
    
    protected void renderFluidTank(GuiGraphics pGuiGraphics, int x, int y) {
        // Covers a draw arriving before m_7856_ has built the renderer.
        if(fluidTankRenderer == null) initFluidTankRenderer();
        // Drawn 5 pixels below the top of the coolant panel, using the menu's current fluid stack.
        fluidTankRenderer.render(pGuiGraphics.m_280168_(), x + 38, y + ModCoolBoxMenuBase.HEADER_HEIGHT + f_97732_.getStorageHeight() + f_97732_.getDynamicEnergyBgHeight() + 4 + 1, f_97732_.getFluidStack());
    }

}
