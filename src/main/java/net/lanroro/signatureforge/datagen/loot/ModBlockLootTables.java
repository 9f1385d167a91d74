/*
 * Builds block loot tables for the mod's blocks during data generation. The constructor passes an
 * empty set and a set taken from FeatureFlags to BlockLootSubProvider. m_245660_ then sets up one
 * table per block: twenty-seven blocks go to m_245724_, and the three ores go to m_246481_ with a
 * table from createCopperLikeOreDrops. getKnownBlocks gives the base class every entry of
 * ModBlocks.BLOCKS as the blocks to cover.
 */
package net.lanroro.signatureforge.datagen.loot;

import java.util.Set;

import net.lanroro.signatureforge.block.ModBlocks;
import net.lanroro.signatureforge.item.ModItems;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockLootTables extends BlockLootSubProvider {
    public ModBlockLootTables()
    {
        // Set.of() is an empty immutable set, so the first argument names no items.
        super(Set.of(),FeatureFlags.f_244280_.m_247355_());
    }

    protected void m_245660_() {
        this.m_245724_(ModBlocks.ENERGY_BLOCK.get());
        this.m_245724_(ModBlocks.NICKEL_BLOCK.get());
        this.m_245724_(ModBlocks.TITANIUM_BLOCK.get());
        this.m_245724_(ModBlocks.INFOMIUM_BLOCK.get());
        this.m_245724_(ModBlocks.YTTRIUM_BLOCK.get());
        this.m_245724_(ModBlocks.MECHANISM_CASING.get());
        this.m_245724_(ModBlocks.GLASS_MECHANISM_CASING.get());
        this.m_245724_(ModBlocks.HARD_MECHANISM_CASING.get());
        this.m_245724_(ModBlocks.MECHANISM_FRAME.get());
        this.m_245724_(ModBlocks.MACHINE_FRAME.get());
        this.m_245724_(ModBlocks.UPGRADED_MACHINE_FRAME.get());
        this.m_245724_(ModBlocks.REACTOR_PART.get());
        this.m_245724_(ModBlocks.MECHANISM_CONNECTOR.get());
        this.m_245724_(ModBlocks.SIGNATURE_ASSEMBLER.get());
        this.m_245724_(ModBlocks.SIGNATURE_ASSEMBLER_CORE.get());
        this.m_245724_(ModBlocks.MECHANISM_PORT.get());
        this.m_245724_(ModBlocks.ALLOY_MAKER.get());
        this.m_245724_(ModBlocks.CHARGER.get());
        this.m_245724_(ModBlocks.FORMER.get());
        this.m_245724_(ModBlocks.CRUSHER.get());
        this.m_245724_(ModBlocks.ASSEMBLER.get());
        this.m_245724_(ModBlocks.ERODER.get());
        this.m_245724_(ModBlocks.SIGNATURE_FORGE.get());
        this.m_245724_(ModBlocks.SIGNATURE_FORGE_CORE.get());
        this.m_245724_(ModBlocks.UNFORMED_MATTER.get());
        this.m_245724_(ModBlocks.HARD_UNFORMED_MATTER.get());
        this.m_245724_(ModBlocks.EROSION_CLEANER.get());
        // Each ore pairs with its own raw item, so a new ore needs both a ModBlocks and a ModItems
        // entry before it can be added here.
        this.m_246481_(ModBlocks.NICKEL_ORE.get(), (block) ->
        {
            return this.createCopperLikeOreDrops(ModBlocks.NICKEL_ORE.get(), ModItems.RAW_NICKEL.get());
        });
        this.m_246481_(ModBlocks.TITANIUM_ORE.get(), (block) ->
        {
            return this.createCopperLikeOreDrops(ModBlocks.TITANIUM_ORE.get(), ModItems.RAW_TITANIUM.get());
        });
        this.m_246481_(ModBlocks.YTTRIUM_ORE.get(), (block) ->
        {
            return this.createCopperLikeOreDrops(ModBlocks.YTTRIUM_ORE.get(), ModItems.RAW_YTTRIUM.get());
        });
    }
    /**
     * Makes one LootItem entry of rawOreItem. SetItemCountFunction first sets its count to a
     * uniform value from 2.0 to 5.0, and ApplyBonusCount with Enchantments.f_44987_ then acts on
     * that count. The entry is wrapped by m_246108_ and then m_247502_, both given oreBlock. The
     * two functions run in the order added; swapping them would let the set count overwrite the
     * bonus.
     */
    protected LootTable.Builder createCopperLikeOreDrops(Block oreBlock, Item rawOreItem)
    {
        return this.m_247502_(oreBlock, this.m_246108_(oreBlock, LootItem.m_79579_(rawOreItem)
                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2.0F, 5.0F)))
                .m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_))));
    }
    /**
     * Returns a method reference to the stream's iterator, so every call to iterator() builds a
     * fresh stream over the entries and calls get on each RegistryObject. This only works once the
     * block register has been filled.
     */
    protected Iterable<Block> getKnownBlocks() {
        return ModBlocks.BLOCKS.getEntries().stream().map(RegistryObject::get)::iterator;
    }
}
