/*
 * Presents charger recipes in JEI as one input turned into one output, reusing the shared
 * simple.png backdrop. The plugin supplies only the SimpleRecipe entries whose source id is
 * "charger", tagged with CHARGER_TYPE. JEI then asks setRecipe to place their two slots.
 */
package net.lanroro.signatureforge.compat;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.lanroro.signatureforge.block.ModBlocks;
import net.lanroro.signatureforge.recipe.SimpleRecipe;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ChargerCategory implements IRecipeCategory<SimpleRecipe> {
    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("signatureforge", "charger");
    public static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("signatureforge", "textures/gui/jei/simple.png");

    /**
     * Built on the same id as UID, so the category and the recipes registered under this type meet
     * on one key.
     */
    public static final RecipeType<SimpleRecipe> CHARGER_TYPE =
            new RecipeType<>(UID, SimpleRecipe.class);

    private final IDrawable background;
    private final IDrawable icon;

    public ChargerCategory(IGuiHelper helper) {
        // The 176 by 85 size matches the alloy maker, crusher and former pages.
        this.background = helper.createDrawable(TEXTURE, 0, 0, 176, 85);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.CHARGER.get()));
    }

    @Override
    public RecipeType<SimpleRecipe> getRecipeType() {
        return CHARGER_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("block.signatureforge.charger");
    }

    @Override
    public IDrawable getBackground() {
        return this.background;
    }

    @Override
    public IDrawable getIcon() {
        return this.icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, SimpleRecipe recipe, IFocusGroup focuses) {
        // Input at x 44 and output at x 116 share row 36, 72 apart. This needs at least one entry
        // in m_7527_ and in getResultItems; any further entries are not shown.
        builder.addSlot(RecipeIngredientRole.INPUT, 44, 36)
                .addIngredients(recipe.m_7527_().get(0));

        builder.addSlot(RecipeIngredientRole.OUTPUT, 116, 36)
                .addItemStack(recipe.getResultItems().get(0));
    }
}
