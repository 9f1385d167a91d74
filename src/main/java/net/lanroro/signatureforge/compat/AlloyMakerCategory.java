/*
 * Describes for JEI how an alloy maker recipe is shown. A static recipe type pairs the category id
 * with AlloyMakerRecipe, and the constructor prepares the backdrop and icon once. JEI then calls
 * setRecipe for each recipe to place three input slots and one output. The plugin registers this
 * category and routes recipes and a screen click area to it through ALLOY_MAKER_TYPE.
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
import net.lanroro.signatureforge.recipe.AlloyMakerRecipe;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class AlloyMakerCategory implements IRecipeCategory<AlloyMakerRecipe> {
    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("signatureforge", "alloy_maker");
    public static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("signatureforge", "textures/gui/jei/alloy_maker.png");

    /**
     * The plugin passes this same constant to addRecipes and addRecipeClickArea, so recipes reach
     * this page only through it.
     */
    public static final RecipeType<AlloyMakerRecipe> ALLOY_MAKER_TYPE =
            new RecipeType<>(UID, AlloyMakerRecipe.class);

    private final IDrawable background;
    private final IDrawable icon;

    public AlloyMakerCategory(IGuiHelper helper) {
        // Crops a 176 by 85 region from the texture's top-left corner; the slot coordinates in
        // setRecipe are relative to it.
        this.background = helper.createDrawable(TEXTURE, 0, 0, 176, 85);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.ALLOY_MAKER.get()));
    }

    @Override
    public RecipeType<AlloyMakerRecipe> getRecipeType() {
        return ALLOY_MAKER_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("block.signatureforge.alloy_maker");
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
    public void setRecipe(IRecipeLayoutBuilder builder, AlloyMakerRecipe recipe, IFocusGroup focuses) {
        // Inputs are stacked 18 apart at y 18, 36 and 54, so the middle one lines up with the
        // output at y 36. The recipe's m_7527_ list must hold at least two entries, or get(1)
        // below throws.
        builder.addSlot(RecipeIngredientRole.INPUT, 44, 18)
                .addIngredients(recipe.m_7527_().get(0));

        builder.addSlot(RecipeIngredientRole.INPUT, 44, 36)
                .addItemStack(recipe.getCatalysatorItem(null));

        builder.addSlot(RecipeIngredientRole.INPUT, 44, 54)
                .addIngredients(recipe.m_7527_().get(1));

        builder.addSlot(RecipeIngredientRole.OUTPUT, 116, 36)
                .addItemStack(recipe.m_8043_(null));
    }
}
