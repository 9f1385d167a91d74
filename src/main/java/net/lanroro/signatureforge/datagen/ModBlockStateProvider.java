/*
 * Generates blockstate and model JSON for the mod's blocks in the "signatureforge" namespace.
 * registerStatesAndModels sends each block through one of three private helpers. blockWithItem
 * makes a generated cube that also gets an item model. simpleBlock points at a single hand-made
 * model by path. horizontalBlock turns such a model to face a direction. The last two only write
 * the blockstate and refer to an existing model file by name.
 */
package net.lanroro.signatureforge.datagen;

import net.lanroro.signatureforge.block.ModBlocks;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockStateProvider extends BlockStateProvider {
    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        // The namespace string must match the mod id, because modLoc in the helpers below builds
        // model locations inside it.
        super(output, "signatureforge", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        // Each block sent to blockWithItem gets a cube model whose six faces share one texture
        // named after the block, plus an item model that reuses it.
        blockWithItem(ModBlocks.ENERGY_BLOCK);
        blockWithItem(ModBlocks.NICKEL_BLOCK);
        blockWithItem(ModBlocks.NICKEL_ORE);
        blockWithItem(ModBlocks.TITANIUM_BLOCK);
        blockWithItem(ModBlocks.TITANIUM_ORE);
        blockWithItem(ModBlocks.INFOMIUM_BLOCK);
        blockWithItem(ModBlocks.YTTRIUM_BLOCK);
        blockWithItem(ModBlocks.YTTRIUM_ORE);

        blockWithItem(ModBlocks.MECHANISM_CASING);
        blockWithItem(ModBlocks.GLASS_MECHANISM_CASING);
        blockWithItem(ModBlocks.HARD_MECHANISM_CASING);
        blockWithItem(ModBlocks.MECHANISM_FRAME);
        blockWithItem(ModBlocks.REACTOR_PART);

        blockWithItem(ModBlocks.MECHANISM_CONNECTOR);
        // The path must match a model file name under block/ exactly, because the model is
        // unchecked and a typo is not caught when the data is generated.
        simpleBlock(ModBlocks.MACHINE_FRAME, "machine_frame");
        simpleBlock(ModBlocks.UPGRADED_MACHINE_FRAME, "upgraded_machine_frame");
        // horizontalBlock expects the block to have a horizontal facing property, and writes one
        // variant per direction that rotates the same model.
        horizontalBlock(ModBlocks.SIGNATURE_ASSEMBLER, "signature_assembler");
        simpleBlock(ModBlocks.SIGNATURE_ASSEMBLER_CORE, "signature_assembler_core");
        horizontalBlock(ModBlocks.MECHANISM_PORT, "mechanism_port");
        horizontalBlock(ModBlocks.SIGNATURE_FORGE, "signature_forge");
        simpleBlock(ModBlocks.SIGNATURE_FORGE_CORE, "signature_forge_core");
        horizontalBlock(ModBlocks.EROSION_CLEANER, "erosion_cleaner");

        horizontalBlock(ModBlocks.ALLOY_MAKER, "alloy_maker");
        horizontalBlock(ModBlocks.CHARGER, "charger");
        horizontalBlock(ModBlocks.FORMER, "former");
        horizontalBlock(ModBlocks.CRUSHER, "crusher");
        horizontalBlock(ModBlocks.ASSEMBLER, "assembler");

        blockWithItem(ModBlocks.ERODER);
        blockWithItem(ModBlocks.EROSION);
        blockWithItem(ModBlocks.UNFORMED_MATTER);
        blockWithItem(ModBlocks.HARD_UNFORMED_MATTER);
    }

    private void blockWithItem(RegistryObject<Block> blockRegistryObject) {
        simpleBlockWithItem(blockRegistryObject.get(), cubeAll(blockRegistryObject.get()));
    }

    /**
     * For example, "machine_frame" becomes signatureforge:block/machine_frame, wrapped in an
     * UncheckedModelFile so the provider does not require that file to exist.
     */
    private void simpleBlock(RegistryObject<Block> blockRegistryObject, String modelPath) {
        simpleBlock(blockRegistryObject.get(),
                new ModelFile.UncheckedModelFile(modLoc("block/" + modelPath)));
    }

    private void horizontalBlock(RegistryObject<Block> blockRegistryObject, String modelPath) {
        horizontalBlock(blockRegistryObject.get(),
                new ModelFile.UncheckedModelFile(modLoc("block/" + modelPath)));
    }
}
