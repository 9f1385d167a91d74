/*
 * JEI is given FORMER_TYPE, this texture and the former block icon, and the plugin hands it the
 * SimpleRecipe entries with source id "former". In setRecipe the first input and the output are
 * always added. The second input slot exists only when the recipe lists more than one entry.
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

/**
 * JEI page for former recipes: one or two inputs formed into one output.
 */
public class FormerCategory implements IRecipeCategory<SimpleRecipe> {
    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("signatureforge", "former");
    public static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("signatureforge", "textures/gui/jei/former.png");

    /**
     * Shares its id with UID; the plugin routes recipes and the former screen's click area through
     * this constant.
     */
    public static final RecipeType<SimpleRecipe> FORMER_TYPE =
            new RecipeType<>(UID, SimpleRecipe.class);

    private final IDrawable background;
    private final IDrawable icon;

    public FormerCategory(IGuiHelper helper) {
        // The same 176 by 85 size as the charger and crusher pages, so the output at x 116, y 36
        // lands in the same place on each of them.
        this.background = helper.createDrawable(TEXTURE, 0, 0, 176, 85);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.FORMER.get()));
    }

    @Override
    public RecipeType<SimpleRecipe> getRecipeType() {
        return FORMER_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("block.signatureforge.former");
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
        // The two inputs at y 27 and 45 are 18 apart and centred on y 36, the output row: (27 +
        // 45) / 2 = 36. A one-input recipe shows only the first.
        builder.addSlot(RecipeIngredientRole.INPUT, 44, 27)
                .addIngredients(recipe.m_7527_().get(0));

        // Checking the size first keeps get(1) from throwing for one-entry recipes. With three or
        // more entries, those after the second are ignored.
        if (recipe.m_7527_().size() > 1) builder.addSlot(RecipeIngredientRole.INPUT, 44, 45)
                .addIngredients(recipe.m_7527_().get(1));

        // getResultItems must hold at least one stack, and only the first is shown.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 116, 36)
                .addItemStack(recipe.getResultItems().get(0));
    }
}
