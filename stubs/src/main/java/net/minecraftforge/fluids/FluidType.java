// Stand-in for Forge 47 (not Forge's code): a fluid's shared properties (name, sounds, physics numbers).
package net.minecraftforge.fluids;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundAction;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class FluidType {
    public static final int BUCKET_VOLUME = 1000;

    private String descriptionId;
    private final Map<SoundAction, SoundEvent> sounds;

    public FluidType(Properties properties) {
        this.descriptionId = properties.descriptionId;
        this.sounds = new HashMap<>(properties.sounds);
    }

    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation id = ForgeRegistries.FLUID_TYPES.get().getKey(this);
            if (id == null) return "fluid_type.unregistered";
            descriptionId = "fluid_type." + id.m_135827_() + "." + id.m_135815_();
        }
        return descriptionId;
    }

    public String getDescriptionId(FluidStack stack) {
        return getDescriptionId();
    }

    public Component getDescription(FluidStack stack) {
        return Component.m_237115_(getDescriptionId(stack));
    }

    @Nullable
    public SoundEvent getSound(SoundAction action) {
        return sounds.get(action);
    }

    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {}

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.FLUID_TYPES.get().getKey(this);
        return id != null ? id.toString() : "FluidType[" + descriptionId + "]";
    }

    public static final class Properties {
        private String descriptionId;
        private final Map<SoundAction, SoundEvent> sounds = new HashMap<>();

        private Properties() {}

        public static Properties create() {
            return new Properties();
        }

        public Properties descriptionId(String descriptionId) { this.descriptionId = descriptionId; return this; }
        /**
         * This stub's setters ignore their values, while Forge's FluidType.Properties stores them
         * and FluidType returns them through getters such as getDensity and getViscosity.
         */
        public Properties motionScale(double motionScale) { return this; }
        public Properties canSwim(boolean v) { return this; }
        public Properties canDrown(boolean v) { return this; }
        public Properties canConvertToSource(boolean v) { return this; }
        public Properties density(int v) { return this; }
        public Properties temperature(int v) { return this; }
        public Properties viscosity(int v) { return this; }

        public Properties sound(SoundAction action, SoundEvent sound) {
            sounds.put(action, sound);
            return this;
        }
    }
}
