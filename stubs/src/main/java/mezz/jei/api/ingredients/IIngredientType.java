// Stand-in for JEI's IIngredientType: names a kind of ingredient JEI can show (item stacks here).
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
