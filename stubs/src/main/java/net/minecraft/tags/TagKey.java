// Stand-in for Minecraft 1.20.1 (not the game's code): a tag name in a registry; membership read from data/<ns>/tags JSON on the classpath.
package net.minecraft.tags;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.StandInClasspath;

/**
 * Tag members here come from tag JSON files on the classpath and are cached for good. The game's
 * TagKey has no contains or members method; the game binds tags to registry entries when data
 * packs load.
 */
public record TagKey<T>(ResourceKey<? extends Registry<T>> f_203867_, ResourceLocation f_203868_) {
    private static final Map<String, Set<ResourceLocation>> CACHE = new ConcurrentHashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public boolean contains(ResourceLocation id) {
        return id != null && members().contains(id);
    }

    public Set<ResourceLocation> members() {
        return resolve(folder(), f_203868_, new LinkedHashSet<>());
    }

    private String folder() {
        return f_203867_.m_135782_().m_135815_() + "s";
    }

    private static Set<ResourceLocation> resolve(String folder, ResourceLocation tag, Set<String> visiting) {
        String cacheKey = folder + "/" + tag;
        Set<ResourceLocation> cached = CACHE.get(cacheKey);
        if (cached != null) return cached;
        if (!visiting.add(cacheKey)) return Collections.emptySet();
        Set<ResourceLocation> out = new LinkedHashSet<>();
        String file = "data/" + tag.m_135827_() + "/tags/" + folder + "/" + tag.m_135815_() + ".json";
        for (URL url : StandInClasspath.resources(file)) {
            JsonObject json = JsonParser.parseString(new String(StandInClasspath.read(url), StandardCharsets.UTF_8)).getAsJsonObject();
            if (json.has("replace") && json.get("replace").getAsBoolean()) out.clear();
            if (!json.has("values")) continue;
            for (JsonElement el : json.getAsJsonArray("values")) {
                // Object entries give only their id here and their required flag is ignored. The
                // game skips optional entries whose target is missing.
                String entry = el.isJsonObject() ? el.getAsJsonObject().get("id").getAsString() : el.getAsString();
                if (entry.startsWith("#")) {
                    out.addAll(resolve(folder, ResourceLocation.parse(entry.substring(1)), visiting));
                } else {
                    // Ids are added without checking that they exist in the registry, unlike the
                    // game.
                    out.add(ResourceLocation.parse(entry));
                }
            }
        }
        visiting.remove(cacheKey);
        Set<ResourceLocation> result = Collections.unmodifiableSet(out);
        CACHE.put(cacheKey, result);
        return result;
    }

    @Override
    public String toString() {
        return "TagKey[" + f_203867_.m_135782_() + " / " + f_203868_ + "]";
    }
}
