// Stand-in for Minecraft 1.20.1 (not the game's code): the vanilla sounds the mod and the stand-in name; each registers itself.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundEvents {
    public static final SoundEvent f_11780_ = register("item.bucket.empty");

    public static final SoundEvent f_11783_ = register("item.bucket.fill");

    public static final SoundEvent f_11842_ = register("item.crossbow.loading_middle");

    public static final SoundEvent f_11843_ = register("item.crossbow.loading_start");

    public static final SoundEvent f_11937_ = register("block.fire.extinguish");

    public static final SoundEvent f_11939_ = register("item.crossbow.loading_end");

    public static final SoundEvent f_11942_ = register("item.flintandsteel.use");

    public static final SoundEvent f_11970_ = register("entity.generic.drink");

    public static final SoundEvent f_12031_ = register("block.lava.extinguish");

    public static final SoundEvent f_12512_ = register("entity.tnt.primed");

    public static final SoundEvent f_11913_ = register("entity.generic.explode");

    public static final SoundEvent f_12344_ = register("entity.sheep.shear");

    /**
     * The game registers these sounds in its built-in sound registry, not in the Forge registry
     * used here.
     */
    private static SoundEvent register(String path) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        SoundEvent event = SoundEvent.m_262824_(id);
        ForgeRegistries.SOUND_EVENTS.register(id, event);
        return event;
    }
}
