// Stand-in for Minecraft's Items: the vanilla items the mod names, and the items of the stand-in's vanilla blocks.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    /**
     * Air is a BlockItem here, so it also lands in the block-to-item map, whereas Minecraft gives
     * air its own item class that is not a BlockItem.
     */
    public static final Item f_41852_ = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties()));
    public static final Item f_42398_ = register("stick", new Item(new Item.Properties()));
    public static final Item f_42484_ = register("flint", new Item(new Item.Properties()));
    public static final Item f_42525_ = register("glowstone_dust", new Item(new Item.Properties()));
    public static final Item f_42686_ = register("nether_star", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final Item f_151052_ = register("copper_ingot", new Item(new Item.Properties()));
    public static final Item STONE = block(Blocks.f_50069_, new Item.Properties());
    public static final Item IRON_BLOCK = block(Blocks.f_50075_, new Item.Properties());
    public static final Item GLASS = block(Blocks.f_50058_, new Item.Properties());
    public static final Item GLOWSTONE = block(Blocks.f_50141_, new Item.Properties());
    public static final Item BEDROCK = block(Blocks.f_50752_, new Item.Properties());
    public static final Item BARRIER = block(Blocks.f_50375_, new Item.Properties().rarity(Rarity.EPIC));
    public static final Item NETHERITE_BLOCK = block(Blocks.f_50721_, new Item.Properties());
    public static final Item BEACON = block(Blocks.f_50273_, new Item.Properties().rarity(Rarity.RARE));
    public static final Item SCULK = block(Blocks.f_220855_, new Item.Properties());

    private Items() {
    }

    private static Item block(Block block, Item.Properties properties) {
        return register(block.getRegistryName().m_135815_(), new BlockItem(block, properties));
    }

    private static Item register(String name, Item item) {
        BuiltInRegistries.ITEM.register(ResourceLocation.parse(name), item);
        return item;
    }
}
