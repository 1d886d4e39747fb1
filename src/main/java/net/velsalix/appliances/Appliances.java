/*
 * Entry point the mod loader builds once. The constructor wires each content registry to the mod
 * event bus, loads the common config spec, and hooks command registration and this instance onto
 * the global Forge bus. Later, during common setup, the network and item tags are registered
 * directly, while flammability setup is queued to run afterwards on the main thread.
 */
package net.velsalix.appliances;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.velsalix.appliances.registry.ModBlockEntityTypes;
import net.velsalix.appliances.registry.ModBlocks;
import net.velsalix.appliances.registry.ModCommands;
import net.velsalix.appliances.registry.ModEntities;
import net.velsalix.appliances.registry.ModFluidTypes;
import net.velsalix.appliances.registry.ModFluids;
import net.velsalix.appliances.registry.ModItems;
import net.velsalix.appliances.registry.ModMenus;
import net.velsalix.appliances.registry.ModNetwork;
import net.velsalix.appliances.registry.ModSounds;
import net.velsalix.appliances.registry.ModTabs;
import net.velsalix.appliances.registry.data.ModFlammableBlocks;
import net.velsalix.appliances.registry.tag.ModItemTags;

import org.slf4j.Logger;

@Mod(Appliances.MOD_ID)
public class Appliances {

    /**
     * Identifier passed to the mod annotation. It must match the mod id declared in the mod
     * metadata, or the loader will not construct this class.
     */
    public static final String MOD_ID = "appliances";
    public static final Logger LOGGER = LogUtils.getLogger();
    public static final boolean DEBUG = true;

    public Appliances(FMLJavaModLoadingContext context)
    {
        // Get mod event bus
        IEventBus modEventBus = context.getModEventBus();

        // Get Forge's event bus
        IEventBus forgeEventBus = MinecraftForge.EVENT_BUS;

        // register listeners
        modEventBus.addListener(this::commonSetup);

        // toml configs
        context.registerConfig(ModConfig.Type.COMMON, ConfigCommon.SPEC);

        // register items, blocks, block entities, entities, menus, fluids, tabs and sounds
        ModItems.init(modEventBus);
        // Each registry only hands its deferred entries to the bus here. The entries themselves
        // are created later, when the bus fires its registration events.
        ModBlocks.init(modEventBus);
        ModBlockEntityTypes.init(modEventBus);
        ModEntities.register(modEventBus);
        ModMenus.init(modEventBus);
        ModFluids.register(modEventBus);
        ModFluidTypes.register(modEventBus);
        ModTabs.init(modEventBus);
        ModSounds.init(modEventBus);


        // Command registration goes on the Forge bus rather than the mod bus, because the
        // dispatcher event is a game event, not a loading event.
        forgeEventBus.addListener(this::onRegisterCommands);

        // register listener objects
        forgeEventBus.register(this);
    }

    // Common setup event
    private void commonSetup(final FMLCommonSetupEvent event)
    {
        // register network and tags, then enqueue flammability setup
        ModNetwork.register();
        ModItemTags.register();
        // Common setup runs in parallel with other mods. Queued work runs afterwards on the main
        // thread, so the flammability table is filled without racing other mods' setup.
        event.enqueueWork(() ->
        {
                ModFlammableBlocks.init();
        });
    }

    private void onRegisterCommands(final RegisterCommandsEvent event)
    {
        ModCommands.register(event.getDispatcher());
    }


    // You can use SubscribeEvent and let the Event Bus discover methods to call
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {

    }
}
