/*
 * Defines item tag keys named for freezer and cooler blacklists and whitelists, all in the
 * appliances namespace, and helpers that build such keys.
 */
package net.velsalix.appliances.registry.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

@SuppressWarnings("unused")
public class ModItemTags {

    public static final TagKey<Item> FREEZER_BLACKLIST = tag("freezer_blacklist");
    public static final TagKey<Item> FREEZER_WHITELIST = tag("freezer_whitelist");
    public static final TagKey<Item> COOLER_BLACKLIST = tag("cooler_blacklist");
    public static final TagKey<Item> COOLER_WHITELIST = tag("cooler_whitelist");

    /**
     * Parses id as namespace:path, so tag("cooler_whitelist") yields appliances:cooler_whitelist.
     */
    public static TagKey<Item> bind(String id) {return TagKey.m_203882_(Registries.f_256913_, ResourceLocation.parse(id));}
    public static TagKey<Item> tag(String id) {return bind("appliances:"+id);}
    public static TagKey<Item> tag(String namespace, String id){return bind(namespace+":"+id);}

    /**
     * Empty; calling it only forces this class to load and build its keys.
     */
    public static void register() {}

}
