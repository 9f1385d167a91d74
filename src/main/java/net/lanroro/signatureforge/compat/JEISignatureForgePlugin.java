/*
 * Connects the mod's machines to JEI. JEI finds the class through @JeiPlugin, builds the five
 * recipe categories, then fills them with recipes read from the recipe manager. It also adds a
 * click area on each machine screen that opens that machine's category. Alloy maker recipes have
 * their own class and go straight to one category, while SimpleRecipe entries are split by source
 * id across the other four. Every routing step uses the static RecipeType constants declared by
 * the category classes.
 */
package net.lanroro.signatureforge.compat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.lanroro.signatureforge.recipe.AlloyMakerRecipe;
import net.lanroro.signatureforge.recipe.SimpleRecipe;
import net.lanroro.signatureforge.screen.AlloyMakerScreen;
import net.lanroro.signatureforge.screen.AssemblerScreen;
import net.lanroro.signatureforge.screen.ChargerScreen;
import net.lanroro.signatureforge.screen.CrusherScreen;
import net.lanroro.signatureforge.screen.FormerScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeManager;

@JeiPlugin
public class JEISignatureForgePlugin implements IModPlugin {
    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath("signatureforge", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // Every category gets the same GuiHelper from JEI to build its backdrop and icon.
        registration.addRecipeCategories(new AlloyMakerCategory(
                registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new ChargerCategory(
                registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new FormerCategory(
                registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new CrusherCategory(
                registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new AssemblerCategory(
                registration.getJeiHelpers().getGuiHelper()));
    }

    @SuppressWarnings("resource")
    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // The recipe manager is reached through the Minecraft client class, and the annotation
        // above hides the resource warning on this chain.
        RecipeManager recipeManager = Minecraft.m_91087_().f_91073_.m_7465_();

        List<AlloyMakerRecipe> alloyMakerRecipes = recipeManager
                .m_44013_(AlloyMakerRecipe.Type.INSTANCE);
        registration.addRecipes(AlloyMakerCategory.ALLOY_MAKER_TYPE, alloyMakerRecipes);

        // Simple recipes are shared by several machines, so group them by source id
        List<SimpleRecipe> simpleRecipes = recipeManager
                .m_44013_(SimpleRecipe.Type.INSTANCE);
        // Example: source ids "crusher", "former", "crusher" give {crusher: [first, third],
        // former: [second]}. Order within each list follows the order the recipe manager returned.
        Map<String, List<SimpleRecipe>> mappedSimpleRecipes = new HashMap<>();
        for(SimpleRecipe recipe : simpleRecipes) {
            String sourceId = recipe.getSourceId();
            if(!mappedSimpleRecipes.containsKey(sourceId)) {
                List<SimpleRecipe> list = new ArrayList<>();
                list.add(recipe);
                mappedSimpleRecipes.put(sourceId, list);
            } else {
                mappedSimpleRecipes.get(sourceId).add(recipe);
            }
        }
        // getOrDefault hands JEI an empty list, not null, for a machine with no recipes. Groups
        // under any other source id are built but never registered.
        registration.addRecipes(ChargerCategory.CHARGER_TYPE,
                mappedSimpleRecipes.getOrDefault("charger", Collections.emptyList()));
        registration.addRecipes(FormerCategory.FORMER_TYPE,
                mappedSimpleRecipes.getOrDefault("former", Collections.emptyList()));
        registration.addRecipes(CrusherCategory.CRUSHER_TYPE,
                mappedSimpleRecipes.getOrDefault("crusher", Collections.emptyList()));
        registration.addRecipes(AssemblerCategory.ASSEMBLER_TYPE,
                mappedSimpleRecipes.getOrDefault("assembler", Collections.emptyList()));
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // Each screen gets the same 36 by 16 rectangle at (77, 37) relative to its GUI, and
        // clicking it opens the matching category.
        registration.addRecipeClickArea(AlloyMakerScreen.class, 77, 37, 36, 16, AlloyMakerCategory.ALLOY_MAKER_TYPE);
        registration.addRecipeClickArea(ChargerScreen.class, 77, 37, 36, 16, ChargerCategory.CHARGER_TYPE);
        registration.addRecipeClickArea(FormerScreen.class, 77, 37, 36, 16, FormerCategory.FORMER_TYPE);
        registration.addRecipeClickArea(CrusherScreen.class, 77, 37, 36, 16, CrusherCategory.CRUSHER_TYPE);
        registration.addRecipeClickArea(AssemblerScreen.class, 77, 37, 36, 16, AssemblerCategory.ASSEMBLER_TYPE);
    }
}
