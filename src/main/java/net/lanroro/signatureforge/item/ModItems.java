/*
 * Declares the mod's items in a deferred register under the signatureforge namespace, and register
 * attaches it to an event bus so the suppliers run when items are registered. ConfiguratorItem and
 * SignatureItem use custom classes with m_41487_(1) on their properties; every other entry is a
 * plain Item with default properties. Each registration name becomes the item's id, and the loot
 * provider and creative tabs reach these items through the RegistryObject fields.
 */
package net.lanroro.signatureforge.item;

import net.lanroro.signatureforge.item.custom.ConfiguratorItem;
import net.lanroro.signatureforge.item.custom.SignatureItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "signatureforge");

    /**
     * The argument 1 to m_41487_ is given to both custom items and to no plain item.
     */
    public static final RegistryObject<Item> CONFIGURATOR = ITEMS.register("configurator",
            () -> new ConfiguratorItem(new Item.Properties().m_41487_(1)));
    /**
     * setNoRepair is set only on the signature. The signatures tab adds this plain item and also
     * builds extra stacks through SignatureItem.createTestSignature.
     */
    public static final RegistryObject<Item> SIGNATURE = ITEMS.register("signature",
            () -> new SignatureItem(new Item.Properties().setNoRepair().m_41487_(1)));

    /**
     * Nickel, titanium and yttrium each get raw, ingot and dust items, and their ores drop the raw
     * form through the loot provider.
     */
    public static final RegistryObject<Item> NICKEL_INGOT = ITEMS.register("nickel_ingot",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> RAW_NICKEL = ITEMS.register("raw_nickel",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> NICKEL_DUST = ITEMS.register("nickel_dust",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> TITANIUM_INGOT = ITEMS.register("titanium_ingot",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> RAW_TITANIUM = ITEMS.register("raw_titanium",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> TITANIUM_DUST = ITEMS.register("titanium_dust",
            () -> new Item(new Item.Properties()));

    /**
     * Infomium has only an ingot here; its block lives in ModBlocks.
     */
    public static final RegistryObject<Item> INFOMIUM_INGOT = ITEMS.register("infomium_ingot",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> YTTRIUM_INGOT = ITEMS.register("yttrium_ingot",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> RAW_YTTRIUM = ITEMS.register("raw_yttrium",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> YTTRIUM_DUST = ITEMS.register("yttrium_dust",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> NICKEL_TITANIUM_INGOT = ITEMS.register("nickel_titanium_ingot",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> NICKEL_TITANIUM_DUST = ITEMS.register("nickel_titanium_dust",
            () -> new Item(new Item.Properties()));

    /**
     * The field name drops the ingot suffix, but the id is charged_nickel_ingot, so anything that
     * looks the item up by id must use that string.
     */
    public static final RegistryObject<Item> CHARGED_NICKEL = ITEMS.register("charged_nickel_ingot",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CHARGED_NICKEL_DUST = ITEMS.register("charged_nickel_dust",
            () -> new Item(new Item.Properties()));

    /**
     * The schemes and processors carry no custom behaviour; they are listed with the resources in
     * the creative tabs.
     */
    public static final RegistryObject<Item> ELECTRIC_SCHEME = ITEMS.register("electric_scheme",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CONTROL_SCHEME = ITEMS.register("control_scheme",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> BASIC_PROCESSOR = ITEMS.register("basic_processor",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> QUANT_PROCESSOR = ITEMS.register("quant_processor",
            () -> new Item(new Item.Properties()));

    /**
     * The dinickel field and id names match, unlike CHARGED_NICKEL above.
     */
    public static final RegistryObject<Item> CHARGED_DINICKEL_TITANIUM_INGOT = ITEMS.register("charged_dinickel_titanium_ingot",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CHARGED_DINICKEL_TITANIUM_DUST= ITEMS.register("charged_dinickel_titanium_dust",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> NICKEL_TITANIUM_GRID = ITEMS.register("nickel_titanium_grid",
            () -> new Item(new Item.Properties()));

    /**
     * Like the other plain items, these dusts only appear through the resources and items tabs.
     */
    public static final RegistryObject<Item> EXTRA_ACTIVE_DUST = ITEMS.register("extra_active_dust",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> EXTRA_YTTRIUM_DUST = ITEMS.register("extra_yttrium_dust",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> NETHER_DUST = ITEMS.register("nether_dust",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> WAD_YTTRIUM_INGOT = ITEMS.register("wad_yttrium_ingot",
            () -> new Item(new Item.Properties()));

    /**
     * Must run on the bus before get is called on any field here. ModCreativeModTabs and
     * ModBlockLootTables both resolve these objects, and get only succeeds after items have been
     * registered.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
