// Stand-in for Forge 47 (not Forge's code): a fluid type's client look (textures, tint), taken from FluidType.initializeClient.
package net.minecraftforge.client.extensions.common;

import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidType;

import org.joml.Vector3f;

public interface IClientFluidTypeExtensions {
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {
    };

    static IClientFluidTypeExtensions of(Fluid fluid) {
        return of(fluid.getFluidType());
    }

    static IClientFluidTypeExtensions of(FluidType type) {
        synchronized (Cache.BY_TYPE) {
            // initializeClient runs on the first lookup of each type and its result is cached,
            // while Forge calls it once when the FluidType is constructed.
            return Cache.BY_TYPE.computeIfAbsent(type, t -> {
                IClientFluidTypeExtensions[] found = {DEFAULT};
                t.initializeClient(ext -> found[0] = ext);
                return found[0];
            });
        }
    }

    default int getTintColor() {
        return 0xFFFFFFFF;
    }

    default int getTintColor(FluidStack stack) {
        return getTintColor();
    }

    default Vector3f modifyFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistance,
                                    float darkenWorldAmount, Vector3f fluidFogColor) {
        return fluidFogColor;
    }

    @Nullable
    default ResourceLocation getStillTexture() {
        return null;
    }

    @Nullable
    default ResourceLocation getFlowingTexture() {
        return null;
    }

    @Nullable
    default ResourceLocation getOverlayTexture() {
        return null;
    }

    final class Cache {
        private static final Map<FluidType, IClientFluidTypeExtensions> BY_TYPE = new WeakHashMap<>();
    }
}
