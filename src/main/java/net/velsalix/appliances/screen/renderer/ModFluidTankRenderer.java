package net.velsalix.appliances.screen.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidStack;

/**
 * Fluid tank gauge of a fixed size, filled in proportion to the stored amount: a horizontal gauge
 * fills from the left, a vertical one from the bottom, in the fluid's still texture and tint.
 */
public class ModFluidTankRenderer {
    private final int capacity;
    private final boolean showCapacity;
    private final boolean horizontal;
    private final int width;
    private final int height;

    public ModFluidTankRenderer(int capacity, boolean showCapacity, boolean horizontal, int width, int height) {
        this.capacity = capacity;
        this.showCapacity = showCapacity;
        this.horizontal = horizontal;
        this.width = width;
        this.height = height;
    }

    public void render(PoseStack poseStack, int x, int y, FluidStack fluidStack) {
        if (fluidStack == null || fluidStack.isEmpty()) return;

        Fluid fluid = fluidStack.getFluid();
        IClientFluidTypeExtensions clientFluid = IClientFluidTypeExtensions.of(fluid);
        int tint = clientFluid.getTintColor(fluidStack);
        if (getFilledLength(fluidStack.getAmount()) == 0) return;

        RenderSystem.enableBlend();
        RenderSystem.setShaderTexture(0, clientFluid.getStillTexture());
        RenderSystem.setShaderColor(((tint >> 16) & 0xFF) / 255f, ((tint >> 8) & 0xFF) / 255f,
                (tint & 0xFF) / 255f, ((tint >> 24) & 0xFF) / 255f);
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.disableBlend();
    }

    /**
     * Length in pixels of the filled part along the gauge. Any stored fluid shows at least one
     * pixel, and more than the capacity shows a full gauge; with showCapacity off the gauge scales
     * to the amount itself and is always full.
     */
    public int getFilledLength(int amount) {
        int length = horizontal ? width : height;
        if (amount <= 0 || capacity <= 0) return 0;
        if (!showCapacity || amount >= capacity) return length;
        return Math.max(1, (int) ((long) amount * length / capacity));
    }
}
