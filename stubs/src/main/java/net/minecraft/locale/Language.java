// Stand-in for Minecraft 1.20.1 (not the game's code): en_us translations merged from every assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraftforge.fml.StandInClasspath;

public class Language {
    private static volatile Language instance;

    private final Map<String, String> entries;

    private Language(Map<String, String> entries) {
        this.entries = entries;
    }

    public static Language m_128107_() {
        Language l = instance;
        if (l == null) {
            synchronized (Language.class) {
                if (instance == null) instance = load();
                l = instance;
            }
        }
        return l;
    }

    private static Language load() {
        Map<String, String> map = new HashMap<>();
        // Minecraft's default reads only the minecraft namespace's en_us file; this stub merges
        // every namespace, later files overwriting earlier keys.
        for (String name : StandInClasspath.list("assets")) {
            if (!name.matches("assets/[^/]+/lang/en_us\\.json")) continue;
            for (URL url : StandInClasspath.resources(name)) {
                JsonObject json = JsonParser.parseString(new String(StandInClasspath.read(url), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) map.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return new Language(map);
    }

    public String m_6834_(String key) {
        return entries.getOrDefault(key, key);
    }
}
