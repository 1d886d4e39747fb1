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
    private final double motionScale;
    private final boolean canPushEntity;
    private final boolean canSwim;
    private final boolean canDrown;
    private final float fallDistanceModifier;
    private final boolean canExtinguish;
    private final boolean canConvertToSource;
    private final boolean supportsBoating;
    private final boolean canHydrate;
    private final int lightLevel;
    private final int density;
    private final int temperature;
    private final int viscosity;
    private final Map<SoundAction, SoundEvent> sounds;

    public FluidType(Properties properties) {
        this.descriptionId = properties.descriptionId;
        this.motionScale = properties.motionScale;
        this.canPushEntity = properties.canPushEntity;
        this.canSwim = properties.canSwim;
        this.canDrown = properties.canDrown;
        this.fallDistanceModifier = properties.fallDistanceModifier;
        this.canExtinguish = properties.canExtinguish;
        this.canConvertToSource = properties.canConvertToSource;
        this.supportsBoating = properties.supportsBoating;
        this.canHydrate = properties.canHydrate;
        this.lightLevel = properties.lightLevel;
        this.density = properties.density;
        this.temperature = properties.temperature;
        this.viscosity = properties.viscosity;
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

    public Component getDescription() {
        return Component.m_237115_(getDescriptionId());
    }

    public Component getDescription(FluidStack stack) {
        return Component.m_237115_(getDescriptionId(stack));
    }

    @Nullable
    public SoundEvent getSound(SoundAction action) {
        return sounds.get(action);
    }

    public double motionScale(net.minecraft.world.entity.Entity entity) { return motionScale; }
    public boolean canPushEntity(net.minecraft.world.entity.Entity entity) { return canPushEntity; }
    public boolean canSwim(net.minecraft.world.entity.Entity entity) { return canSwim; }
    public boolean canDrownIn(net.minecraft.world.entity.LivingEntity entity) { return canDrown; }
    public float getFallDistanceModifier(net.minecraft.world.entity.Entity entity) { return fallDistanceModifier; }
    public boolean canExtinguish(net.minecraft.world.entity.Entity entity) { return canExtinguish; }
    public boolean canConvertToSource(FluidStack stack) { return canConvertToSource; }
    public boolean supportsBoating(net.minecraft.world.entity.Entity boat) { return supportsBoating; }
    public boolean canHydrate(net.minecraft.world.entity.Entity entity) { return canHydrate; }
    public int getLightLevel() { return lightLevel; }
    public int getDensity() { return density; }
    public int getTemperature() { return temperature; }
    public int getViscosity() { return viscosity; }

    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {}

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.FLUID_TYPES.get().getKey(this);
        return id != null ? id.toString() : "FluidType[" + descriptionId + "]";
    }

    public static final class Properties {
        private String descriptionId;
        private double motionScale = 0.014D;
        private boolean canPushEntity = true;
        private boolean canSwim = true;
        private boolean canDrown = true;
        private float fallDistanceModifier = 0.5F;
        private boolean canExtinguish = false;
        private boolean canConvertToSource = false;
        private boolean supportsBoating = false;
        private boolean canHydrate = false;
        private int lightLevel = 0;
        private int density = 1000;
        private int temperature = 300;
        private int viscosity = 1000;
        private final Map<SoundAction, SoundEvent> sounds = new HashMap<>();

        private Properties() {}

        public static Properties create() {
            return new Properties();
        }

        public Properties descriptionId(String descriptionId) { this.descriptionId = descriptionId; return this; }
        public Properties motionScale(double motionScale) { this.motionScale = motionScale; return this; }
        public Properties canPushEntity(boolean v) { this.canPushEntity = v; return this; }
        public Properties canSwim(boolean v) { this.canSwim = v; return this; }
        public Properties canDrown(boolean v) { this.canDrown = v; return this; }
        public Properties fallDistanceModifier(float v) { this.fallDistanceModifier = v; return this; }
        public Properties canExtinguish(boolean v) { this.canExtinguish = v; return this; }
        public Properties canConvertToSource(boolean v) { this.canConvertToSource = v; return this; }
        public Properties supportsBoating(boolean v) { this.supportsBoating = v; return this; }
        public Properties canHydrate(boolean v) { this.canHydrate = v; return this; }
        public Properties lightLevel(int v) { this.lightLevel = v; return this; }
        public Properties density(int v) { this.density = v; return this; }
        public Properties temperature(int v) { this.temperature = v; return this; }
        public Properties viscosity(int v) { this.viscosity = v; return this; }

        public Properties sound(SoundAction action, SoundEvent sound) {
            sounds.put(action, sound);
            return this;
        }
    }
}
