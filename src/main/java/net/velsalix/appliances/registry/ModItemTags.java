/*
 * Declares the item tag keys for the freezer blacklist and whitelist, built by parsing
 * namespace:path strings.
 */
package net.velsalix.appliances.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ModItemTags {
    public static final TagKey<Item> FREEZER_BLACKLIST = tag("freezer_blacklist");
    public static final TagKey<Item> FREEZER_WHITELIST = tag("freezer_whitelist");

    public static TagKey<Item> bind(String id) {
        return TagKey.m_203882_(Registries.f_256913_, ResourceLocation.parse(id));
    }

    public static TagKey<Item> tag(String name) {
        // Uses the appliances namespace, so tag("freezer_whitelist") binds
        // appliances:freezer_whitelist.
        return bind("appliances:" + name);
    }

    public static TagKey<Item> tag(String domain, String name) {
        return bind(domain + ":" + name);
    }

    /**
     * Calling this empty method initializes the class, which creates both static tag keys.
     */
    public static void register() {}
}
