/*
 * Builds the contents of each mod creative tab and checks its size, first entry or exact items.
 * The build helper runs the tab's content generator and then reads its display list, so each call
 * reflects the registries at that moment. The signatures tab is checked against the whole item
 * registry. After its first entry, each stack must be a signature whose captured original id names
 * one non-signature item with a non-empty default stack, and every such item must appear.
 */
package net.lanroro.signatureforge.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.lanroro.signatureforge.TestWorld;
import net.lanroro.signatureforge.block.ModBlocks;
import net.lanroro.signatureforge.item.custom.SignatureItem;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class CreativeTabsTest {
    private final TestWorld world = new TestWorld();

    private List<ItemStack> build(CreativeModeTab tab) {
        // The true argument builds with operator permissions, so entries shown only to operators
        // are included too.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.f_244280_.m_247355_(), true, world.server.registryAccess()));
        return tab.getDisplayItems();
    }

    @Test
    void eachTabListsItsItemsAndTheSignaturesTabASignatureOfEveryOtherItem() {
        assertSame(ModItems.RAW_NICKEL.get(), build(ModCreativeModTabs.SIGNATURE_FORGE_RESOURCES.get()).get(0).m_41720_());
        assertEquals(6, build(ModCreativeModTabs.SIGNATURE_FORGE_MECHANISMS.get()).size());
        assertEquals(14, build(ModCreativeModTabs.SIGNATURE_FORGE_STRUCTURES.get()).size());
        // The blocks and items tabs must hold as many entries as their registries: a new
        // registered block, for example, must add one stack.
        assertEquals(ModBlocks.BLOCKS.getEntries().size(), build(ModCreativeModTabs.SIGNATURE_FORGE_BLOCKS.get()).size());
        assertEquals(ModItems.ITEMS.getEntries().size(), build(ModCreativeModTabs.SIGNATURE_FORGE_ITEMS.get()).size());
        assertEquals(List.of(ModItems.CONFIGURATOR.get(), ModBlocks.ENERGY_BLOCK.get().asItem()),
                build(ModCreativeModTabs.SIGNATURE_FORGE_TOOLS.get()).stream().map(ItemStack::m_41720_).toList());

        List<ItemStack> signatures = build(ModCreativeModTabs.SIGNATURE_FORGE_SIGNATURES.get());
        assertTrue(signatures.stream().allMatch(stack -> stack.m_41720_() == ModItems.SIGNATURE.get()));
        // The first entry is skipped before ids are collected. Comparing sets ignores order and
        // duplicates, but each expected id must be captured.
        Set<String> captured = signatures.stream().skip(1).map(SignatureItem::getOriginalId).collect(Collectors.toSet());
        Set<String> expected = ForgeRegistries.ITEMS.getValues().stream()
                .filter(item -> !(item instanceof SignatureItem) && !new ItemStack(item).m_41619_())
                .map(Item::getRegistryName).map(Object::toString).collect(Collectors.toSet());
        assertEquals(expected, captured);
        assertTrue(captured.contains("signatureforge:nickel_ingot"));
    }
}
