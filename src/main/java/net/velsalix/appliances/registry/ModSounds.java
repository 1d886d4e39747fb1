/*
 * Registers the mod's freezer and landmine sound events through one deferred register under the
 * appliances namespace. Each constant is a handle that is only filled in after init has attached
 * the register to the event bus.
 */
package net.velsalix.appliances.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    /**
     * Collects every sound added by registerSound; no sound exists until init hands this register
     * to the bus.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "appliances");

    //Freezer
    public static final RegistryObject<SoundEvent> FREEZER_HUM = registerSound("block.freezer.hum");
    public static final RegistryObject<SoundEvent> FREEZER_OPEN = registerSound("block.freezer.open");
    public static final RegistryObject<SoundEvent> FREEZER_CLOSE = registerSound("block.freezer.close");
    public static final RegistryObject<SoundEvent> FREEZER_START = registerSound("block.freezer.start");
    public static final RegistryObject<SoundEvent> FREEZER_STOP = registerSound("block.freezer.stop");

    //Landmine
    public static final RegistryObject<SoundEvent> LANDMINE_BEEP = registerSound("block.landmine.beep");
    public static final RegistryObject<SoundEvent> LANDMINE_CLANK = registerSound("block.landmine.clank");
    public static final RegistryObject<SoundEvent> LANDMINE_DEPLOY = registerSound("block.landmine.deploy");
    public static final RegistryObject<SoundEvent> LANDMINE_RELEASE = registerSound("block.landmine.release");
    public static final RegistryObject<SoundEvent> LANDMINE_TRIGGER = registerSound("block.landmine.trigger");

    /**
     * Uses name both as the registry name and as the path of the sound's id, so block.freezer.hum
     * becomes appliances:block.freezer.hum. The supplier builds the SoundEvent only when the
     * register runs it.
     */
    private static RegistryObject<SoundEvent> registerSound(String name) {
        final ResourceLocation id = ResourceLocation.fromNamespaceAndPath("appliances", name);
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(id));
    }

    public static void init(IEventBus eventBus) {SOUNDS.register(eventBus);}

}
