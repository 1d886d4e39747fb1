package net.velsalix.appliances.screen.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidStack;

import org.joml.Matrix4f;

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
        int filled = getFilledLength(fluidStack.getAmount());
        if (filled == 0) return;
        TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(clientFluid.getStillTexture());

        RenderSystem.enableBlend();
        RenderSystem.setShaderTexture(0, InventoryMenu.f_39692_);
        RenderSystem.setShaderColor(((tint >> 16) & 0xFF) / 255f, ((tint >> 8) & 0xFF) / 255f,
                (tint & 0xFF) / 255f, ((tint >> 24) & 0xFF) / 255f);
        RenderSystem.setShader(GameRenderer::m_172817_);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        // The filled part sits on the gauge's left or bottom edge; 16 px tiles go right and up
        // from its bottom-left corner, the last in each direction cut along with its UVs.
        int filledWidth = horizontal ? filled : width;
        int filledHeight = horizontal ? height : filled;
        float u0 = sprite.m_118409_(), uSpan = sprite.m_118410_() - u0;
        float v0 = sprite.m_118411_(), vSpan = sprite.m_118412_() - v0;
        for (int dx = 0; dx < filledWidth; dx += 16) {
            for (int dy = 0; dy < filledHeight; dy += 16) {
                int tileWidth = Math.min(16, filledWidth - dx);
                int tileHeight = Math.min(16, filledHeight - dy);
                float x0 = x + dx, x1 = x0 + tileWidth;
                float y1 = y + height - dy, y0 = y1 - tileHeight;
                float u1 = u0 + uSpan * tileWidth / 16f;
                float v1 = v0 + vSpan * tileHeight / 16f;
                buffer.m_252986_(matrix, x0, y1, 0).m_7421_(u0, v1).m_5752_();
                buffer.m_252986_(matrix, x1, y1, 0).m_7421_(u1, v1).m_5752_();
                buffer.m_252986_(matrix, x1, y0, 0).m_7421_(u1, v0).m_5752_();
                buffer.m_252986_(matrix, x0, y0, 0).m_7421_(u0, v0).m_5752_();
            }
        }
        Tesselator.m_85913_().m_85914_();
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
