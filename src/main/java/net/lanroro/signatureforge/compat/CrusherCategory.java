/*
 * Shows crusher recipes in JEI with one input and up to two outputs. It receives the SimpleRecipe
 * entries the plugin files under source id "crusher". setRecipe adds the input, then only as many
 * output slots as the recipe's result list fills.
 */
package net.lanroro.signatureforge.compat;

import java.util.List;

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

public class CrusherCategory implements IRecipeCategory<SimpleRecipe> {
    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("signatureforge", "crusher");
    public static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("signatureforge", "textures/gui/jei/crusher.png");

    /**
     * The plugin uses this constant both for recipe registration and for the crusher screen's
     * click area.
     */
    public static final RecipeType<SimpleRecipe> CRUSHER_TYPE =
            new RecipeType<>(UID, SimpleRecipe.class);

    private final IDrawable background;
    private final IDrawable icon;

    public CrusherCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(TEXTURE, 0, 0, 176, 85);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.CRUSHER.get()));
    }

    @Override
    public RecipeType<SimpleRecipe> getRecipeType() {
        return CRUSHER_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("block.signatureforge.crusher");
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
        // The input needs m_7527_ to hold at least one entry.
        builder.addSlot(RecipeIngredientRole.INPUT, 44, 36)
                .addIngredients(recipe.m_7527_().get(0));

        // An empty result list gives a page with no output slot, and one result fills x 116. A
        // second fills x 134, one 18-pixel slot to the right. Results past the second are not
        // drawn, so a three-item list shows only two.
        List<ItemStack> outputs = recipe.getResultItems();
        if(outputs.size() > 0) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, 116, 36)
                    .addItemStack(outputs.get(0));
        }
        if(outputs.size() > 1) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, 134, 36)
                    .addItemStack(outputs.get(1));
        }
    }
}
