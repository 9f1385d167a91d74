/*
 * Lays out assembler recipes for JEI as a cross of four inputs around one central output, on a
 * taller 176 by 122 backdrop than the other machine pages. The recipe type constant links this
 * page to the SimpleRecipe entries the plugin files under source id "assembler". JEI calls
 * setRecipe for each of them to place the slots.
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

public class AssemblerCategory implements IRecipeCategory<SimpleRecipe> {
    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("signatureforge", "assembler");
    public static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("signatureforge", "textures/gui/jei/assembler.png");

    public static final RecipeType<SimpleRecipe> ASSEMBLER_TYPE =
            new RecipeType<>(UID, SimpleRecipe.class);

    private final IDrawable background;
    private final IDrawable icon;

    public AssemblerCategory(IGuiHelper helper) {
        // The extra height fits the top and bottom input slots at y 10 and y 84.
        this.background = helper.createDrawable(TEXTURE, 0, 0, 176, 122);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.ASSEMBLER.get()));
    }

    @Override
    public RecipeType<SimpleRecipe> getRecipeType() {
        return ASSEMBLER_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("block.signatureforge.assembler");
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
        // Left and right inputs sit 55 either side of the output column (97 - 42 = 152 - 97 = 55),
        // and top and bottom sit 37 above and below its row (47 - 10 = 84 - 47 = 37). m_7527_ must
        // list at least four entries.
        builder.addSlot(RecipeIngredientRole.INPUT, 42, 47)
                .addIngredients(recipe.m_7527_().get(0));

        builder.addSlot(RecipeIngredientRole.INPUT, 152, 47)
                .addIngredients(recipe.m_7527_().get(1));

        builder.addSlot(RecipeIngredientRole.INPUT, 97, 10)
                .addIngredients(recipe.m_7527_().get(2));

        builder.addSlot(RecipeIngredientRole.INPUT, 97, 84)
                .addIngredients(recipe.m_7527_().get(3));

        // Only the first result is shown, so getResultItems must not be empty.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 97, 47)
                .addItemStack(recipe.getResultItems().get(0));
    }
}
