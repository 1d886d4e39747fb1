// Stand-in for Minecraft 1.20.1 (not the game's code): the vanilla sounds the mod and the stand-in name; each registers itself.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundEvents {
    /** item.bucket.empty */
    public static final SoundEvent f_11780_ = register("item.bucket.empty");
    /** item.bucket.fill */
    public static final SoundEvent f_11783_ = register("item.bucket.fill");
    /** item.crossbow.loading_middle (bow drill charge, second step) */
    public static final SoundEvent f_11842_ = register("item.crossbow.loading_middle");
    /** item.crossbow.loading_start (bow drill charge, first step) */
    public static final SoundEvent f_11843_ = register("item.crossbow.loading_start");
    /** block.fire.extinguish (bow drill failure) */
    public static final SoundEvent f_11937_ = register("block.fire.extinguish");
    /** item.crossbow.loading_end (bow drill fully charged) */
    public static final SoundEvent f_11939_ = register("item.crossbow.loading_end");
    /** item.flintandsteel.use (bow drill success) */
    public static final SoundEvent f_11942_ = register("item.flintandsteel.use");
    /** entity.generic.drink */
    public static final SoundEvent f_11970_ = register("entity.generic.drink");
    /** block.lava.extinguish */
    public static final SoundEvent f_12031_ = register("block.lava.extinguish");
    /** entity.tnt.primed */
    public static final SoundEvent f_12512_ = register("entity.tnt.primed");
    /** entity.generic.explode */
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    /** entity.sheep.shear */
    public static final SoundEvent f_12344_ = register("entity.sheep.shear");

    private SoundEvents() {
    }

    private static SoundEvent register(String path) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        SoundEvent event = SoundEvent.m_262824_(id);
        ForgeRegistries.SOUND_EVENTS.register(id, event);
        return event;
    }
}
