/*
 * Registers every menu type of the mod in a DeferredRegister under the signatureforge namespace,
 * each wrapping a menu's buffer-reading constructor. register must be given the event bus before
 * the entries exist. The menu constructors call get() on these objects, so menus can only be built
 * after registration has run. Mechanism menus go through registerMechanismMenuType, which adapts a
 * MechanismMenuFactory into the factory form that IForgeMenuType.create expects.
 */
package net.lanroro.signatureforge.screen.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENUS
            = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "signatureforge");

    // Mechanism Menus
    public static final RegistryObject<MenuType<SignatureAssemblerControllerMenu>> SIGNATURE_ASSEMBLER_CONTROLLER_MENU =
            registerMechanismMenuType("signature_assembler_controller_menu", SignatureAssemblerControllerMenu::new);

    public static final RegistryObject<MenuType<SignatureForgeControllerMenu>> SIGNATURE_FORGE_CONTROLLER_MENU =
            registerMechanismMenuType("signature_forge_controller_menu", SignatureForgeControllerMenu::new);

    public static final RegistryObject<MenuType<ErosionCleanerControllerMenu>> EROSION_CLEANER_CONTROLLER_MENU =
            registerMechanismMenuType("erosion_cleaner_controller_menu", ErosionCleanerControllerMenu::new);

    // Utility Menus
    public static final RegistryObject<MenuType<AlloyMakerMenu>> ALLOY_MAKER_MENU =
            registerMechanismMenuType("alloy_maker", AlloyMakerMenu::new);

    public static final RegistryObject<MenuType<ChargerMenu>> CHARGER_MENU =
            registerMechanismMenuType("charger", ChargerMenu::new);

    public static final RegistryObject<MenuType<FormerMenu>> FORMER_MENU =
            registerMechanismMenuType("former", FormerMenu::new);

    public static final RegistryObject<MenuType<CrusherMenu>> CRUSHER_MENU =
            registerMechanismMenuType("crusher", CrusherMenu::new);

    public static final RegistryObject<MenuType<AssemblerMenu>> ASSEMBLER_MENU =
            registerMechanismMenuType("assembler", AssemblerMenu::new);

    private static <T extends AbstractContainerMenu> RegistryObject<MenuType<T>> registerMenuType(String name, IContainerFactory<T> factory) {
        // Takes an IContainerFactory directly, for menus that do not extend MechanismBaseMenu.
        return MENUS.register(name, () -> IForgeMenuType.create(factory));
    }

    private static <T extends MechanismBaseMenu> RegistryObject<MenuType<T>> registerMechanismMenuType(String name, MechanismMenuFactory<T> factory) {
        // The lambda forwards the id, inventory and buffer unchanged, so only the (int, Inventory,
        // FriendlyByteBuf) constructors are reached through these types. The MenuType itself is
        // built only when the DeferredRegister runs its supplier.
        return MENUS.register(name, () -> IForgeMenuType.create((id, inv, buf) -> factory.create(id, inv, buf)));
    }

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }

    @FunctionalInterface
    public interface MechanismMenuFactory<T extends MechanismBaseMenu> {
        /**
         * This signature matches the mechanism menus' client constructors, so each can be passed
         * as a constructor reference.
         */
        T create(int containerId, Inventory inv, FriendlyByteBuf extraData);
    }
}
