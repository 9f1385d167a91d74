/*
 * Places the mod's blocks into two block tags from BlockTags during data generation. The
 * overridden method opens a builder for each tag with m_206424_ and chains m_255245_ once per
 * block. Every entry calls .get() on a registry object, so the blocks must already be registered
 * when this runs.
 */
package net.lanroro.signatureforge.datagen;

import java.util.concurrent.CompletableFuture;

import net.lanroro.signatureforge.block.ModBlocks;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModBlockTagGenerator extends BlockTagsProvider {
    /**
     * The lookup future is passed to the parent. The "signatureforge" string sets the namespace of
     * the written tag files, and existingFileHelper may be null.
     */
    public ModBlockTagGenerator(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "signatureforge", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {
        // Every block given a blockstate in ModBlockStateProvider goes into this first tag except
        // EROSION. A new block that should share this tag has to be appended to this chain by
        // hand.
        this.m_206424_(BlockTags.f_144282_)
                .m_255245_(ModBlocks.NICKEL_ORE.get())
                .m_255245_(ModBlocks.TITANIUM_ORE.get())
                .m_255245_(ModBlocks.YTTRIUM_ORE.get())
                .m_255245_(ModBlocks.NICKEL_BLOCK.get())
                .m_255245_(ModBlocks.TITANIUM_BLOCK.get())
                .m_255245_(ModBlocks.INFOMIUM_BLOCK.get())
                .m_255245_(ModBlocks.YTTRIUM_BLOCK.get())
                .m_255245_(ModBlocks.MECHANISM_CASING.get())
                .m_255245_(ModBlocks.GLASS_MECHANISM_CASING.get())
                .m_255245_(ModBlocks.HARD_MECHANISM_CASING.get())
                .m_255245_(ModBlocks.MECHANISM_FRAME.get())
                .m_255245_(ModBlocks.MACHINE_FRAME.get())
                .m_255245_(ModBlocks.UPGRADED_MACHINE_FRAME.get())
                .m_255245_(ModBlocks.MECHANISM_CONNECTOR.get())
                .m_255245_(ModBlocks.REACTOR_PART.get())
                .m_255245_(ModBlocks.MECHANISM_PORT.get())
                .m_255245_(ModBlocks.SIGNATURE_ASSEMBLER.get())
                .m_255245_(ModBlocks.SIGNATURE_ASSEMBLER_CORE.get())
                .m_255245_(ModBlocks.SIGNATURE_FORGE.get())
                .m_255245_(ModBlocks.SIGNATURE_FORGE_CORE.get())
                .m_255245_(ModBlocks.ALLOY_MAKER.get())
                .m_255245_(ModBlocks.CHARGER.get())
                .m_255245_(ModBlocks.FORMER.get())
                .m_255245_(ModBlocks.CRUSHER.get())
                .m_255245_(ModBlocks.ASSEMBLER.get())
                .m_255245_(ModBlocks.EROSION_CLEANER.get())
                .m_255245_(ModBlocks.ERODER.get())
                .m_255245_(ModBlocks.ENERGY_BLOCK.get())
                .m_255245_(ModBlocks.UNFORMED_MATTER.get())
                .m_255245_(ModBlocks.HARD_UNFORMED_MATTER.get());

        // Only the three ores go into this second tag. The ores therefore carry both tags, while
        // storage blocks, machines and casings carry only the first.
        this.m_206424_(BlockTags.f_144285_)
                .m_255245_(ModBlocks.NICKEL_ORE.get())
                .m_255245_(ModBlocks.TITANIUM_ORE.get())
                .m_255245_(ModBlocks.YTTRIUM_ORE.get());
    }
}
