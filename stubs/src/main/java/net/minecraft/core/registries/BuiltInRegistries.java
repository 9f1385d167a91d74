// Stand-in for Minecraft's BuiltInRegistries: the game's static registries, listed in the order the host fills them.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only these nine registries, whereas Minecraft's BuiltInRegistries holds many more and has
 * no fluid type registry, which Forge keeps apart.
 */
public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK, ResourceLocation.parse("air"));
    public static final Registry<FluidType> FLUID_TYPE = new Registry<>(ForgeRegistries.Keys.FLUID_TYPES, null);
    public static final Registry<Fluid> FLUID = new Registry<>(Registries.FLUID, ResourceLocation.parse("empty"));
    public static final Registry<Item> ITEM = new Registry<>(Registries.f_256913_, ResourceLocation.parse("air"));
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(Registries.BLOCK_ENTITY_TYPE, null);
    public static final Registry<MenuType<?>> MENU = new Registry<>(Registries.MENU, null);
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = new Registry<>(Registries.RECIPE_SERIALIZER, null);
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>(Registries.MOB_EFFECT, null);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.f_279569_, null);

    /** Blocks first, then fluid types, fluids and items, then the rest, as Forge fires registration. */
    public static final List<Registry<?>> IN_ORDER = List.of(BLOCK, FLUID_TYPE, FLUID, ITEM, BLOCK_ENTITY_TYPE, MENU,
            RECIPE_SERIALIZER, MOB_EFFECT, CREATIVE_MODE_TAB);

    private BuiltInRegistries() {
    }

    public static Registry<?> byKey(ResourceKey<?> registryKey) {
        for (Registry<?> registry : IN_ORDER) {
            if (registry.key().equals(registryKey)) return registry;
        }
        return null;
    }
}
