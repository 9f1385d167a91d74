// Stand-in for Minecraft's BlockLootSubProvider: the loot tables of a mod's blocks, checked to cover every block that drops loot.
package net.minecraft.data.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private static final LootItemFunction EXPLOSION_DECAY = () -> {
        JsonObject json = new JsonObject();
        json.addProperty("function", "minecraft:explosion_decay");
        return json;
    };
    protected final Set<Item> explosionResistant;
    protected final FeatureFlagSet enabledFeatures;
    private final Map<ResourceLocation, LootTable.Builder> tables = new HashMap<>();

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures) {
        this.explosionResistant = explosionResistant;
        this.enabledFeatures = enabledFeatures;
    }

    protected abstract void m_245660_();

    /** The blocks that must each have a table (unless made without one); by default every registered block. */
    protected Iterable<Block> getKnownBlocks() {
        return BuiltInRegistries.BLOCK.values();
    }

    /** Runs m_245660_, then hands out the table of each known block, failing on a missing or a surplus table. */
    @Override
    public void generate(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        tables.clear();
        m_245660_();
        Set<ResourceLocation> seen = new HashSet<>();
        for (Block block : getKnownBlocks()) {
            // Feature flags are never checked here, so every known block with a table is required,
            // whereas Minecraft skips blocks not enabled in enabledFeatures.
            if (!block.hasLootTable()) continue;
            ResourceLocation tableId = tableId(block);
            if (!seen.add(tableId)) continue;
            LootTable.Builder table = tables.remove(tableId);
            if (table == null) throw new IllegalStateException(String.format("Missing loottable '%s' for '%s'", tableId, block.getRegistryName()));
            output.accept(tableId, table);
        }
        if (!tables.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + tables.keySet());
    }

    /** The block drops itself, unless blown up. */
    protected void m_245724_(Block block) {
        LootPool.Builder pool = LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F)).add(LootItem.m_79579_(block));
        if (!explosionResistant.contains(block.asItem())) pool.when(condition("minecraft:survives_explosion"));
        put(block, LootTable.lootTable().withPool(pool));
    }

    protected void m_246481_(Block block, Function<Block, LootTable.Builder> factory) {
        put(block, factory.apply(block));
    }

    /** With a silk touch tool the block drops itself, otherwise the given entry. */
    protected LootTable.Builder m_247502_(Block block, LootPoolEntryContainer.Builder<?> otherwise) {
        return LootTable.lootTable().withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F))
                .add(LootItem.m_79579_(block).when(hasSilkTouch()).otherwise(otherwise)));
    }

    /** Adds the explosion_decay function, unless the item resists explosions. */
    protected <T extends FunctionUserBuilder<T>> T m_246108_(ItemLike item, FunctionUserBuilder<T> builder) {
        return explosionResistant.contains(item.asItem()) ? builder.unwrap() : builder.m_79078_(() -> EXPLOSION_DECAY);
    }

    private void put(Block block, LootTable.Builder table) {
        tables.put(tableId(block), table);
    }

    /**
     * Always blocks/<path> of the block's own id, whereas Minecraft's Block.getLootTable gives the
     * table of the block it was made to drop like, when that is set.
     */
    private static ResourceLocation tableId(Block block) {
        ResourceLocation id = block.getRegistryName();
        if (id == null) throw new IllegalStateException(block + " is not a registered block");
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.m_135815_());
    }

    private static JsonObject condition(String name) {
        JsonObject json = new JsonObject();
        json.addProperty("condition", name);
        return json;
    }

    /** match_tool: the tool has silk touch, at any level. */
    private static JsonObject hasSilkTouch() {
        JsonObject levels = new JsonObject();
        levels.addProperty("min", 1);
        JsonObject enchantment = new JsonObject();
        enchantment.addProperty("enchantment", Enchantments.SILK_TOUCH.getId().toString());
        enchantment.add("levels", levels);
        JsonArray enchantments = new JsonArray();
        enchantments.add(enchantment);
        JsonObject predicate = new JsonObject();
        predicate.add("enchantments", enchantments);
        JsonObject json = condition("minecraft:match_tool");
        json.add("predicate", predicate);
        return json;
    }
}
