// Stand-in for JEI's runtime: loads the @JeiPlugin classes of the mods, records what they register and lays out
// every recipe through its category.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.fml.ModLoader;

public final class JeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration, IGuiHandlerRegistration {
    private static final Logger LOGGER = LoggerFactory.getLogger(JeiRuntime.class);

    /** One slot of a laid-out recipe: its role, position and the stacks it cycles through. */
    public record SlotView(RecipeIngredientRole role, int x, int y, List<ItemStack> items) {
    }

    /** A recipe as its category laid it out, slots in the order they were added. */
    public record Layout(Object recipe, List<SlotView> slots) {
    }

    /** A rectangle of a screen that opens the pages of the given recipe types when clicked. */
    public record ClickArea(Class<?> screenClass, int x, int y, int width, int height, List<RecipeType<?>> recipeTypes) {
    }

    private final IGuiHelper guiHelper = new GuiHelper();
    private final IJeiHelpers jeiHelpers = () -> guiHelper;
    private final List<IModPlugin> plugins = new ArrayList<>();
    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Layout>> layouts = new LinkedHashMap<>();
    private final List<ClickArea> clickAreas = new ArrayList<>();

    private JeiRuntime() {
    }

    /** Finds and runs every @JeiPlugin among the loaded mods' classes, then lays out all registered recipes. */
    public static JeiRuntime load() {
        JeiRuntime runtime = new JeiRuntime();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = JeiRuntime.class.getClassLoader();
        // JEI finds @JeiPlugin classes in Forge's annotation scan data, whereas this stub checks
        // each class name that ModLoader lists.
        for (String name : ModLoader.getModClassNames()) {
            Class<?> type;
            try {
                type = Class.forName(name, false, loader);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Cannot load mod class " + name, e);
            }
            if (type.isAnnotationPresent(JeiPlugin.class)) runtime.plugins.add(instantiate(type));
        }
        // Only these three plugin hooks run in this stub; JEI also calls the others, such as the
        // subtype, ingredient, catalyst and recipe transfer registrations and onRuntimeAvailable.
        for (IModPlugin plugin : runtime.plugins) plugin.registerCategories(runtime);
        for (IModPlugin plugin : runtime.plugins) plugin.registerRecipes(runtime);
        for (IModPlugin plugin : runtime.plugins) plugin.registerGuiHandlers(runtime);
        for (IRecipeCategory<?> category : runtime.categories.values()) runtime.layOut(category);
        return runtime;
    }

    private static IModPlugin instantiate(Class<?> type) {
        if (!IModPlugin.class.isAssignableFrom(type)) {
            throw new IllegalStateException("@JeiPlugin class " + type.getName() + " does not implement IModPlugin");
        }
        try {
            return (IModPlugin) type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot instantiate JEI plugin " + type.getName(), e);
        }
    }

    /** A recipe whose layout fails is logged and left off its page, as a viewer must not fall over on one recipe. */
    private <T> void layOut(IRecipeCategory<T> category) {
        RecipeType<T> type = category.getRecipeType();
        List<Layout> laidOut = new ArrayList<>();
        for (Object recipe : recipes.getOrDefault(type, List.of())) {
            LayoutBuilder builder = new LayoutBuilder();
            try {
                // This stub lays out each recipe once, up front, always with an empty focus; JEI
                // lays recipes out when a page shows them and passes the current focus.
                category.setRecipe(builder, type.getRecipeClass().cast(recipe), IFocusGroup.EMPTY);
                laidOut.add(new Layout(recipe, builder.build()));
            } catch (RuntimeException e) {
                LOGGER.error("Error caught from recipe category {} laying out {}", type.getUid(), recipe, e);
            }
        }
        layouts.put(type, Collections.unmodifiableList(laidOut));
    }

    // Registrations

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) {
            RecipeType<?> type = category.getRecipeType();
            if (categories.containsKey(type)) {
                throw new IllegalStateException("A recipe category is already registered for " + type.getUid());
            }
            categories.put(type, category);
        }
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return jeiHelpers;
    }

    @Override
    public <T> void addRecipes(RecipeType<T> type, List<T> added) {
        if (!categories.containsKey(type)) {
            throw new IllegalArgumentException("No recipe category is registered for " + type.getUid());
        }
        recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(added);
    }

    @Override
    public <T extends AbstractContainerScreen<?>> void addRecipeClickArea(Class<? extends T> screenClass, int x, int y,
            int width, int height, RecipeType<?>... recipeTypes) {
        clickAreas.add(new ClickArea(screenClass, x, y, width, height, List.of(recipeTypes)));
    }

    // Readable state

    public List<IRecipeCategory<?>> getCategories() {
        return List.copyOf(categories.values());
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> type) {
        return Collections.unmodifiableList((List<T>) recipes.getOrDefault(type, List.of()));
    }

    public List<Layout> getLayouts(RecipeType<?> type) {
        return layouts.getOrDefault(type, List.of());
    }

    public List<ClickArea> getClickAreas() {
        return Collections.unmodifiableList(clickAreas);
    }

    /** Records the slots one recipe's category adds. */
    private static final class LayoutBuilder implements IRecipeLayoutBuilder {
        private final List<SlotBuilder> slots = new ArrayList<>();

        @Override
        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            SlotBuilder slot = new SlotBuilder(role, x, y);
            slots.add(slot);
            return slot;
        }

        List<SlotView> build() {
            return slots.stream().map(s -> new SlotView(s.role, s.x, s.y, List.copyOf(s.items))).toList();
        }
    }

    private static final class SlotBuilder implements IRecipeSlotBuilder {
        private final RecipeIngredientRole role;
        private final int x;
        private final int y;
        private final List<ItemStack> items = new ArrayList<>();

        SlotBuilder(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
            items.addAll(Arrays.asList(ingredient.m_43908_()));
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            items.add(Objects.requireNonNull(stack, "stack"));
            return this;
        }
    }
}
