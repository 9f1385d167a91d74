/*
 * Runs the mod loader and checks several things. The object held by each deferred register must be
 * the very instance the global registry returns for that id. Every mod block must have a BlockItem
 * under the same id that wraps it. The fluid pair must share one fluid type. The entry counts and
 * game-rule defaults must match the stated values. The counts pin how many items, block entities,
 * menus and creative tabs are declared, so any added or removed entry requires changing this test.
 */
package net.lanroro.signatureforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.lanroro.signatureforge.block.ModBlocks;
import net.lanroro.signatureforge.block.entity.ModBlockEntities;
import net.lanroro.signatureforge.fluid.ModFluidTypes;
import net.lanroro.signatureforge.fluid.ModFluids;
import net.lanroro.signatureforge.item.ModCreativeModTabs;
import net.lanroro.signatureforge.item.ModItems;
import net.lanroro.signatureforge.recipe.AlloyMakerRecipe;
import net.lanroro.signatureforge.recipe.SimpleRecipe;
import net.lanroro.signatureforge.screen.menu.ModMenuTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class ModLoadingTest {
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(SignatureForgeMod.MODID, path);
    }

    @Test
    void loadingTheModRegistersEverythingItDeclares() {
        // Everything below reads registry objects, so loading has to happen first.
        ModLoader.loadMods();

        for (RegistryObject<Block> block : ModBlocks.BLOCKS.getEntries()) {
            // assertSame, not assertEquals: the registry must return the exact instance that the
            // deferred register created.
            assertSame(block.get(), ForgeRegistries.BLOCKS.getValue(block.getId()));
            // The block's id must also name a BlockItem, and that item must wrap this same block.
            BlockItem item = assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.getValue(block.getId()));
            assertSame(block.get(), item.getBlock());
        }
        ModItems.ITEMS.getEntries().forEach(item -> assertSame(item.get(), ForgeRegistries.ITEMS.getValue(item.getId())));
        // Kept as two terms; any new ModItems entry needs this total raised.
        assertEquals(33 + 27, ModItems.ITEMS.getEntries().size());

        // The still and flowing fluids have separate ids but share one fluid type, which is
        // registered under the still fluid's id.
        assertSame(ModFluids.QUARK_CONCENTRATE_FLUID.get(), ForgeRegistries.FLUIDS.getValue(id("quark_concentrate_fluid")));
        assertSame(ModFluids.QUARK_CONCENTRATE_FLOWING.get(), ForgeRegistries.FLUIDS.getValue(id("quark_concentrate_fluid_flowing")));
        assertSame(ModFluidTypes.QUARK_CONCENTRATE_FLUID.get(), BuiltInRegistries.FLUID_TYPE.get(id("quark_concentrate_fluid")));
        assertSame(ModFluidTypes.QUARK_CONCENTRATE_FLUID.get(), ModFluids.QUARK_CONCENTRATE_FLOWING.get().getFluidType());

        assertEquals(9, ModBlockEntities.BLOCK_ENTITIES.getEntries().size());
        ModBlockEntities.BLOCK_ENTITIES.getEntries().forEach(type -> assertSame(type.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(type.getId())));
        // Checks through isValid that the charger block-entity type accepts the charger block's
        // default state.
        assertTrue(ModBlockEntities.CHARGER_BE.get().isValid(ModBlocks.CHARGER.get().m_49966_()));
        assertEquals(8, ModMenuTypes.MENUS.getEntries().size());
        ModMenuTypes.MENUS.getEntries().forEach(menu -> assertSame(menu.get(), ForgeRegistries.MENU_TYPES.getValue(menu.getId())));
        assertSame(SimpleRecipe.Serializer.INSTANCE, ForgeRegistries.RECIPE_SERIALIZERS.getValue(SimpleRecipe.Serializer.ID));
        assertSame(AlloyMakerRecipe.Serializer.INSTANCE, ForgeRegistries.RECIPE_SERIALIZERS.getValue(AlloyMakerRecipe.Serializer.ID));
        assertSame(ModEffects.EROSION_CURSE.get(), ForgeRegistries.MOB_EFFECTS.getValue(id("erosion_curse")));
        assertEquals(7, ModCreativeModTabs.CREATIVE_TABS.getEntries().size());
        ModCreativeModTabs.CREATIVE_TABS.getEntries().forEach(tab -> assertSame(tab.get(), BuiltInRegistries.CREATIVE_MODE_TAB.get(tab.getId())));

        // A new GameRules holds only the declared defaults, so the values below are the defaults
        // of each mod rule, not the values from a world's save.
        GameRules rules = new GameRules();
        assertTrue(rules.m_46207_(ModGameRules.PLAGUE_SPREADING));
        assertEquals(25, rules.m_46215_(ModGameRules.PLAGUE_SPIKE_CHANCE));
        assertEquals(10, rules.m_46215_(ModGameRules.PLAGUE_SPIKE_DISTANCE));
        assertEquals(5, rules.m_46215_(ModGameRules.SF_EROSION_CLEAR_CHANCE));
        assertTrue(rules.m_46207_(ModGameRules.SF_EXPLOSION));
    }
}
