// Stand-in for Forge 47 (not Forge's code): what the mod's constructor receives: its mod bus and config registration.
package net.minecraftforge.fml.javafmlmod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    private final IEventBus modBus;
    private final String modId;
    private final List<ModConfig> configs = new ArrayList<>();

    public FMLJavaModLoadingContext(IEventBus modBus, String modId) {
        this.modBus = modBus;
        this.modId = modId;
    }

    public IEventBus getModEventBus() {
        return modBus;
    }

    /**
     * This only adds the config to the list; Forge later loads its file and posts
     * ModConfigEvent.Loading.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }

    public List<ModConfig> standInConfigs() {
        return Collections.unmodifiableList(configs);
    }
}
