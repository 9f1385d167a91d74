// Stand-in for Minecraft's RecipeCategory: the recipe book tab a generated recipe belongs to.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    BUILDING_BLOCKS, DECORATIONS, REDSTONE, TRANSPORTATION, TOOLS, COMBAT, FOOD, BREWING, MISC;

    /** The "category" of a crafting recipe. */
    String craftingBookCategory() {
        return switch (this) {
            case BUILDING_BLOCKS -> "building";
            case REDSTONE -> "redstone";
            case TOOLS, COMBAT -> "equipment";
            default -> "misc";
        };
    }

    /** The "category" of a cooking recipe. */
    String cookingBookCategory() {
        return switch (this) {
            case FOOD -> "food";
            case BUILDING_BLOCKS, DECORATIONS -> "blocks";
            default -> "misc";
        };
    }
}
