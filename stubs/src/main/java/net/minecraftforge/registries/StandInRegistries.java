// Stand-in for Forge 47 (not Forge's code): holds one in-memory registry per registry key.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Keeps one in-memory registry per key, made on first get. Unlike Forge's registries, which are
 * locked once registration ends and then throw on register, these never lock, so register keeps
 * working at any time.
 */
public final class StandInRegistries {
    private static final Map<ResourceKey<?>, IForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> IForgeRegistry<T> get(ResourceKey<? extends Registry<T>> key) {
        return (IForgeRegistry<T>) REGISTRIES.computeIfAbsent(key, k -> new Impl<>((ResourceKey<Registry<T>>) k));
    }

    public static synchronized Collection<IForgeRegistry<?>> all() {
        return Collections.unmodifiableCollection(new java.util.ArrayList<>(REGISTRIES.values()));
    }

    private static final class Impl<V> implements IForgeRegistry<V> {
        private final ResourceKey<Registry<V>> key;
        private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
        private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

        Impl(ResourceKey<Registry<V>> key) {
            this.key = key;
        }

        @Override
        public ResourceKey<Registry<V>> getRegistryKey() {
            return key;
        }

        @Override
        public ResourceLocation getRegistryName() {
            return key.m_135782_();
        }

        @Override
        public synchronized void register(ResourceLocation id, V value) {
            if (id == null || value == null) {
                throw new IllegalArgumentException("Null id or value registering into " + getRegistryName());
            }
            V old = byId.get(id);
            if (old == value) return;
            if (old != null) {
                throw new IllegalStateException("Duplicate registration of " + id + " in " + getRegistryName());
            }
            ResourceLocation oldId = byValue.get(value);
            if (oldId != null) {
                throw new IllegalStateException("Object already registered as " + oldId + " in " + getRegistryName() + ", cannot register as " + id);
            }
            byId.put(id, value);
            byValue.put(value, id);
        }

        @Override
        public synchronized V getValue(ResourceLocation id) {
            return byId.get(id);
        }

        @Override
        public synchronized ResourceLocation getKey(V value) {
            return byValue.get(value);
        }

        @Override
        public synchronized boolean containsKey(ResourceLocation id) {
            return byId.containsKey(id);
        }

        @Override
        public synchronized Set<ResourceLocation> getKeys() {
            return Collections.unmodifiableSet(new LinkedHashSet<>(byId.keySet()));
        }

        @Override
        public synchronized Collection<V> getValues() {
            return Collections.unmodifiableList(new java.util.ArrayList<>(byId.values()));
        }

        @Override
        public Iterator<V> iterator() {
            return getValues().iterator();
        }

        @Override
        public String toString() {
            return "Registry[" + getRegistryName() + "]";
        }
    }
}
