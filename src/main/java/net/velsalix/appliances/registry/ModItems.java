/*
 * Registers the mod's items in a deferred register for the appliances namespace. Each entry goes
 * through registerItem, which also places it in a creative tab. The block items fetch their blocks
 * from ModBlocks inside their suppliers, so the lookup waits until items are created, after blocks
 * exist. This register is shared: ModFluids adds the coolant bucket and ModBlocks can add plain
 * block items. init must attach it to the event bus.
 */
package net.velsalix.appliances.registry;

import java.util.function.Supplier;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.velsalix.appliances.item.ModBowDrillItem;
import net.velsalix.appliances.item.ModCoolBoxBlockItem;
import net.velsalix.appliances.item.ModFluidTankBlockItem;
import net.velsalix.appliances.item.ModLandmineBlockItem;
import net.velsalix.appliances.item.ModShearsItem;
import net.velsalix.appliances.registry.data.ModEnums;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "appliances");

    /**
     * The freezer and cooler items use the same ModCoolBoxBlockItem class and differ only in the
     * block they place.
     */
    public static final RegistryObject<Item> FREEZER = registerItem("freezer",
            () -> new ModCoolBoxBlockItem(ModBlocks.FREEZER.get(), new Item.Properties()),
            ModTabs.GENERAL_TAB);

    public static final RegistryObject<Item> COOLER = registerItem("cooler",
            () -> new ModCoolBoxBlockItem(ModBlocks.COOLER.get(), new Item.Properties()),
            ModTabs.GENERAL_TAB);

    public static final RegistryObject<Item> WATER_CONDENSER = registerItem("water_condenser",
            () -> new ModFluidTankBlockItem(ModBlocks.WATER_CONDENSER.get(), new Item.Properties()),
            ModTabs.GENERAL_TAB);

    public static final RegistryObject<Item> LANDMINE = registerItem("landmine",
            () -> new ModLandmineBlockItem(ModBlocks.LANDMINE.get(), new Item.Properties()),
            ModTabs.GENERAL_TAB);

    public static final RegistryObject<Item> BOW_DRILL = registerItem("bow_drill",
            () -> new ModBowDrillItem(new Item.Properties().m_41487_(1)), ModTabs.GENERAL_TAB);

    /**
     * The two kinds of shears share ModShearsItem and differ only by the MaterialType they pass
     * in.
     */
    public static final RegistryObject<Item> WOODEN_SHEARS = registerItem("wooden_shears",
            () -> new ModShearsItem(ModEnums.MaterialType.WOOD, new Item.Properties().m_41487_(1)),
            ModTabs.GENERAL_TAB);

    public static final RegistryObject<Item> FLINT_SHEARS = registerItem("flint_shears",
            () -> new ModShearsItem(ModEnums.MaterialType.FLINT, new Item.Properties().m_41487_(1)),
            ModTabs.GENERAL_TAB);

    /**
     * The tab is added with the RegistryObject rather than the item, so the tab code receives the
     * entry before the item itself is built.
     */
    public static <T extends Item> RegistryObject<T> registerItem(String name,
                                                                  Supplier<? extends T> item,
                                                                  Supplier<CreativeModeTab> tab) {
        RegistryObject<T> toReturn = ITEMS.register(name, item);
        ModTabs.add(tab, toReturn);
        return toReturn;
    }

    public static void init(IEventBus eventBus){
        ITEMS.register(eventBus);
    }
}
