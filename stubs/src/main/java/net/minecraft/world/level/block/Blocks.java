// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, under their real ids and strengths.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().air()));
    public static final Block f_50069_ = register("stone", new Block(Properties.of().m_60999_().strength(1.5F, 6.0F)));
    public static final Block f_50075_ = register("iron_block", new Block(Properties.of().m_60999_().strength(5.0F, 6.0F)));
    public static final Block f_50058_ = register("glass", new Block(Properties.of().m_60978_(0.3F).m_60955_()));
    public static final Block f_50141_ = register("glowstone", new Block(Properties.of().m_60978_(0.3F).m_60953_(state -> 15)));
    /**
     * Water is a plain Block here, whereas Minecraft makes it a LiquidBlock.
     */
    public static final Block f_49990_ = register("water", new Block(Properties.of().m_60910_().m_60978_(100.0F).m_222994_().m_280170_()));
    public static final Block f_50752_ = register("bedrock", new Block(Properties.of().strength(-1.0F, 3600000.0F).m_222994_()));
    public static final Block f_50375_ = register("barrier", new Block(Properties.of().strength(-1.0F, 3600000.8F).m_222994_().m_60955_()));
    public static final Block f_50721_ = register("netherite_block", new Block(Properties.of().m_60999_().strength(50.0F, 1200.0F)));
    public static final Block f_50273_ = register("beacon", new Block(Properties.of().m_60978_(3.0F).m_60953_(state -> 15).m_60955_()));
    public static final Block f_220855_ = register("sculk", new Block(Properties.of().m_60978_(0.2F)));

    private Blocks() {
    }

    private static Block register(String name, Block block) {
        BuiltInRegistries.BLOCK.register(ResourceLocation.parse(name), block);
        return block;
    }
}
