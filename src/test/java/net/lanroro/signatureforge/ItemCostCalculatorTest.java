/*
 * Builds small recipe sets per test, hands them to ItemCostCalculator.onRecipesUpdated, and checks
 * the resulting costs against hand-worked numbers. Each recipe step multiplies its input cost by
 * 1.4. The cheapest producing recipe wins, and a recipe that cycles back to its own output is
 * dropped. Output count divides the cost, experience lowers it, and the result never goes below
 * 0.1. Leaf items without recipes get a score built from rarity, namespace and stack-limit
 * factors. The last test checks that posting the Forge event feeds the manager in and fills the
 * cache for every registered item.
 */
package net.lanroro.signatureforge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.lanroro.signatureforge.block.ModBlocks;
import net.lanroro.signatureforge.item.ModItems;
import net.lanroro.signatureforge.recipe.SimpleRecipe;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** Costs over recipe sets made for each rule; an item of this mod with no recipe is worth 5 + 10 = 15. */
class ItemCostCalculatorTest {
    /**
     * JUnit creates a new instance for each test, so each test starts its own TestWorld before any
     * cost is read.
     */
    private final TestWorld world = new TestWorld();
    /**
     * Each test gets an empty manager, fills it, and then passes it to onRecipesUpdated itself.
     */
    private final RecipeManager recipes = new RecipeManager();

    private static ResourceLocation id(String path) {
        // Ids only need to be distinct within one test. The test/ prefix keeps them apart from the
        // mod's own recipe ids.
        return ResourceLocation.fromNamespaceAndPath("signatureforge", "test/" + path);
    }

    private static NonNullList<Ingredient> ingredients(ItemLike... items) {
        // Makes one single-item ingredient per argument, in order, so a repeated item fills one
        // slot per repeat.
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        for (ItemLike item : items) list.add(Ingredient.m_43929_(item));
        return list;
    }

    private static SimpleRecipe simple(String name, ItemLike input, ItemLike output, int count) {
        NonNullList<ItemStack> outputs = NonNullList.m_122779_();
        outputs.add(new ItemStack(output, count));
        return new SimpleRecipe(ingredients(input), outputs, id(name), 1, "charger");
    }

    private double cost(ItemLike item) {
        // Always prices a one-item stack; division by output count is tested through recipe
        // outputs instead.
        return ItemCostCalculator.getValue(new ItemStack(item));
    }

    @Test
    void theCheapestProducingRecipeOfAnyKindSetsTheCost() {
        ItemLike dust = ModItems.NICKEL_DUST.get();
        ItemLike target = ModItems.TITANIUM_DUST.get();
        recipes.add(new ShapedRecipe(id("shaped"), 1, 3, ingredients(dust, dust, dust), new ItemStack(target)));
        recipes.add(new ShapelessRecipe(id("shapeless"), ingredients(dust, dust), new ItemStack(target)));
        recipes.add(new BlastingRecipe(id("blasting"), Ingredient.m_43929_(dust, ModItems.RAW_NICKEL.get()), new ItemStack(target), 0.0F, 100));
        recipes.add(simple("simple", Items.f_42398_, target, 1));
        ItemCostCalculator.onRecipesUpdated(recipes);

        // The cheapest recipe here is the simple recipe from Items.f_42398_, whose leaf score
        // later pins at 5.5, giving 5.5 × 1.4 = 7.7. By comparison, the shapeless recipe from two
        // dusts would be 30 × 1.4 = 42.
        assertEquals(5.5 * 1.4, cost(target), 1e-9);
        recipes.add(new SmeltingRecipe(id("smelting"), Ingredient.m_43929_(Items.f_42451_), new ItemStack(target), 0.0F, 200));
        ItemCostCalculator.onRecipesUpdated(recipes);
        // The smelting input scores 5, so 5 × 1.4 = 7 now beats 7.7. onRecipesUpdated is called
        // again so that the newly added recipe is read.
        assertEquals(5.0 * 1.4, cost(target), 1e-9);
    }

    @Test
    void anItemWhoseOnlyRecipeCyclesBackIsPricedAsALeaf() {
        recipes.add(simple("there", ModItems.NICKEL_DUST.get(), ModItems.TITANIUM_DUST.get(), 1));
        recipes.add(simple("back", ModItems.TITANIUM_DUST.get(), ModItems.NICKEL_DUST.get(), 1));
        ItemCostCalculator.onRecipesUpdated(recipes);

        // Nickel dust is priced first and comes out at the bare leaf value 15. Titanium dust is
        // then one step on top of it: 15 × 1.4 = 21.
        assertEquals(15, cost(ModItems.NICKEL_DUST.get()), 1e-9);
        assertEquals(15 * 1.4, cost(ModItems.TITANIUM_DUST.get()), 1e-9);
    }

    @Test
    void aRecipeThatCyclesBackIsDroppedWhicheverItemIsPricedFirst() {
        ItemLike ingot = ModItems.NICKEL_INGOT.get();
        ItemLike block = ModBlocks.NICKEL_BLOCK.get();
        recipes.add(new SmeltingRecipe(id("smelt"), Ingredient.m_43929_(ModItems.RAW_NICKEL.get()), new ItemStack(ingot), 0.0F, 200));
        recipes.add(new ShapedRecipe(id("pack"), 3, 3, ingredients(ingot, ingot, ingot, ingot, ingot, ingot, ingot, ingot, ingot), new ItemStack(block)));
        recipes.add(new ShapelessRecipe(id("unpack"), ingredients(block), new ItemStack(ingot, 9)));

        // Each pass resets the calculator and prices a different item first. Both orders must give
        // the same numbers, with the unpack recipe ignored.
        for (ItemLike first : List.of(ingot, block)) {
            ItemCostCalculator.onRecipesUpdated(recipes);
            // The returned value is discarded; this call only fixes which item is priced first
            // after the reset.
            cost(first);
            double raw = cost(ModItems.RAW_NICKEL.get());
            assertEquals(raw * 1.4, cost(ingot), 1e-9);
            // The block costs nine ingots plus one more step: raw × 1.4 × 9 × 1.4.
            assertEquals(raw * 1.4 * 9 * 1.4, cost(block), 1e-9);
        }
    }

    @Test
    void outputCountExperienceAndTheFloorAdjustARecipesCost() {
        recipes.add(simple("four", ModItems.NICKEL_DUST.get(), ModItems.TITANIUM_DUST.get(), 4));
        recipes.add(new SmeltingRecipe(id("xp"), Ingredient.m_43929_(ModItems.NICKEL_DUST.get()), new ItemStack(ModItems.YTTRIUM_DUST.get()), 2.0F, 200));
        recipes.add(new SmeltingRecipe(id("lots_of_xp"), Ingredient.m_43929_(ModItems.NICKEL_DUST.get()), new ItemStack(ModItems.NETHER_DUST.get()), 100.0F, 200));
        ItemCostCalculator.onRecipesUpdated(recipes);

        // Four outputs split one step's cost: 15 × 1.4 / 4 = 5.25.
        assertEquals(15 * 1.4 / 4, cost(ModItems.TITANIUM_DUST.get()), 1e-9);
        // A smelt with 2.0 experience takes 1.0 off one step: 21 − 1 = 20.
        assertEquals(15 * 1.4 - 1.0, cost(ModItems.YTTRIUM_DUST.get()), 1e-9);
        // With 100 experience the cost would fall below zero, so it is held at the floor of 0.1.
        assertEquals(0.1, cost(ModItems.NETHER_DUST.get()), 1e-9);
    }

    @Test
    void leafScoresMultiplyRarityFirstAndTheStackLimitLast() {
        recipes.add(simple("unrelated", ModItems.NICKEL_DUST.get(), ModItems.TITANIUM_DUST.get(), 1));
        ItemCostCalculator.onRecipesUpdated(recipes);

        assertEquals(5 * 20.0, cost(Items.BARRIER), 1e-9);
        assertEquals(5 * 2.5, cost(Items.f_42686_), 1e-9);
        // Unlike the multiplied scores above, this leaf's rarity part is added: 5 + 100 × 0.005 =
        // 5.5.
        assertEquals(5 + 100 * 0.005, cost(Items.f_42398_), 1e-9);
        // The mod namespace bonus of 10 is added first and the non-stackable factor applied last:
        // (5 + 10) × 1.6 = 24. The factor names below are checked in that same order.
        assertEquals((5 + 10) * 1.6, cost(ModItems.CONFIGURATOR.get()), 1e-9);
        assertEquals(List.of("base", "mod namespace bonus", "non-stackable \u00d71.6"),
                ItemCostCalculator.getLeafFactors(ModItems.CONFIGURATOR.get()).stream().map(ItemCostCalculator.LeafFactor::name).toList());
    }

    @Test
    void recipesUpdatedEventHandsTheManagerOverAndPrecalculatesEveryItem() throws ReflectiveOperationException {
        recipes.add(simple("there", ModItems.NICKEL_DUST.get(), ModItems.TITANIUM_DUST.get(), 1));

        MinecraftForge.EVENT_BUS.post(new RecipesUpdatedEvent(recipes));
        // Waits for the precalculation thread, so the cache is complete before its size is read.
        TestWorld.awaitPrecalculation();

        // CACHE is private, so reflection reads it. Its size must equal the item registry size,
        // meaning one entry per registered item.
        Field cache = ItemCostCalculator.class.getDeclaredField("CACHE");
        cache.setAccessible(true);
        assertEquals(ForgeRegistries.ITEMS.getValues().size(), ((Map<?, ?>) cache.get(null)).size());
        assertEquals(15 * 1.4, cost(ModItems.TITANIUM_DUST.get()), 1e-9);
    }
}
