/*
 * Holds two enums, for material and cool-box type, each starting with NONE.
 */
package net.velsalix.appliances.registry.data;

public class ModEnums {

    public enum MaterialType { NONE, WOOD, FLINT }
    public enum CoolBoxType { NONE, FREEZER, COOLER }

}
