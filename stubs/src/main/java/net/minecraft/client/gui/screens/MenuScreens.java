// Stand-in for Minecraft 1.20.1 (not the game's code): which screen opens for which menu type; opens it on the client.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        // The first constructor stays on a duplicate; the game's put keeps the second, then
        // throws.
        if (SCREENS.putIfAbsent(type, constructor) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for menu type " + type);
        }
    }

    @SuppressWarnings("unchecked")
    public static Screen standInOpen(AbstractContainerMenu menu, Inventory inventory, Component title) {
        ScreenConstructor<AbstractContainerMenu, ?> constructor = (ScreenConstructor<AbstractContainerMenu, ?>) SCREENS.get(menu.m_6772_());
        // Throws where the game only logs a warning and opens nothing.
        if (constructor == null) {
            throw new IllegalStateException("No screen registered for menu type " + menu.m_6772_());
        }
        Minecraft minecraft = Minecraft.m_91087_();
        Screen screen = constructor.create(menu, inventory, title);
        screen.m_6575_(minecraft, 427, 240);
        minecraft.f_91080_ = screen;
        return screen;
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
