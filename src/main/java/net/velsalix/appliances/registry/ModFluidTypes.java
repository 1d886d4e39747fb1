/*
 * Defines texture locations and registers the liquid coolant's fluid type in a deferred register
 * for the appliances namespace. The static register factory wraps its arguments in a supplier, so
 * each ModFluidType is built only when the registry fires. The second register overload, which
 * takes an event bus, attaches that register and must run for the entries to exist. The water and
 * lava locations point at the default namespace; the molten ones point at this mod's own textures.
 */
package net.velsalix.appliances.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.common.SoundAction;
import net.minecraftforge.common.SoundActions;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.velsalix.appliances.fluid.ModFluidType;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class ModFluidTypes {
    public static final ResourceLocation WATER_STILL = ResourceLocation.withDefaultNamespace("block/water_still");
    public static final ResourceLocation WATER_FLOW = ResourceLocation.withDefaultNamespace("block/water_flow");
    public static final ResourceLocation WATER_OVERLAY = ResourceLocation.withDefaultNamespace("block/water_overlay");
    public static final ResourceLocation LAVA_STILL = ResourceLocation.withDefaultNamespace("block/lava_still");
    public static final ResourceLocation LAVA_FLOW = ResourceLocation.withDefaultNamespace("block/lava_flow");
    public static final ResourceLocation MOLTEN_STILL = ResourceLocation.fromNamespaceAndPath
            ("appliances","block/molten_still");
    public static final ResourceLocation MOLTEN_FLOW = ResourceLocation.fromNamespaceAndPath
            ("appliances","block/molten_flow");
    public static final ResourceLocation MOLTEN_OVERLAY = ResourceLocation.fromNamespaceAndPath
            ("appliances","block/molten_overlay");

    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "appliances");

    /**
     * The low three bytes of the tint, 0x34, 0x8F and 0xEB, are 52, 143 and 235, the same channels
     * the fog vector turns into 0 to 1 floats by dividing each by 255.
     */
    public static final RegistryObject<FluidType> LIQUID_COOLANT_TYPE = register("liquid_coolant",
            MOLTEN_STILL ,MOLTEN_FLOW, MOLTEN_OVERLAY,  0xA1348FEB, new Vector3f(
                    52f / 255f, 143f / 255f, 235f / 255f),
            FluidType.Properties.create()
                    .sound(SoundActions.BUCKET_FILL, SoundEvents.f_11783_)
                    .sound(SoundActions.BUCKET_EMPTY, SoundEvents.f_11780_)
                    .sound(SoundActions.FLUID_VAPORIZE, SoundEvents.f_12031_)
                    .sound(SoundAction.get("drink"), SoundEvents.f_11970_)
                    .density(3500).viscosity(5000).temperature(1).motionScale(0.0023)
                    .canSwim(false).canDrown(true).canConvertToSource(false));


    /**
     * The supplier captures every argument, including the one Properties object, and the overlay
     * may be null as its annotation allows. The two static methods named register differ only in
     * their parameters, so a call with a name picks this factory and a call with an event bus
     * picks the attach method.
     */
    public static RegistryObject<FluidType> register(String name, ResourceLocation stillTexture, ResourceLocation
            flowingTexture, @Nullable ResourceLocation overlayTexture, int tintColor, Vector3f fogColor, FluidType.Properties properties) {
        return FLUID_TYPES.register(name, () -> new ModFluidType(stillTexture, flowingTexture,
                overlayTexture, tintColor, fogColor, properties));
    }

    public static void register(IEventBus eventBus){
        FLUID_TYPES.register(eventBus);
    }

}
