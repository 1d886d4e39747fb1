// Stand-in for Forge 47 (not Forge's code): the host: loads the mod in the game's order, holds the world, ticks it and runs console commands.
package net.minecraftforge.fml;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.StandInRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StandInHost {
    private static final Logger LOGGER = LoggerFactory.getLogger("StandInHost");
    private static final String MOD_PACKAGE = "net.velsalix";
    private static final String[] VANILLA_CONTENT = {
            "net.minecraft.sounds.SoundEvents",
            "net.minecraft.world.level.material.Fluids",
            "net.minecraft.world.level.block.Blocks",
            "net.minecraft.world.item.Items",
    };

    private static boolean started;
    private static Path gameDir = Paths.get("");
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    private static final List<FMLJavaModLoadingContext> CONTEXTS = new ArrayList<>();
    private static final List<ModConfig> CONFIGS = new ArrayList<>();
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRATION_ORDER = new ArrayList<>();
    private static IEventBus modBus;
    private static ServerLevel server;
    private static ClientLevel client;
    private static ServerPlayer player;
    private static CommandDispatcher<CommandSourceStack> dispatcher;
    private static Path configFile;

    public static synchronized void setGameDir(Path dir) {
        if (started) throw new IllegalStateException("The host has already started");
        gameDir = dir;
    }

    public static synchronized void start() {
        if (started) return;
        started = true;

        for (String name : VANILLA_CONTENT) {
            try {
                Class.forName(name, true, StandInClasspath.loader());
            } catch (ClassNotFoundException e) {
                LOGGER.warn("Vanilla content class {} is missing", name);
            }
        }

        List<Class<?>> modClasses = new ArrayList<>();
        List<Class<?>> subscribers = new ArrayList<>();
        for (String name : StandInClasspath.classNames(MOD_PACKAGE)) {
            Class<?> cls;
            try {
                cls = Class.forName(name, false, StandInClasspath.loader());
            } catch (ClassNotFoundException | LinkageError e) {
                LOGGER.warn("Skipping class {}: {}", name, e.toString());
                continue;
            }
            if (cls.isAnnotationPresent(Mod.class)) modClasses.add(cls);
            if (cls.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(cls);
        }
        if (modClasses.isEmpty()) throw new IllegalStateException("No @Mod class found under " + MOD_PACKAGE);
        for (Class<?> cls : modClasses) {
            String modId = cls.getAnnotation(Mod.class).value();
            MOD_BUSES.put(modId, new EventBus("mod:" + modId));
        }
        modBus = MOD_BUSES.values().iterator().next();

        // Each subscriber is registered whatever Dists its annotation's value lists, so
        // client-only subscribers load here too, unlike Forge, which registers a subscriber only
        // when its Dists include the running one.
        for (Class<?> cls : subscribers) {
            Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub.bus() == Mod.EventBusSubscriber.Bus.MOD) {
                // An empty modid here always falls back to the first @Mod class found by the class
                // scan, whereas Forge uses the mod whose file contains the subscriber class.
                IEventBus bus = sub.modid().isEmpty() ? modBus : MOD_BUSES.get(sub.modid());
                if (bus == null) throw new IllegalStateException(cls.getName() + " subscribes to the bus of unknown mod " + sub.modid());
                bus.register(cls);
            } else {
                MinecraftForge.EVENT_BUS.register(cls);
            }
        }

        for (Class<?> cls : modClasses) {
            String modId = cls.getAnnotation(Mod.class).value();
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(MOD_BUSES.get(modId), modId);
            CONTEXTS.add(context);
            construct(cls, context);
        }

        REGISTRATION_ORDER.add(ForgeRegistries.Keys.FLUID_TYPES);
        REGISTRATION_ORDER.add(ForgeRegistries.Keys.FLUIDS);
        REGISTRATION_ORDER.add(ForgeRegistries.Keys.BLOCKS);
        REGISTRATION_ORDER.add(ForgeRegistries.Keys.ITEMS);
        REGISTRATION_ORDER.add(ForgeRegistries.Keys.BLOCK_ENTITY_TYPES);
        REGISTRATION_ORDER.add(ForgeRegistries.Keys.ENTITY_TYPES);
        REGISTRATION_ORDER.add(ForgeRegistries.Keys.MENU_TYPES);
        REGISTRATION_ORDER.add(Registries.f_279569_);
        REGISTRATION_ORDER.add(ForgeRegistries.Keys.SOUND_EVENTS);
        for (IForgeRegistry<?> registry : StandInRegistries.all()) {
            if (!REGISTRATION_ORDER.contains(registry.getRegistryKey())) REGISTRATION_ORDER.add(registry.getRegistryKey());
        }
        for (ResourceKey<? extends Registry<?>> key : REGISTRATION_ORDER) {
            StandInRegistries.get(castKey(key));
            postToModBuses(new RegisterEvent(key));
        }

        for (FMLJavaModLoadingContext context : CONTEXTS) {
            for (ModConfig config : context.standInConfigs()) {
                Path file = gameDir.resolve("config").resolve(config.getFileName()).toAbsolutePath().normalize();
                config.getSpec().standInLoad(file);
                CONFIGS.add(config);
                if (configFile == null) configFile = file;
                MOD_BUSES.get(config.getModId()).post(new ModConfigEvent.Loading(config));
            }
        }

        FMLCommonSetupEvent common = new FMLCommonSetupEvent();
        postSetup(common);

        server = new ServerLevel();
        client = new ClientLevel();
        server.setClientMirror(client);
        player = new ServerPlayer(server, "Player");
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = client;
        mc.f_91074_ = new LocalPlayer(client);

        postSetup(new FMLClientSetupEvent());
        postToModBuses(new EntityRenderersEvent.RegisterRenderers());
        postToModBuses(new RegisterColorHandlersEvent.Block(mc.blockColors));
        postToModBuses(new RegisterColorHandlersEvent.Item(mc.itemColors, mc.blockColors));

        dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    private static void construct(Class<?> cls, FMLJavaModLoadingContext context) {
        try {
            Object instance;
            try {
                Constructor<?> ctor = cls.getDeclaredConstructor(FMLJavaModLoadingContext.class);
                ctor.setAccessible(true);
                instance = ctor.newInstance(context);
            } catch (NoSuchMethodException e) {
                Constructor<?> ctor = cls.getDeclaredConstructor();
                ctor.setAccessible(true);
                instance = ctor.newInstance();
            }
            LOGGER.info("Constructed mod {}", instance.getClass().getName());
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            throw new IllegalStateException("Failed to construct " + cls.getName(), cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct " + cls.getName(), e);
        }
    }

    /**
     * Each mod bus gets the event in turn on the calling thread, and the enqueued work runs
     * straight after. Forge instead dispatches these setup events to mods in parallel and runs
     * enqueued work later on the main thread.
     */
    private static void postSetup(ParallelDispatchEvent event) {
        postToModBuses(event);
        event.runEnqueuedWork();
    }

    private static void postToModBuses(net.minecraftforge.eventbus.api.Event event) {
        for (IEventBus bus : MOD_BUSES.values()) bus.post(event);
    }

    @SuppressWarnings("unchecked")
    private static ResourceKey<? extends Registry<Object>> castKey(ResourceKey<? extends Registry<?>> key) {
        return (ResourceKey<? extends Registry<Object>>) (ResourceKey<?>) key;
    }

    public static synchronized void tick() {
        checkStarted();
        for (ModConfig config : CONFIGS) {
            if (config.getSpec().standInPollReloaded()) {
                MOD_BUSES.get(config.getModId()).post(new ModConfigEvent.Reloading(config));
            }
        }
        server.standInTick();
        client.standInTick();
        Minecraft.m_91087_().standInTick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public static synchronized String runCommand(String line) {
        checkStarted();
        String command = line.trim();
        if (command.startsWith("/")) command = command.substring(1);
        List<String> out = new ArrayList<>();
        CommandSourceStack console = new CommandSourceStack(4, message -> out.add(message.getString()));
        try {
            dispatcher.execute(command, console);
        } catch (CommandSyntaxException e) {
            out.add(e.getMessage());
        } catch (RuntimeException e) {
            LOGGER.error("Command '{}' failed", command, e);
            out.add("An unexpected error occurred trying to execute that command: " + e);
        }
        return String.join("\n", out);
    }

    private static void checkStarted() {
        if (!started) throw new IllegalStateException("StandInHost.start() has not been called");
    }

    public static ServerLevel server() {
        return server;
    }

    public static ClientLevel client() {
        return client;
    }

    public static ServerPlayer player() {
        return player;
    }

    public static CommandDispatcher<CommandSourceStack> dispatcher() {
        return dispatcher;
    }

    public static Path configFile() {
        return configFile;
    }

    public static List<IForgeRegistry<?>> registriesInOrder() {
        List<IForgeRegistry<?>> out = new ArrayList<>();
        for (ResourceKey<? extends Registry<?>> key : REGISTRATION_ORDER) out.add(StandInRegistries.get(castKey(key)));
        return Collections.unmodifiableList(out);
    }
}
