// Stand-in for Forge 47 (not Forge's code): a registry of game objects by id.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    ResourceLocation getRegistryName();

    /** Registers {@code value} under {@code key} (vanilla content and DeferredRegister use this). */
    void register(ResourceLocation key, V value);

    /** The value registered under {@code key}, or null. */
    V getValue(ResourceLocation key);

    /** The id of {@code value}, or null when it is not registered. */
    ResourceLocation getKey(V value);

    boolean containsKey(ResourceLocation key);

    boolean containsValue(V value);

    boolean isEmpty();

    /** Ids in registration order. */
    Set<ResourceLocation> getKeys();

    /** Values in registration order. */
    Collection<V> getValues();

    Set<Map.Entry<ResourceKey<V>, V>> getEntries();
}
