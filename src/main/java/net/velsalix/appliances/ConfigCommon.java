/*
 * Declares the mod's common settings on one shared Forge config builder and mirrors them into
 * plain fields that other code reads directly. Four private holders each push a named section onto
 * the builder, define typed entries with defaults and bounds, then pop. They are constructed in
 * static field order, and the spec is built only after all four exist. The public Cache keeps
 * copies of each setting as primitives, strings and a baked item map. When Forge fires a config
 * event for this spec, onUpdate calls Cache.update, which reads every raw entry and copies it
 * across, narrowing doubles to floats and parsing the coolant list into items.
 */
package net.velsalix.appliances;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ResourceLocationException;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.velsalix.appliances.registry.data.ModEnums;
import net.velsalix.appliances.registry.tag.ModItemTags;

@Mod.EventBusSubscriber(modid = "appliances", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ConfigCommon {

    // ########## SETUP ##########
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	/**
	 * Assigned in the static block only after all four section holders have defined their entries;
	 * onUpdate compares incoming specs against it by identity.
	 */
	public static final ForgeConfigSpec SPEC;

    // ########## CONFIG FIELDS ##########
	private static class Machines {
        /**
         * Defines one cool box section with energy, coolant, inventory and sound subsections. The
         * settings classes are inner classes, so they read this CoolBox's name and tags while
         * building their entry comments.
         */
        public class CoolBox {
            private final ForgeConfigSpec.BooleanValue ENERGY_ENABLED;
            private final ForgeConfigSpec.BooleanValue COOLANT_ENABLED;
            private final EnergySettings ENERGY;
            private final CoolantSettings COOLANT;
            private final InventorySettings INVENTORY;
            private final SoundSettings SOUNDS;
            private final String name;
            /**
             * The blacklist and whitelist tags are fixed in code rather than stored as file
             * entries. Cache.CoolBox fetches them through the raw coolBoxes map instead of copying
             * them in update.
             */
            private final TagKey<Item> blacklist;
            private final TagKey<Item> whitelist;

            /**
             * Arguments are positional. After the name, type, tags and the two system flags come
             * three energy ints, three fluid ints, the row count, four inventory flags and three
             * sound flags; each becomes the default of one entry.
             */
            public CoolBox(String name, ModEnums.CoolBoxType coolBoxType, TagKey<Item> blacklist, TagKey<Item> whitelist,
                           boolean energyEnabled, boolean coolantEnabled,
                           int energyConsumptionRate, int energyMaxCapacity, int energyMaxTransfer,
                           int fluidConsumptionRate, int fluidMaxCapacity, int fluidMaxTransfer,
                           int rowCount, boolean blacklistEnabled, boolean whitelistEnabled, boolean ediblesOnly, boolean meatOnly,
                           boolean openCloseEnabled, boolean startStopEnabled, boolean processingEnabled) {
                // These three fields must be set before the nested settings are built. Every
                // settings class reads name through CoolBox.this, and InventorySettings also reads
                // both tags.
                this.name = name;
                this.blacklist = blacklist;
                this.whitelist= whitelist;
                // Registers this instance under its type so that Cache.update can pair it with the
                // cache entry of the same type. A second CoolBox with the same type would replace
                // the first in the map. The map already exists here because Machines field
                // initializers run before the Machines constructor body.
                coolBoxes.put(coolBoxType, this);

                // Keys nest by section. With Machines already pushed, the Freezer's energy rate
                // lives at Machines.Freezer.Energy.consumptionRate.
                BUILDER.comment(name + " Settings")
                        .push(name);
                {
                    ENERGY_ENABLED = BUILDER
                            .comment("Use energy system for this machine")
                            .define("energyEnabled", energyEnabled);
                    COOLANT_ENABLED = BUILDER
                            .comment("Is coolant required for this machine?")
                            .define("coolantEnabled", coolantEnabled);
                    // Each settings constructor pushes and pops its own subsection, so the order
                    // of these calls sets the order of the subsections inside the machine's
                    // section.
                    ENERGY = new EnergySettings(energyConsumptionRate, energyMaxCapacity, energyMaxTransfer);
                    COOLANT = new CoolantSettings(fluidConsumptionRate, fluidMaxCapacity, fluidMaxTransfer);
                    INVENTORY = new InventorySettings(rowCount, blacklistEnabled, whitelistEnabled, ediblesOnly, meatOnly);
                    SOUNDS = new SoundSettings(openCloseEnabled, startStopEnabled, processingEnabled);
                }
                // Closes this machine's section, so the next CoolBox or FluidTank lands beside it
                // under Machines rather than inside it.
                BUILDER.pop();
            }

            /**
             * Energy subsection. All three entries accept values from 0 up to Integer.MAX_VALUE.
             */
            private class EnergySettings {
                private final ForgeConfigSpec.IntValue CONSUMPTION_RATE;
                private final ForgeConfigSpec.IntValue MAX_CAPACITY;
                private final ForgeConfigSpec.IntValue MAX_TRANSFER;

                private EnergySettings(int energyConsumptionRate, int energyMaxCapacity, int energyMaxTransfer) {
                    BUILDER.comment(name + " Energy Settings")
                            .push("Energy");
                    {
                        CONSUMPTION_RATE = BUILDER
                                .comment("Energy consumed per tick")
                                .defineInRange("consumptionRate", energyConsumptionRate, 0, Integer.MAX_VALUE);
                        MAX_CAPACITY = BUILDER
                                .comment("Maximum energy storage capacity")
                                .defineInRange("maxCapacity", energyMaxCapacity, 0, Integer.MAX_VALUE);
                        MAX_TRANSFER = BUILDER
                                .comment("Maximum energy transfer per tick")
                                .defineInRange("maxTransfer", energyMaxTransfer, 0, Integer.MAX_VALUE);
                    }
                    BUILDER.pop();
                }
            }

            private class CoolantSettings {
                private final ForgeConfigSpec.IntValue FLUID_CONSUMPTION_RATE;
                private final ForgeConfigSpec.IntValue FLUID_MAX_CAPACITY;
                private final ForgeConfigSpec.IntValue FLUID_MAX_TRANSFER;

                private CoolantSettings(int fluidConsumptionRate, int fluidMaxCapacity, int fluidMaxTransfer) {
                    BUILDER.comment(name + " Coolant Settings")
                            .push("Coolant");
                    {
                        FLUID_CONSUMPTION_RATE = BUILDER
                                .comment("How many millibuckets (mB) of fluid is consumed per second")
                                .defineInRange("fluidConsumptionRate", fluidConsumptionRate, 0, Integer.MAX_VALUE);
                        FLUID_MAX_CAPACITY = BUILDER
                                .comment("Maximum amount of fluid in millibuckets (mB) that can be stored in this machine's tank")
                                .defineInRange("fluidMaxCapacity", fluidMaxCapacity, 0, Integer.MAX_VALUE);
                        FLUID_MAX_TRANSFER = BUILDER
                                .comment("Maximum amount of fluid in millibuckets (mB) that can be transferred from a tank in input slot to machine's tank per tick")
                                .defineInRange("fluidMaxTransfer", fluidMaxTransfer, 0, Integer.MAX_VALUE);
                    }
                    BUILDER.pop();
                }
            }

            private class InventorySettings {
                private final ForgeConfigSpec.IntValue ROW_COUNT;
                private final ForgeConfigSpec.BooleanValue BLACKLIST_ENABLED;
                private final ForgeConfigSpec.BooleanValue WHITELIST_ENABLED;
                private final ForgeConfigSpec.BooleanValue EDIBLES_ONLY;
                private final ForgeConfigSpec.BooleanValue MEAT_ONLY;

                private InventorySettings(int rowCount,
                                          boolean blacklistEnabled, boolean whitelistEnabled,
                                          boolean ediblesOnly, boolean meatOnly) {
                    BUILDER.comment(name + " Inventory Settings")
                            .push("Inventory");
                    {
                        // Bounded from 1 to 9 rows. It is the only numeric inventory entry, and
                        // the only entry in the machines section whose lower bound is above zero.
                        ROW_COUNT = BUILDER.comment("How many inventory rows this machine has")
                                .defineInRange("rowCount", rowCount, 1, 9);
                        // The entry comment includes the tag's f_203868_() value, which is why
                        // blacklist and whitelist must already be assigned on the enclosing
                        // CoolBox.
                        BLACKLIST_ENABLED = BUILDER
                                .comment("Enable item blacklist tag (" + blacklist.f_203868_() + "). Has priority over whitelist")
                                .define("blacklistEnabled", blacklistEnabled);
                        WHITELIST_ENABLED = BUILDER
                                .comment("Enable item whitelist tag (" + whitelist.f_203868_() + "). If enabled, allows only listed items")
                                .define("whitelistEnabled", whitelistEnabled);
                        EDIBLES_ONLY = BUILDER
                                .comment("Allow only edibles. Whitelist and blacklist have priority over this setting")
                                .define("ediblesOnly", ediblesOnly);
                        MEAT_ONLY = BUILDER
                                .comment("Allow only meat. 'ediblesOnly' has to be enabled.")
                                .define("meatOnly", meatOnly);
                    }
                    BUILDER.pop();
                }
            }

            private class SoundSettings {
                private final ForgeConfigSpec.BooleanValue OPEN_CLOSE_ENABLED;
                private final ForgeConfigSpec.BooleanValue START_STOP_ENABLED;
                private final ForgeConfigSpec.BooleanValue PROCESSING_ENABLED;

                private SoundSettings(boolean openCloseEnabled, boolean startStopEnabled, boolean processingEnabled) {
                    BUILDER.comment(name + " Sound Settings")
                            .push("Sounds");
                    {
                        OPEN_CLOSE_ENABLED = BUILDER
                                .comment("Enable open/close inventory sounds")
                                .define("openCloseEnabled", openCloseEnabled);
                        START_STOP_ENABLED = BUILDER
                                .comment("Enable start/stop sounds")
                                .define("startStopEnabled", startStopEnabled);
                        PROCESSING_ENABLED = BUILDER
                                .comment("Enable processing sound (when machine is active)")
                                .define("processingEnabled", processingEnabled);
                    }
                    BUILDER.pop();
                }
            }
        }

        /**
         * Section for a tank machine. The name argument is the section key, and displayName
         * appears only in the section comment.
         */
        private class FluidTank {
            private final ForgeConfigSpec.ConfigValue<String> FLUID;
            private final ForgeConfigSpec.BooleanValue AUTO_OUTPUT_ENABLED;
            private final ForgeConfigSpec.BooleanValue REDSTONE_CONTROL_ENABLED;
            private final ForgeConfigSpec.BooleanValue HYDRATE_FARMLAND_ENABLED;
            private final ForgeConfigSpec.IntValue FLUID_MAX_CAPACITY;
            private final ForgeConfigSpec.IntValue FLUID_MAX_TRANSFER;
            private final ForgeConfigSpec.IntValue FLUID_REFILL_AMOUNT;
            private final ForgeConfigSpec.IntValue TICK_RATE;
            private final ForgeConfigSpec.IntValue HYDRATION_HORIZONTAL_RANGE;
            private final ForgeConfigSpec.IntValue HYDRATION_VERTICAL_RANGE;

            private FluidTank(String name, String displayName, String fluid,
                              boolean autoOutputEnabled, boolean redstoneControlEnabled, boolean hydrateFarmlandEnabled,
                              int fluidMaxCapacity, int fluidMaxTransfer, int fluidRefillAmount,
                              int tickRate, int hydrationHorizontalRange, int hydrationVerticalRange) {
                BUILDER.comment(displayName + " Settings")
                        .push(name);
                {
                    // The fluid id is kept as a plain string and is copied to the cache unparsed.
                    // The only instance, the water condenser, passes "minecraft:water" as its
                    // default.
                    FLUID = BUILDER
                            .comment("What fluid this machine accepts")
                            .define("fluid", fluid);
                    AUTO_OUTPUT_ENABLED = BUILDER
                            .comment("Enable auto output to adjacent blocks")
                            .define("autoOutputEnabled", autoOutputEnabled);
                    REDSTONE_CONTROL_ENABLED = BUILDER
                            .comment("Enable responding to a redstone signal")
                            .define("redstoneControlEnabled", redstoneControlEnabled);
                    HYDRATE_FARMLAND_ENABLED = BUILDER
                            .comment("Enable nearby farmland hydration")
                            .define("hydrateFarmlandEnabled", hydrateFarmlandEnabled);
                    // The lower bound is -1 rather than 0 so that the infinite marker from the
                    // entry comment passes the range check. Transfer and refill below use the same
                    // bound, while tickRate starts at 0.
                    FLUID_MAX_CAPACITY = BUILDER
                            .comment("Maximum amount of fluid in millibuckets (mB) that can be stored in this machine's tank. Set to -1 for infinite capacity")
                            .defineInRange("fluidMaxCapacity", fluidMaxCapacity, -1, Integer.MAX_VALUE);
                    FLUID_MAX_TRANSFER = BUILDER
                            .comment("Maximum amount of fluid in millibuckets (mB) that can be transferred by this machine per tick. Set to -1 for instant transfer")
                            .defineInRange("fluidMaxTransfer", fluidMaxTransfer, -1, Integer.MAX_VALUE);
                    FLUID_REFILL_AMOUNT = BUILDER
                            .comment("Amount of fluid in millibuckets (mB) that is refilled every (tickRate) ticks. Set to -1 for instant maximum capacity refill. If set to 0, fluid will not be refilled!")
                            .defineInRange("fluidRefillAmount", fluidRefillAmount, -1, Integer.MAX_VALUE);
                    TICK_RATE = BUILDER
                            .comment("How fast does this machine operate (tick amount between operations)")
                            .defineInRange("tickRate", tickRate, 0, Integer.MAX_VALUE);
                    // Both hydration ranges are capped at 32 blocks, and their entry comments tie
                    // them to hydrateFarmlandEnabled.
                    HYDRATION_HORIZONTAL_RANGE = BUILDER
                            .comment("if hydrateFarmlandEnabled: horizontal radius of hydration")
                            .defineInRange("hydrationHorizontalRange", hydrationHorizontalRange, 0, 32);
                    HYDRATION_VERTICAL_RANGE = BUILDER.comment("if hydrateFarmlandEnabled: vertical range of hydration")
                            .defineInRange("hydrationVerticalRange", hydrationVerticalRange, 0, 32);
                }
                BUILDER.pop();
            }
        }

        /**
         * Raw CoolBox holders by type, filled by the CoolBox constructor. Cache.update and the
         * cache's tag getters look entries up here.
         */
        private final Map<ModEnums.CoolBoxType, CoolBox> coolBoxes = new HashMap<>();
        private final CoolBox FREEZER;
        private final CoolBox COOLER;
        private final FluidTank WATER_CONDENSER;


        /**
         * Runs during ConfigCommon static initialization, before SPEC is built, and wraps every
         * machine section inside one Machines section.
         */
        private Machines() {
            BUILDER.comment("Machines Settings")
                    .push("Machines");
            // Freezer defaults in order: energy on and coolant off; energy rate 1 per tick,
            // capacity 100,000, transfer 256; fluid rate 2, capacity 100,000, transfer 1,000; 3
            // rows; all four inventory filters off; all three sounds on.
            FREEZER = new CoolBox(
                    "Freezer", ModEnums.CoolBoxType.FREEZER,
                    ModItemTags.FREEZER_BLACKLIST, ModItemTags.FREEZER_WHITELIST,
                    true, false,
                    1, 100_000, 256, 2, 100_000, 1000, 3,
                    false, false, false, false,
                    true, true, true
            );
            // The Cooler uses coolant instead of energy (energy off, coolant on). It halves the
            // energy capacity to 50,000 and the transfer to 128, uses a single row, and keeps only
            // the open/close sound.
            COOLER = new CoolBox(
                    "Cooler", ModEnums.CoolBoxType.COOLER,
                    ModItemTags.COOLER_BLACKLIST, ModItemTags.COOLER_WHITELIST,
                    false, true,
                    1, 50_000, 128, 2, 100_000, 1000, 1,
                    false, false, false, false,
                    true, false, false
            );
            // Water condenser defaults: accepts water; auto output, redstone control and hydration
            // on; 10,000,000 mB capacity and transfer; refill -1; one operation every 10 ticks;
            // hydration reaching 9 blocks horizontally and 1 vertically.
            WATER_CONDENSER = new FluidTank(
                    "WaterCondenser", "Water Condenser",
                    "minecraft:water",
                    true, true, true,
                    10_000_000, 10_000_000, -1, 10, 9, 1
            );
            // Closes Machines before Devices pushes its own top-level section.
            BUILDER.pop();
        }
    }

    /**
     * Devices section, holding the landmine entries.
     */
    private static class Devices {

        private class Landmine {
            private final ForgeConfigSpec.IntValue GRACE_PERIOD;
            private final ForgeConfigSpec.DoubleValue ADDITIONAL_PROXIMITY_RADIUS;
            private final ForgeConfigSpec.BooleanValue WARNING_SOUND_ENABLED;
            private final ForgeConfigSpec.BooleanValue EMIT_LIGHT_ENABLED;
            private final ForgeConfigSpec.IntValue BLINK_INTERVAL;
            private final ForgeConfigSpec.IntValue DETONATION_DELAY;
            private final ForgeConfigSpec.BooleanValue REDSTONE_TRIGGER_ENABLED;
            private final ForgeConfigSpec.DoubleValue EXPLOSION_RADIUS;
            private final ForgeConfigSpec.BooleanValue DESTROY_BLOCKS_ENABLED;
            private final ForgeConfigSpec.BooleanValue EXPLODE_ON_LANDING_ENABLED;
            private final ForgeConfigSpec.BooleanValue PRODUCE_FIRE_ENABLED;
            private final ForgeConfigSpec.IntValue MAX_EXPLOSIONS_PER_TICK;

            /**
             * Unlike the machine holders, the landmine defaults are written inline, so changing
             * one means editing its define call.
             */
            private Landmine() {
                BUILDER.comment("Landmine Settings")
                        .push("Landmine");
                {
                    GRACE_PERIOD = BUILDER
                            .comment("Amount of ticks before landmine becomes active (not triggered)")
                            .defineInRange("gracePeriod", 20, 0, Integer.MAX_VALUE);
                    // The double range 0.0 to 32.0 is kept as a double in the cache as well.
                    ADDITIONAL_PROXIMITY_RADIUS = BUILDER
                            .comment("Additional proximity radius in blocks")
                            .defineInRange("additionalProximityRadius", 0.0d, 0.0d, 32.0d);
                    WARNING_SOUND_ENABLED = BUILDER
                            .comment("Enable periodic warning sound")
                            .define("warningSoundEnabled", true);
                    EMIT_LIGHT_ENABLED = BUILDER
                            .comment("Emit light while blinking and when triggered")
                            .define("emitLightEnabled", true);
                    BLINK_INTERVAL = BUILDER
                            .comment("Blinking interval duration in ticks")
                            .defineInRange("blinkInterval", 20, 0, 200);
                    DETONATION_DELAY = BUILDER
                            .comment("Amount of ticks before landmine explodes after being triggered")
                            .defineInRange("detonationDelay", 20, 0, Integer.MAX_VALUE);

                    REDSTONE_TRIGGER_ENABLED = BUILDER
                            .comment("Enable triggering landmine with redstone signal")
                            .define("redstoneTriggerEnabled", true);
                    // Stored as a double here; Cache.update narrows it to a float.
                    EXPLOSION_RADIUS = BUILDER
                            .comment("Explosion radius. Vanilla TNT is 4.0")
                            .defineInRange("explosionRadius", 4.0d, 0.0d, 32.0d);
                    DESTROY_BLOCKS_ENABLED = BUILDER
                            .comment("Destroy blocks on explosion. Respects tntExplosionDropDecay game rule")
                            .define("destroyBlocksEnabled", true);
                    EXPLODE_ON_LANDING_ENABLED = BUILDER
                            .comment("Should landmine explode when it lands after falling?")
                            .define("explodeOnLandingEnabled", true);
                    PRODUCE_FIRE_ENABLED = BUILDER
                            .comment("Should explosion produce fire?")
                            .define("produceFireEnabled", false);
                    MAX_EXPLOSIONS_PER_TICK = BUILDER
                            .comment("How many landmine explosions can happen in one tick")
                            .defineInRange("maxExplosionsPerTick", 50, 0, Integer.MAX_VALUE);
                }
                BUILDER.pop();
            }
        }

        private final Landmine LANDMINE;

        /**
         * Pushes Devices, builds the landmine subsection inside it and pops, so Tools starts again
         * at the top level.
         */
        private Devices() {
            BUILDER.comment("Devices Settings")
                    .push("Devices");
            LANDMINE = new Landmine();
            BUILDER.pop();
        }
    }

    /**
     * Tools section with one bow drill and two shears subsections.
     */
    private static class Tools {

        private class BowDrill {
            private final ForgeConfigSpec.IntValue DURABILITY;
            private final ForgeConfigSpec.IntValue MIN_CHARGE_DURATION;
            private final ForgeConfigSpec.IntValue MAX_CHARGE_DURATION;
            private final ForgeConfigSpec.DoubleValue SUCCESS_CHANCE;

            private BowDrill() {
                BUILDER.comment("Bow Drill Settings")
                        .push("BowDrill");
                {
                    // 0 lies within the range and, per the entry comment, turns durability off.
                    DURABILITY = BUILDER
                            .comment("Item durability. Set to 0 to disable durability for this item")
                            .defineInRange("durability", 32, 0, Integer.MAX_VALUE);
                    // The two charge durations are bounded separately, each from 0 upward.
                    MIN_CHARGE_DURATION = BUILDER
                            .comment("Minimum amount of charging time (in ticks) required for an ignition attempt after release")
                            .defineInRange("minChargeDuration", 15, 0, Integer.MAX_VALUE);
                    MAX_CHARGE_DURATION = BUILDER
                            .comment("Amount of charging time (in ticks) required for an automatic ignition attempt")
                            .defineInRange("maxChargeDuration", 40, 0, Integer.MAX_VALUE);
                    // Bounded from 0.0 to 1.0 as a double; Cache.update narrows it to a float.
                    SUCCESS_CHANCE = BUILDER
                            .comment("Ignition success chance (0-1). 1 equals to 100% chance")
                            .defineInRange("successChance", 0.5d, 0.0d, 1.0d);
                }
                BUILDER.pop();
            }
        }

        private class Shears {
            private final ForgeConfigSpec.IntValue DURABILITY;

            /**
             * Shared by both kinds of shears. The name becomes the section key, and displayName
             * appears only in the section comment. The two instances therefore keep separate
             * durability entries.
             */
            private Shears(String name, String displayName, int durability) {
                BUILDER.comment(displayName + " Settings")
                        .push(name);
                {
                    DURABILITY = BUILDER
                            .comment("Item durability. Set to 0 to disable durability for this item")
                            .defineInRange("durability", durability, 0, Integer.MAX_VALUE);
                }
                BUILDER.pop();
            }
        }

        private final BowDrill BOW_DRILL;
        private final Shears WOODEN_SHEARS;
        private final Shears FLINT_SHEARS;

        /**
         * Builds the subsections in the order bow drill, wooden shears, flint shears inside one
         * Tools section.
         */
        private Tools() {
            BUILDER.comment("Tools Settings")
                    .push("Tools");
            BOW_DRILL = new BowDrill();
            // The two shears defaults differ only in durability: 32 for wooden shears and 96 for
            // flint shears.
            WOODEN_SHEARS = new Shears("WoodenShears", "Wooden Shears", 32);
            FLINT_SHEARS = new Shears("FlintShears", "Flint Shears", 96);
            BUILDER.pop();
        }
    }

    /**
     * Miscellaneous section, holding only the solid coolant list.
     */
    private static class Miscellaneous {
        private final ForgeConfigSpec.ConfigValue<List<? extends String>> SOLID_COOLANTS;

        private Miscellaneous() {
            BUILDER.comment("Miscellaneous Settings")
                    .push("Miscellaneous");
            {
                // The entries stay strings in the file, and an empty list is accepted. The
                // validator only requires a comma, so bad ids, non-numeric amounts or extra commas
                // pass it and are dropped later by bakeMap.
                SOLID_COOLANTS = BUILDER
                        .comment("List of solid coolants. Format: 'modid:item_name,value'. Value: millibuckets (mB) of produced liquid coolant per item")
                        .defineListAllowEmpty(
                                "solidCoolants",
                                List.of(
                                        "minecraft:snowball,100",
                                        "minecraft:snow_block,500",
                                        "minecraft:ice,1000",
                                        "minecraft:packed_ice,10000",
                                        "minecraft:blue_ice,100000"
                                ),
                                obj -> obj instanceof String && ((String) obj).contains(",")
                        );
            }
            BUILDER.pop();
        }
    }

    /**
     * Static initializers run in textual order: BUILDER first, then these four holders define
     * their sections in this order, then the static block builds SPEC. If these declarations moved
     * below the static block, the spec would be built before its entries exist.
     */
    private static final Machines MACHINES = new Machines();
    private static final Devices DEVICES = new Devices();
    private static final Tools TOOLS = new Tools();
    private static final Miscellaneous MISC = new Miscellaneous();
    public static final Cache CACHE;

    static
    {
        // Freezes the entries defined so far into the spec. Anything defined on BUILDER after this
        // call is not part of SPEC.
        SPEC = BUILDER.build();
        // Until the first update, the cache holds Java defaults: zero, false, null for FLUID and
        // an empty coolant map.
        CACHE = new Cache();
    }

    // ########## CACHE HANDLING ##########
    public static class Cache {
        /**
         * Plain mirror of the raw holders that other code reads without touching ForgeConfigSpec.
         * Its nested classes reuse the raw names, so inside Cache an unqualified Machines or
         * MACHINES means the cache version.
         */
        public final Machines MACHINES = new Machines();
        public final Devices DEVICES = new Devices();
        public final Tools TOOLS = new Tools();
        public final Misc MISC = new Misc();

        public class Machines {
            public class CoolBox {
                /**
                 * Key shared with the raw holder of the same type. update and the tag getters use
                 * it to find that holder.
                 */
                private final ModEnums.CoolBoxType coolBoxType;
                public boolean ENERGY_ENABLED;
                public boolean COOLANT_ENABLED;

                /**
                 * Each cache CoolBox registers itself in the enclosing cache map, which update
                 * iterates to find the boxes to fill.
                 */
                private CoolBox(ModEnums.CoolBoxType coolBoxType) {
                    this.coolBoxType = coolBoxType;
                    Machines.this.coolBoxes.put(coolBoxType, this);
                }

                public ModEnums.CoolBoxType getCoolBoxType() {
                    return coolBoxType;
                }

                public final Energy ENERGY = new Energy();
                public final Coolant COOLANT = new Coolant();
                public final Inventory INVENTORY = new Inventory();
                public final Sounds SOUNDS = new Sounds();

                public class Energy {
                    public int CONSUMPTION_RATE;
                    public int MAX_CAPACITY;
                    public int MAX_TRANSFER;
                }

                public class Coolant {
                    public int FLUID_CONSUMPTION_RATE;
                    public int FLUID_MAX_CAPACITY;
                    public int FLUID_MAX_TRANSFER;
                }

                public class Inventory {
                    public int ROW_COUNT;
                    public boolean BLACKLIST_ENABLED;
                    public boolean WHITELIST_ENABLED;
                    public boolean EDIBLES_ONLY;
                    public boolean MEAT_ONLY;
                }

                public class Sounds {
                    public boolean OPEN_CLOSE_ENABLED;
                    public boolean START_STOP_ENABLED;
                    public boolean PROCESSING_ENABLED;
                }

                /**
                 * Reads the tag from the raw holder of the same type, because tags are not copied
                 * into the cache.
                 */
                public TagKey<Item> getBlacklistTag() {
                    return ConfigCommon.MACHINES.coolBoxes.get(coolBoxType).blacklist;
                }

                public TagKey<Item> getWhitelistTag() {
                    return ConfigCommon.MACHINES.coolBoxes.get(coolBoxType).whitelist;
                }
            }

            public class FluidTank {
                public String FLUID;
                public boolean AUTO_OUTPUT_ENABLED;
                public boolean REDSTONE_CONTROL_ENABLED;
                public boolean HYDRATE_FARMLAND_ENABLED;
                public int FLUID_MAX_CAPACITY;
                public int FLUID_MAX_TRANSFER;
                public int FLUID_REFILL_AMOUNT;
                public int TICK_RATE;
                public int HYDRATION_HORIZONTAL_RANGE;
                public int HYDRATION_VERTICAL_RANGE;
            }

            /**
             * This field must stay above FREEZER and COOLER. Field initializers run from top to
             * bottom, and the CoolBox constructor puts into this map, which would still be null if
             * it were declared later.
             */
            public final Map<ModEnums.CoolBoxType, CoolBox> coolBoxes = new HashMap<>();
            public final CoolBox FREEZER = new CoolBox(ModEnums.CoolBoxType.FREEZER);
            public final CoolBox COOLER = new CoolBox(ModEnums.CoolBoxType.COOLER);
            public final FluidTank WATER_CONDENSER = new FluidTank();

            /**
             * Returns null for any type not registered in this map; only FREEZER and COOLER are
             * registered.
             */
            public CoolBox getConfig(ModEnums.CoolBoxType coolBoxType) {
                return coolBoxes.get(coolBoxType);
            }
        }

        public class Devices {
            public class Landmine {
                public int GRACE_PERIOD;
                public double ADDITIONAL_PROXIMITY_RADIUS;
                public boolean WARNING_SOUND_ENABLED;
                public boolean EMIT_LIGHT_ENABLED;
                public int BLINK_INTERVAL;
                public int DETONATION_DELAY;
                public boolean REDSTONE_TRIGGER_ENABLED;
                /**
                 * A float, unlike the double entry it mirrors; update narrows the value with
                 * floatValue.
                 */
                public float EXPLOSION_RADIUS;
                public boolean DESTROY_BLOCKS_ENABLED;
                public boolean EXPLODE_ON_LANDING_ENABLED;
                public boolean PRODUCE_FIRE_ENABLED;
                public int MAX_EXPLOSIONS_PER_TICK;
            }

            public final Landmine LANDMINE = new Landmine();
        }

        public class Tools {
            public class BowDrill {
                public int DURABILITY;
                public int MIN_CHARGE_DURATION;
                public int MAX_CHARGE_DURATION;
                /**
                 * A float mirror of the double entry; update narrows the value with floatValue.
                 */
                public float SUCCESS_CHANCE;
            }

            public class Shears {
                public int DURABILITY;
            }

            public final BowDrill BOW_DRILL = new BowDrill();
            public final Shears WOODEN_SHEARS = new Shears();
            public final Shears FLINT_SHEARS = new Shears();
        }

        public class Misc {
            /**
             * Not final, because update replaces the whole map with a fresh one from bakeMap
             * instead of filling this one. A reference held elsewhere keeps the earlier contents.
             */
            public Map<Item, Integer> SOLID_COOLANTS = new HashMap<>();
        }

        /**
         * Copies each raw entry into the cache fields. It is called from onUpdate after Forge
         * loads or reloads SPEC, and all reads happen inside one try block.
         */
        public void update() {
            Appliances.LOGGER.info("Fetching common config values from config file...");

            try {
                // Iterates the cache's own map and pairs each entry with the raw holder of the
                // same type, so both maps must contain the same types.
                for (Machines.CoolBox coolBox : MACHINES.coolBoxes.values()) {
                    ConfigCommon.Machines.CoolBox rawConfig = ConfigCommon.MACHINES.coolBoxes.get(coolBox.getCoolBoxType());

                    coolBox.ENERGY_ENABLED = rawConfig.ENERGY_ENABLED.get();
                    coolBox.COOLANT_ENABLED = rawConfig.COOLANT_ENABLED.get();

                    coolBox.ENERGY.CONSUMPTION_RATE = rawConfig.ENERGY.CONSUMPTION_RATE.get();
                    coolBox.ENERGY.MAX_CAPACITY = rawConfig.ENERGY.MAX_CAPACITY.get();
                    coolBox.ENERGY.MAX_TRANSFER = rawConfig.ENERGY.MAX_TRANSFER.get();

                    coolBox.COOLANT.FLUID_CONSUMPTION_RATE = rawConfig.COOLANT.FLUID_CONSUMPTION_RATE.get();
                    coolBox.COOLANT.FLUID_MAX_CAPACITY = rawConfig.COOLANT.FLUID_MAX_CAPACITY.get();
                    coolBox.COOLANT.FLUID_MAX_TRANSFER = rawConfig.COOLANT.FLUID_MAX_TRANSFER.get();

                    coolBox.INVENTORY.ROW_COUNT = rawConfig.INVENTORY.ROW_COUNT.get();
                    coolBox.INVENTORY.BLACKLIST_ENABLED = rawConfig.INVENTORY.BLACKLIST_ENABLED.get();
                    coolBox.INVENTORY.WHITELIST_ENABLED = rawConfig.INVENTORY.WHITELIST_ENABLED.get();
                    coolBox.INVENTORY.EDIBLES_ONLY = rawConfig.INVENTORY.EDIBLES_ONLY.get();
                    coolBox.INVENTORY.MEAT_ONLY = rawConfig.INVENTORY.MEAT_ONLY.get();

                    coolBox.SOUNDS.OPEN_CLOSE_ENABLED = rawConfig.SOUNDS.OPEN_CLOSE_ENABLED.get();
                    coolBox.SOUNDS.START_STOP_ENABLED = rawConfig.SOUNDS.START_STOP_ENABLED.get();
                    coolBox.SOUNDS.PROCESSING_ENABLED = rawConfig.SOUNDS.PROCESSING_ENABLED.get();
                }

                // Unqualified MACHINES, DEVICES, TOOLS and MISC here are the cache's fields; the
                // ConfigCommon-qualified ones are the raw holders.
                MACHINES.WATER_CONDENSER.FLUID = ConfigCommon.MACHINES.WATER_CONDENSER.FLUID.get();
                MACHINES.WATER_CONDENSER.AUTO_OUTPUT_ENABLED = ConfigCommon.MACHINES.WATER_CONDENSER.AUTO_OUTPUT_ENABLED.get();
                MACHINES.WATER_CONDENSER.REDSTONE_CONTROL_ENABLED = ConfigCommon.MACHINES.WATER_CONDENSER.REDSTONE_CONTROL_ENABLED.get();
                MACHINES.WATER_CONDENSER.HYDRATE_FARMLAND_ENABLED = ConfigCommon.MACHINES.WATER_CONDENSER.HYDRATE_FARMLAND_ENABLED.get();
                MACHINES.WATER_CONDENSER.FLUID_MAX_CAPACITY = ConfigCommon.MACHINES.WATER_CONDENSER.FLUID_MAX_CAPACITY.get();
                MACHINES.WATER_CONDENSER.FLUID_MAX_TRANSFER = ConfigCommon.MACHINES.WATER_CONDENSER.FLUID_MAX_TRANSFER.get();
                MACHINES.WATER_CONDENSER.FLUID_REFILL_AMOUNT = ConfigCommon.MACHINES.WATER_CONDENSER.FLUID_REFILL_AMOUNT.get();
                MACHINES.WATER_CONDENSER.TICK_RATE = ConfigCommon.MACHINES.WATER_CONDENSER.TICK_RATE.get();
                MACHINES.WATER_CONDENSER.HYDRATION_HORIZONTAL_RANGE = ConfigCommon.MACHINES.WATER_CONDENSER.HYDRATION_HORIZONTAL_RANGE.get();
                MACHINES.WATER_CONDENSER.HYDRATION_VERTICAL_RANGE = ConfigCommon.MACHINES.WATER_CONDENSER.HYDRATION_VERTICAL_RANGE.get();

                DEVICES.LANDMINE.GRACE_PERIOD = ConfigCommon.DEVICES.LANDMINE.GRACE_PERIOD.get();
                DEVICES.LANDMINE.ADDITIONAL_PROXIMITY_RADIUS = ConfigCommon.DEVICES.LANDMINE.ADDITIONAL_PROXIMITY_RADIUS.get();
                DEVICES.LANDMINE.WARNING_SOUND_ENABLED = ConfigCommon.DEVICES.LANDMINE.WARNING_SOUND_ENABLED.get();
                DEVICES.LANDMINE.EMIT_LIGHT_ENABLED = ConfigCommon.DEVICES.LANDMINE.EMIT_LIGHT_ENABLED.get();
                DEVICES.LANDMINE.BLINK_INTERVAL = ConfigCommon.DEVICES.LANDMINE.BLINK_INTERVAL.get();
                DEVICES.LANDMINE.DETONATION_DELAY = ConfigCommon.DEVICES.LANDMINE.DETONATION_DELAY.get();
                DEVICES.LANDMINE.REDSTONE_TRIGGER_ENABLED = ConfigCommon.DEVICES.LANDMINE.REDSTONE_TRIGGER_ENABLED.get();
                // Narrowing to float: a value such as 4.0 converts exactly, while many decimal
                // fractions lose a little precision.
                DEVICES.LANDMINE.EXPLOSION_RADIUS = ConfigCommon.DEVICES.LANDMINE.EXPLOSION_RADIUS.get().floatValue();
                DEVICES.LANDMINE.DESTROY_BLOCKS_ENABLED = ConfigCommon.DEVICES.LANDMINE.DESTROY_BLOCKS_ENABLED.get();
                DEVICES.LANDMINE.EXPLODE_ON_LANDING_ENABLED = ConfigCommon.DEVICES.LANDMINE.EXPLODE_ON_LANDING_ENABLED.get();
                DEVICES.LANDMINE.PRODUCE_FIRE_ENABLED = ConfigCommon.DEVICES.LANDMINE.PRODUCE_FIRE_ENABLED.get();
                DEVICES.LANDMINE.MAX_EXPLOSIONS_PER_TICK = ConfigCommon.DEVICES.LANDMINE.MAX_EXPLOSIONS_PER_TICK.get();

                TOOLS.BOW_DRILL.DURABILITY = ConfigCommon.TOOLS.BOW_DRILL.DURABILITY.get();
                TOOLS.BOW_DRILL.MIN_CHARGE_DURATION = ConfigCommon.TOOLS.BOW_DRILL.MIN_CHARGE_DURATION.get();
                TOOLS.BOW_DRILL.MAX_CHARGE_DURATION = ConfigCommon.TOOLS.BOW_DRILL.MAX_CHARGE_DURATION.get();
                // The default 0.5 converts to float exactly.
                TOOLS.BOW_DRILL.SUCCESS_CHANCE = ConfigCommon.TOOLS.BOW_DRILL.SUCCESS_CHANCE.get().floatValue();
                TOOLS.WOODEN_SHEARS.DURABILITY = ConfigCommon.TOOLS.WOODEN_SHEARS.DURABILITY.get();
                TOOLS.FLINT_SHEARS.DURABILITY = ConfigCommon.TOOLS.FLINT_SHEARS.DURABILITY.get();

                // bakeMap builds a new map on each call, so coolant entries removed from the file
                // disappear instead of lingering from the previous load.
                MISC.SOLID_COOLANTS = bakeMap(ConfigCommon.MISC.SOLID_COOLANTS);
            } catch (Exception e) {
                // Any exception stops the copying at that point. Fields assigned earlier keep
                // their new values, later ones keep what they held before, and the failure is only
                // logged.
                Appliances.LOGGER.warn("Exception while loading common config:", e);
            }
        }
    }

    // ########## EVENTS ##########
    @SubscribeEvent
    public static void onUpdate(final ModConfigEvent event)
    {
        // Listening to ModConfigEvent receives both loading and reloading events. Comparing specs
        // by identity ignores events for any other config of this mod.
        if (event.getConfig().getSpec() == ConfigCommon.SPEC)
        {
            ConfigCommon.CACHE.update();
        }
    }

    // UTIL
    private static Map<Item, Integer> bakeMap(ForgeConfigSpec.ConfigValue<List<? extends String>> configEntry) {
        // Parses "id,amount" strings into an item map, skipping any entry that does not yield both
        // an item and an integer.
        Map<Item, Integer> map = new HashMap<>();

        // Reads the list as last loaded; an empty list yields an empty map.
        for (String entry : configEntry.get()) {
            // For "minecraft:ice,1000" the split gives ["minecraft:ice", "1000"], which resolves
            // to the ice item with amount 1000.
            String[] split = entry.split(",");

            // Java's split drops trailing empty strings, so "minecraft:ice," yields one part and
            // is skipped. "a,b,c" is skipped for having three parts.
            if (split.length != 2) continue;

            // An id that ResourceLocation.parse rejects is skipped.
            ResourceLocation itemId;
            try {
                // Both parts are trimmed, so "minecraft:ice , 1000" still resolves to ice with
                // 1000.
                itemId = ResourceLocation.parse(split[0].trim());
            } catch (ResourceLocationException e) {
                continue;
            }
            int value;

            try {
                // Negative and zero amounts parse and are kept. An amount written as "1,000" never
                // gets here, because its entry splits into three parts.
                value = Integer.parseInt(split[1].trim());
            } catch (NumberFormatException e) {
                continue;
            }

            Item item = ForgeRegistries.ITEMS.getValue(itemId);
            // An item is added only when the registry lookup is neither null nor Items.f_41852_. A
            // repeated item keeps the amount from its last entry.
            if (item != null && item != Items.f_41852_) map.put(item, value);
        }

        return map;
    }
}
