/*
 * Writes one item model JSON for each item listed in registerModels, all built the same way. Each
 * model is a flat item with parent item/generated and a single texture layer named from the item's
 * registry id. Items not listed here get no model from this provider.
 */
package net.lanroro.signatureforge.datagen;

import net.lanroro.signatureforge.item.ModItems;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

public class ModItemModelProvider extends ItemModelProvider {
    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "signatureforge", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // The texture for each item is looked up as item/ plus the same name in the signatureforge
        // namespace, so the image file must be named to match.
        simpleItem(ModItems.NICKEL_INGOT);
        simpleItem(ModItems.RAW_NICKEL);
        simpleItem(ModItems.NICKEL_DUST);
        simpleItem(ModItems.TITANIUM_INGOT);
        simpleItem(ModItems.RAW_TITANIUM);
        simpleItem(ModItems.TITANIUM_DUST);
        simpleItem(ModItems.INFOMIUM_INGOT);
        simpleItem(ModItems.YTTRIUM_INGOT);
        simpleItem(ModItems.RAW_YTTRIUM);
        simpleItem(ModItems.YTTRIUM_DUST);

        simpleItem(ModItems.NICKEL_TITANIUM_INGOT);
        simpleItem(ModItems.NICKEL_TITANIUM_DUST);
        simpleItem(ModItems.CHARGED_NICKEL);
        simpleItem(ModItems.CHARGED_NICKEL_DUST);
        simpleItem(ModItems.ELECTRIC_SCHEME);
        simpleItem(ModItems.CONTROL_SCHEME);
        simpleItem(ModItems.BASIC_PROCESSOR);
        simpleItem(ModItems.QUANT_PROCESSOR);

        simpleItem(ModItems.CHARGED_DINICKEL_TITANIUM_INGOT);
        simpleItem(ModItems.CHARGED_DINICKEL_TITANIUM_DUST);

        simpleItem(ModItems.NICKEL_TITANIUM_GRID);

        simpleItem(ModItems.EXTRA_ACTIVE_DUST);
        simpleItem(ModItems.EXTRA_YTTRIUM_DUST);
        simpleItem(ModItems.NETHER_DUST);
        simpleItem(ModItems.WAD_YTTRIUM_INGOT);

        simpleItem(ModItems.SIGNATURE);
        simpleItem(ModItems.CONFIGURATOR);
    }

    /**
     * The value from item.getId().m_135815_() names both the model and, after an "item/" prefix,
     * the layer0 texture. The parent location "item/generated" has no namespace, so
     * ResourceLocation.parse places it in the minecraft namespace.
     */
    private ItemModelBuilder simpleItem(RegistryObject<Item> item) {
        return withExistingParent(item.getId().m_135815_(),
                ResourceLocation.parse("item/generated"))
                .texture("layer0",
                        ResourceLocation.fromNamespaceAndPath("signatureforge", "item/" + item.getId().m_135815_()));
    }
}
