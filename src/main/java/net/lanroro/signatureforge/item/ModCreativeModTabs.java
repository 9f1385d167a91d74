/*
 * Defines seven creative-mode tabs in a deferred register under the signatureforge namespace,
 * which register attaches to an event bus. Each tab is built lazily by its supplier: the builder
 * gets an ItemStack supplier, a translatable Component and a callback that adds entries to
 * pOutput. Four tabs list their entries by hand. The blocks and items tabs walk every entry of
 * ModBlocks.BLOCKS and ModItems.ITEMS, and the signatures tab makes one test signature per
 * registered item. The callbacks call get on ModItems and ModBlocks entries, so they depend on
 * those registers being filled first.
 */
package net.lanroro.signatureforge.item;

import net.lanroro.signatureforge.block.ModBlocks;
import net.lanroro.signatureforge.item.custom.SignatureItem;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS
            = DeferredRegister.create(Registries.f_279569_, "signatureforge");
    /**
     * The only tab whose contents come from the whole item registry rather than from this mod's
     * registers.
     */
    public static final RegistryObject<CreativeModeTab> SIGNATURE_FORGE_SIGNATURES = CREATIVE_TABS.register("signatureforge_signatures",
            () -> CreativeModeTab.builder()
                .m_257737_(() -> new ItemStack(ModItems.SIGNATURE.get()))
                .m_257941_(Component.m_237115_("creativetab.signatureforge_signatures"))
                .m_257501_((pParameters, pOutput) ->
                {
                    // The plain signature item goes in first, ahead of the generated stacks.
                    pOutput.m_246326_(ModItems.SIGNATURE.get());

                    // One test signature for every registered item that has a non-empty stack
                    for (Item item : ForgeRegistries.ITEMS.getValues()) {
                        // Skipping SignatureItem instances keeps a signature from being made of a
                        // signature.
                        if (item instanceof SignatureItem)
                            continue;

                        // The id is what createTestSignature receives, so an item with no key has
                        // nothing to pass and is passed over.
                        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
                        if (id == null)
                            continue;

                        // A one-count stack is built only for the m_41619_ check, and items for
                        // which that check holds are skipped.
                        ItemStack stack = new ItemStack(item);
                        if (stack.m_41619_())
                            continue;

                        // The id is passed as a string in namespace:path form, for example
                        // minecraft:stone. The result is added through m_246342_ as a ready
                        // ItemStack, unlike the item or block calls elsewhere.
                        pOutput.m_246342_(SignatureItem.createTestSignature(id.toString()));
                    }

                })
                .withSearchBar()
                .m_257652_());

    /**
     * Entries appear in call order. Nickel, titanium and yttrium each come as raw, ingot, dust,
     * block and ore, and infomium as ingot and block. Alloys, charged materials, components, dusts
     * and the wad ingot follow.
     */
    public static final RegistryObject<CreativeModeTab> SIGNATURE_FORGE_RESOURCES = CREATIVE_TABS.register("signatureforge_resources",
            () -> CreativeModeTab.builder()
                .m_257737_(() -> new ItemStack(ModItems.NICKEL_INGOT.get()))
                .m_257941_(Component.m_237115_("creativetab.signatureforge_resources"))
                .m_257501_((pParameters, pOutput) ->
                {
                    pOutput.m_246326_(ModItems.RAW_NICKEL.get());
                    pOutput.m_246326_(ModItems.NICKEL_INGOT.get());
                    pOutput.m_246326_(ModItems.NICKEL_DUST.get());
                    pOutput.m_246326_(ModBlocks.NICKEL_BLOCK.get());
                    pOutput.m_246326_(ModBlocks.NICKEL_ORE.get());

                    pOutput.m_246326_(ModItems.RAW_TITANIUM.get());
                    pOutput.m_246326_(ModItems.TITANIUM_INGOT.get());
                    pOutput.m_246326_(ModItems.TITANIUM_DUST.get());
                    pOutput.m_246326_(ModBlocks.TITANIUM_BLOCK.get());
                    pOutput.m_246326_(ModBlocks.TITANIUM_ORE.get());

                    pOutput.m_246326_(ModItems.INFOMIUM_INGOT.get());
                    pOutput.m_246326_(ModBlocks.INFOMIUM_BLOCK.get());

                    pOutput.m_246326_(ModItems.RAW_YTTRIUM.get());
                    pOutput.m_246326_(ModItems.YTTRIUM_INGOT.get());
                    pOutput.m_246326_(ModItems.YTTRIUM_DUST.get());
                    pOutput.m_246326_(ModBlocks.YTTRIUM_BLOCK.get());
                    pOutput.m_246326_(ModBlocks.YTTRIUM_ORE.get());

                    pOutput.m_246326_(ModItems.NICKEL_TITANIUM_INGOT.get());
                    pOutput.m_246326_(ModItems.NICKEL_TITANIUM_DUST.get());

                    pOutput.m_246326_(ModItems.CHARGED_NICKEL.get());
                    pOutput.m_246326_(ModItems.CHARGED_NICKEL_DUST.get());

                    pOutput.m_246326_(ModItems.CHARGED_DINICKEL_TITANIUM_INGOT.get());
                    pOutput.m_246326_(ModItems.CHARGED_DINICKEL_TITANIUM_DUST.get());

                    pOutput.m_246326_(ModItems.ELECTRIC_SCHEME.get());
                    pOutput.m_246326_(ModItems.CONTROL_SCHEME.get());
                    pOutput.m_246326_(ModItems.BASIC_PROCESSOR.get());
                    pOutput.m_246326_(ModItems.QUANT_PROCESSOR.get());

                    pOutput.m_246326_(ModItems.NICKEL_TITANIUM_GRID.get());

                    pOutput.m_246326_(ModItems.EXTRA_ACTIVE_DUST.get());
                    pOutput.m_246326_(ModItems.EXTRA_YTTRIUM_DUST.get());

                    pOutput.m_246326_(ModItems.NETHER_DUST.get());

                    pOutput.m_246326_(ModItems.WAD_YTTRIUM_INGOT.get());
                })
                .m_257652_());

    /**
     * Blocks are passed as ItemLike, so each one shows as its item form.
     */
    public static final RegistryObject<CreativeModeTab> SIGNATURE_FORGE_MECHANISMS = CREATIVE_TABS.register("signatureforge_mechanisms",
        () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(ModBlocks.ALLOY_MAKER.get()))
            .m_257941_(Component.m_237115_("creativetab.signatureforge_mechanisms"))
            .m_257501_((pParameters, pOutput) ->
            {
                pOutput.m_246326_(ModBlocks.CHARGER.get());
                pOutput.m_246326_(ModBlocks.ALLOY_MAKER.get());
                pOutput.m_246326_(ModBlocks.FORMER.get());
                pOutput.m_246326_(ModBlocks.CRUSHER.get());
                pOutput.m_246326_(ModBlocks.ASSEMBLER.get());
                pOutput.m_246326_(ModBlocks.ERODER.get());
            })
            .m_257652_());

    /**
     * Holds the casings, frames, port, reactor part, connector, the assembler and forge blocks
     * with their cores, and the erosion cleaner.
     */
    public static final RegistryObject<CreativeModeTab> SIGNATURE_FORGE_STRUCTURES = CREATIVE_TABS.register("signatureforge_structures",
        () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(ModBlocks.SIGNATURE_ASSEMBLER.get()))
            .m_257941_(Component.m_237115_("creativetab.signatureforge_structures"))
            .m_257501_((pParameters, pOutput) ->
            {
                pOutput.m_246326_(ModBlocks.MECHANISM_CASING.get());
                pOutput.m_246326_(ModBlocks.GLASS_MECHANISM_CASING.get());
                pOutput.m_246326_(ModBlocks.HARD_MECHANISM_CASING.get());
                pOutput.m_246326_(ModBlocks.MECHANISM_FRAME.get());
                pOutput.m_246326_(ModBlocks.MACHINE_FRAME.get());
                pOutput.m_246326_(ModBlocks.UPGRADED_MACHINE_FRAME.get());
                pOutput.m_246326_(ModBlocks.MECHANISM_PORT.get());
                pOutput.m_246326_(ModBlocks.REACTOR_PART.get());
                pOutput.m_246326_(ModBlocks.MECHANISM_CONNECTOR.get());
                pOutput.m_246326_(ModBlocks.SIGNATURE_ASSEMBLER.get());
                pOutput.m_246326_(ModBlocks.SIGNATURE_ASSEMBLER_CORE.get());
                pOutput.m_246326_(ModBlocks.SIGNATURE_FORGE.get());
                pOutput.m_246326_(ModBlocks.SIGNATURE_FORGE_CORE.get());
                pOutput.m_246326_(ModBlocks.EROSION_CLEANER.get());
            })
            .m_257652_());

    /**
     * Walks ModBlocks.BLOCKS in the order the register returns its entries, so blocks already
     * placed in the hand-built tabs show up here as well.
     */
    public static final RegistryObject<CreativeModeTab> SIGNATURE_FORGE_BLOCKS = CREATIVE_TABS.register("signatureforge_blocks",
        () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(ModBlocks.INFOMIUM_BLOCK.get()))
            .m_257941_(Component.m_237115_("creativetab.signatureforge_blocks"))
            .m_257501_((pParameters, pOutput) ->
            {
                for (RegistryObject<Block> modBlock : ModBlocks.BLOCKS.getEntries())
                    pOutput.m_246326_(modBlock.get());
            })
            .m_257652_());

    /**
     * Walks ModItems.ITEMS in the same way, so the signature, configurator and resource items also
     * appear here besides their own tabs.
     */
    public static final RegistryObject<CreativeModeTab> SIGNATURE_FORGE_ITEMS = CREATIVE_TABS.register("signatureforge_items",
        () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(ModItems.CHARGED_NICKEL.get()))
            .m_257941_(Component.m_237115_("creativetab.signatureforge_items"))
            .m_257501_((pParameters, pOutput) ->
                {
                for (RegistryObject<Item> modItem : ModItems.ITEMS.getEntries())
                    pOutput.m_246326_(modItem.get());
            })
            .m_257652_());

    /**
     * Mixes an item with a block: the configurator and the energy block.
     */
    public static final RegistryObject<CreativeModeTab> SIGNATURE_FORGE_TOOLS = CREATIVE_TABS.register("signatureforge_tools",
        () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(ModItems.CONFIGURATOR.get()))
            .m_257941_(Component.m_237115_("creativetab.signatureforge_tools"))
            .m_257501_((pParameters, pOutput) ->
            {
                pOutput.m_246326_(ModItems.CONFIGURATOR.get());
                pOutput.m_246326_(ModBlocks.ENERGY_BLOCK.get());
            })
            .m_257652_());

    /**
     * Attaches the register to the given bus. No tab exists until the bus fires the matching
     * registry event.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_TABS.register(eventBus);
    }
}
