/*
 * Loads the JEI runtime from the mod's registered categories and recipes and checks what each
 * machine page shows: how many recipes land on each recipe type, where the input and output slots
 * of a layout sit, and which screen regions open a page when clicked. The last test adds a recipe
 * whose source names no machine page and checks that it appears on none of them. Each test calls
 * JeiRuntime.load after its world setup, so what JEI receives reflects the recipe manager at that
 * point.
 */
package net.lanroro.signatureforge.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.library.JeiRuntime;

import net.lanroro.signatureforge.TestWorld;
import net.lanroro.signatureforge.item.ModItems;
import net.lanroro.signatureforge.recipe.SimpleRecipe;
import net.lanroro.signatureforge.screen.ChargerScreen;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import org.junit.jupiter.api.Test;

class JeiPluginTest {
    private final TestWorld world = new TestWorld();

    @Test
    void pluginShowsEachMachinePageWithItsRecipesAndClickAreas() {
        JeiRuntime jei = JeiRuntime.load();

        assertEquals(5, jei.getCategories().size());
        assertEquals(1, jei.getRecipes(AlloyMakerCategory.ALLOY_MAKER_TYPE).size());
        assertEquals(4, jei.getRecipes(FormerCategory.FORMER_TYPE).size());
        // The former's layout count equals its recipe count, so every former recipe gets a drawn
        // layout.
        assertEquals(4, jei.getLayouts(FormerCategory.FORMER_TYPE).size());
        assertEquals(12, jei.getRecipes(CrusherCategory.CRUSHER_TYPE).size());
        assertEquals(3, jei.getRecipes(AssemblerCategory.ASSEMBLER_TYPE).size());
        List<JeiRuntime.SlotView> charging = jei.getLayouts(ChargerCategory.CHARGER_TYPE).get(0).slots();
        // Building the expected SlotView from the slot's own items pins the role and the (44, 36)
        // position while leaving the item check to the next line.
        assertEquals(new JeiRuntime.SlotView(RecipeIngredientRole.INPUT, 44, 36, charging.get(0).items()), charging.get(0));
        assertSame(ModItems.NICKEL_INGOT.get(), charging.get(0).items().get(0).m_41720_());
        assertEquals(RecipeIngredientRole.OUTPUT, charging.get(1).role());
        assertEquals(116, charging.get(1).x());
        assertSame(ModItems.CHARGED_NICKEL.get(), charging.get(1).items().get(0).m_41720_());
        assertEquals(5, jei.getClickAreas().size());
        // ClickArea equality covers the screen class, the 36 by 16 region at (77, 37) and the list
        // holding only the charger recipe type, all at once.
        assertTrue(jei.getClickAreas().contains(new JeiRuntime.ClickArea(ChargerScreen.class, 77, 37, 36, 16, List.<RecipeType<?>>of(ChargerCategory.CHARGER_TYPE))));
    }

    @Test
    void formerPageShowsAOneInputRecipeWithItsSingleInputAndItsOutput() {
        JeiRuntime jei = JeiRuntime.load();

        // The layout is picked by recipe id path rather than by index, so the check does not
        // depend on registration order.
        List<JeiRuntime.SlotView> forming = jei.getLayouts(FormerCategory.FORMER_TYPE).stream()
                .filter(layout -> ((SimpleRecipe) layout.recipe()).m_6423_().m_135815_().equals("former/nickel_titanium_forming"))
                .findFirst().orElseThrow().slots();
        assertEquals(2, forming.size());
        // The lone input sits at (44, 27), lower on the page than the charger's input at (44, 36).
        assertEquals(new JeiRuntime.SlotView(RecipeIngredientRole.INPUT, 44, 27, forming.get(0).items()), forming.get(0));
        assertSame(ModItems.NICKEL_TITANIUM_INGOT.get(), forming.get(0).items().get(0).m_41720_());
        assertEquals(RecipeIngredientRole.OUTPUT, forming.get(1).role());
        assertSame(ModItems.NICKEL_TITANIUM_GRID.get(), forming.get(1).items().get(0).m_41720_());
    }

    @Test
    void recipesOfAnUnknownSourceAreShownOnNoPage() {
        NonNullList<Ingredient> inputs = NonNullList.m_122779_();
        inputs.add(Ingredient.m_43929_(ModItems.NICKEL_DUST.get()));
        NonNullList<ItemStack> outputs = NonNullList.m_122779_();
        outputs.add(new ItemStack(ModItems.NETHER_DUST.get()));
        // The recipe's source is "smelter", which matches none of the machine pages checked below.
        SimpleRecipe stray = new SimpleRecipe(inputs, outputs, ResourceLocation.parse("signatureforge:test/stray"), 1, "smelter");
        world.server.getRecipeManager().add(stray);

        JeiRuntime jei = JeiRuntime.load();

        for (RecipeType<SimpleRecipe> type : List.of(ChargerCategory.CHARGER_TYPE, FormerCategory.FORMER_TYPE, CrusherCategory.CRUSHER_TYPE, AssemblerCategory.ASSEMBLER_TYPE)) {
            assertTrue(!jei.getRecipes(type).contains(stray));
        }
        // The total 20 is the former's 4, the crusher's 12 and the assembler's 3 plus the
        // charger's 1. It is the same count the committed recipes give, so the stray adds nothing
        // to any of these pages.
        assertEquals(20, List.of(ChargerCategory.CHARGER_TYPE, FormerCategory.FORMER_TYPE, CrusherCategory.CRUSHER_TYPE, AssemblerCategory.ASSEMBLER_TYPE)
                .stream().mapToInt(type -> jei.getRecipes(type).size()).sum());
    }
}
