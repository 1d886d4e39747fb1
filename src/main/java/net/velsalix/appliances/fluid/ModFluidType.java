/*
 * Defines a fluid type that carries a still texture, a flowing texture, an optional overlay
 * texture, a tint and a fog colour, all fixed at construction. The constructor hands the Forge
 * properties to FluidType and keeps the rest in final fields. initializeClient then gives the
 * client an anonymous extensions object whose methods only return those fields, so the client
 * computes none of these values. The fog colour replaces the colour the game passes in.
 */
package net.velsalix.appliances.fluid;

import java.util.function.Consumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Fluid type with its own textures, tint and fog colour. The client reads them through the
 * extensions that initializeClient hands over.
 */
public class ModFluidType extends FluidType {
    private final ResourceLocation stillTexture;
    private final ResourceLocation flowingTexture;
    private final ResourceLocation overlayTexture;
    private final int tintColor;
    private final Vector3f fogColor;

    public ModFluidType(final ResourceLocation stillTexture, final ResourceLocation flowingTexture,
                        @Nullable final ResourceLocation overlayTexture, final int tintColor,
                        final Vector3f fogColor, final Properties properties) {
        super(properties);
        this.stillTexture = stillTexture;
        this.flowingTexture = flowingTexture;
        this.overlayTexture = overlayTexture;
        this.tintColor = tintColor;
        this.fogColor = fogColor;
    }

    @Override
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
        // The anonymous object reads the enclosing instance's final fields, so it always returns
        // the values given to the constructor.
        consumer.accept(new IClientFluidTypeExtensions() {
            @Override
            public @NotNull ResourceLocation getStillTexture() {
                return stillTexture;
            }

            @Override
            public @NotNull ResourceLocation getFlowingTexture() {
                return flowingTexture;
            }

            @Override
            public @Nullable ResourceLocation getOverlayTexture() {
                return overlayTexture;
            }

            @Override
            public int getTintColor() {
                return tintColor;
            }

            @Override
            public @NotNull Vector3f modifyFogColor(Camera camera, float partialTick, ClientLevel level,
                                                    int renderDistance, float darkenWorldAmount, Vector3f fluidFogColor) {
                // Ignores the camera, tick, render distance, darkening and incoming colour, so the
                // fog is the same fixed colour in every case.
                return fogColor;
            }
        });
    }
}
