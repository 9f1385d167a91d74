/*
 * Registers the recipe serializers of both recipe classes under the "signatureforge" namespace
 * through a Forge deferred register, as "alloy_maker" and "simple", each supplying its class's
 * shared Serializer INSTANCE.
 */
package net.lanroro.signatureforge.recipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "signatureforge");

    public static final RegistryObject<RecipeSerializer<AlloyMakerRecipe>> ALLOY_MAKER_SERIALIZER =
            SERIALIZERS.register("alloy_maker", () -> AlloyMakerRecipe.Serializer.INSTANCE);
    public static final RegistryObject<RecipeSerializer<SimpleRecipe>> SIMPLE_SERIALIZER =
            SERIALIZERS.register("simple", () -> SimpleRecipe.Serializer.INSTANCE);

    /**
     * Hooks SERIALIZERS onto the given event bus; the two RegistryObject fields only resolve after
     * that registration has run.
     */
    public static void register(IEventBus eventBus) {
        SERIALIZERS.register(eventBus);
    }
}
