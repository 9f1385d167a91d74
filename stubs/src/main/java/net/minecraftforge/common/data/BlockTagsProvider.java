// Stand-in for Forge's BlockTagsProvider: a mod's block tags, written to data/<ns>/tags/blocks/.
package net.minecraftforge.common.data;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.IntrinsicHolderTagsProvider;
import net.minecraft.world.level.block.Block;

public abstract class BlockTagsProvider extends IntrinsicHolderTagsProvider<Block> {
    private final String modId;

    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId,
                             ExistingFileHelper existingFileHelper) {
        // The file helper is dropped, which Forge uses to check that referenced tags exist.
        super(output, lookupProvider, "blocks", Block::getRegistryName);
        this.modId = modId;
    }

    @Override
    public String getName() {
        return "Block Tags: " + modId;
    }
}
