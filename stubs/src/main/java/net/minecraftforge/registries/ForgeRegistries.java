// Stand-in for Forge 47 (not Forge's code): the registries the mod and the vanilla stand-in content use.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;

/**
 * Only these eight registries and keys exist here; Forge's ForgeRegistries also holds many others,
 * such as ENCHANTMENTS and POTIONS.
 */
public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = StandInRegistries.get(Keys.BLOCKS);
    public static final IForgeRegistry<Fluid> FLUIDS = StandInRegistries.get(Keys.FLUIDS);
    public static final IForgeRegistry<Item> ITEMS = StandInRegistries.get(Keys.ITEMS);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = StandInRegistries.get(Keys.SOUND_EVENTS);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = StandInRegistries.get(Keys.ENTITY_TYPES);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = StandInRegistries.get(Keys.BLOCK_ENTITY_TYPES);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = StandInRegistries.get(Keys.MENU_TYPES);
    public static final Supplier<IForgeRegistry<FluidType>> FLUID_TYPES = () -> StandInRegistries.get(Keys.FLUID_TYPES);

    public static final class Keys {
        public static final ResourceKey<Registry<Block>> BLOCKS = key("minecraft", "block");
        public static final ResourceKey<Registry<Fluid>> FLUIDS = key("minecraft", "fluid");
        public static final ResourceKey<Registry<Item>> ITEMS = key("minecraft", "item");
        public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENTS = key("minecraft", "sound_event");
        public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = key("minecraft", "entity_type");
        public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPES = key("minecraft", "block_entity_type");
        public static final ResourceKey<Registry<MenuType<?>>> MENU_TYPES = key("minecraft", "menu");
        public static final ResourceKey<Registry<FluidType>> FLUID_TYPES = key("forge", "fluid_type");

        private static <T> ResourceKey<Registry<T>> key(String namespace, String path) {
            return ResourceKey.m_135788_(new ResourceLocation(namespace, path));
        }
    }
}
