// Stand-in for Minecraft's MenuScreens: binds each menu type to the constructor of the screen that shows it.
package net.minecraft.client.gui.screens;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new ConcurrentHashMap<>();

    private MenuScreens() {
    }

    /** register */
    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void m_96206_(
            MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        SCREENS.put(type, constructor);
    }

    /** The screen bound to the menu's type, built for that menu. */
    @SuppressWarnings("unchecked")
    public static Screen createScreen(AbstractContainerMenu menu, Inventory inventory, Component title) {
        MenuType<?> type = menu.getType();
        ScreenConstructor<AbstractContainerMenu, ?> constructor = (ScreenConstructor<AbstractContainerMenu, ?>) SCREENS.get(type);
        if (constructor == null) throw new IllegalStateException("Failed to create screen for menu type: " + type);
        return constructor.create(menu, inventory, title);
    }

    /**
     * Makes a screen for a menu. U is bounded by Screen alone here (register bounds it by MenuAccess too): javac cannot
     * infer an implicitly typed lambda's type for an interface whose type parameter has an intersection bound.
     */
    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
