/*
 * Registers a single entity type, the landmine's falling block entity, in a deferred register for
 * the appliances namespace. register must attach that register to the event bus before
 * PRIMED_LANDMINE can be resolved.
 */
package net.velsalix.appliances.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.velsalix.appliances.entity.ModLandmineFallingBlockEntity;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "appliances");

    /**
     * The field is named PRIMED_LANDMINE but its registry id is falling_landmine, so anything that
     * looks the type up by id must use falling_landmine.
     */
    public static final RegistryObject<EntityType<ModLandmineFallingBlockEntity>> PRIMED_LANDMINE =
                ENTITIES.register("falling_landmine",
                        () -> EntityType.Builder.<ModLandmineFallingBlockEntity>m_20704_
                                (ModLandmineFallingBlockEntity::new, MobCategory.MISC)
                                .m_20699_(0.98F, 0.98F)
                                .m_20702_(10).m_20717_(20)
                                .m_20712_(ResourceLocation.fromNamespaceAndPath
                                        ("appliances", "falling_landmine")
                                        .toString()));

    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }
}
