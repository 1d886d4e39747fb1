package net.velsalix.appliances.registry;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.velsalix.appliances.screen.coolbox.ModCoolerMenu;
import net.velsalix.appliances.screen.coolbox.ModFreezerMenu;

/**
 * Menu types for the cool boxes. The client builds each menu from the buffer written when the
 * server opens it, through the (int, Inventory, FriendlyByteBuf) constructors.
 */
public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "appliances");

    public static final RegistryObject<MenuType<ModFreezerMenu>> FREEZER =
            MENUS.register("freezer", () -> IForgeMenuType.create(ModFreezerMenu::new));

    public static final RegistryObject<MenuType<ModCoolerMenu>> COOLER =
            MENUS.register("cooler", () -> IForgeMenuType.create(ModCoolerMenu::new));

    public static void init(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
