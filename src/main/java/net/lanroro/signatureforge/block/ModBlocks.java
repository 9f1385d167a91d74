/*
 * Declares every block of the mod as a lazily built registry entry and, through registerBlock,
 * pairs each one with a BlockItem of the same name in ModItems.ITEMS. Each static field calls
 * registerBlock while the class initialises, which only queues a name and a supplier. The block
 * objects are created later, once BLOCKS is attached to the event bus through register and Forge
 * runs its registration. Every block starts from m_60926_ applied to a vanilla Blocks field, and
 * some chain extra builder calls or use the classes of the custom package.
 */
package net.lanroro.signatureforge.block;

import java.util.function.Supplier;

import net.lanroro.signatureforge.block.custom.AlloyMakerBlock;
import net.lanroro.signatureforge.block.custom.AssemblerBlock;
import net.lanroro.signatureforge.block.custom.ChargerBlock;
import net.lanroro.signatureforge.block.custom.CrusherBlock;
import net.lanroro.signatureforge.block.custom.EnergyBlock;
import net.lanroro.signatureforge.block.custom.EroderBlock;
import net.lanroro.signatureforge.block.custom.ErosionBlock;
import net.lanroro.signatureforge.block.custom.ErosionCleanerControllerBlock;
import net.lanroro.signatureforge.block.custom.ErosionSpikeBlock;
import net.lanroro.signatureforge.block.custom.FormerBlock;
import net.lanroro.signatureforge.block.custom.MechanismPortBlock;
import net.lanroro.signatureforge.block.custom.SignatureAssemblerControllerBlock;
import net.lanroro.signatureforge.block.custom.SignatureForgeControllerBlock;
import net.lanroro.signatureforge.fluid.ModFluids;
import net.lanroro.signatureforge.item.ModItems;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    /**
     * Bound to the Forge block registry under the signatureforge namespace; entries queued here
     * take effect only after register(IEventBus) attaches it to a bus.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "signatureforge");

    /**
     * EnergyBlock starts from the properties of Blocks.f_50141_ rather than the f_50075_ base that
     * most machine blocks share.
     */
    public static final RegistryObject<Block> ENERGY_BLOCK = registerBlock("energy_block",
            () -> new EnergyBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50141_)));

    /**
     * The four metal storage blocks are plain Block instances with identical properties and differ
     * only by registry name.
     */
    public static final RegistryObject<Block> NICKEL_BLOCK = registerBlock("nickel_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));
    public static final RegistryObject<Block> TITANIUM_BLOCK = registerBlock("titanium_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));
    public static final RegistryObject<Block> INFOMIUM_BLOCK = registerBlock("infomium_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));
    public static final RegistryObject<Block> YTTRIUM_BLOCK = registerBlock("yttrium_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));

    /**
     * Ores are DropExperienceBlock instances whose UniformInt sets the experience range;
     * m_60978_(2.0f) and m_60999_() are chained onto the copied Blocks.f_50069_ properties in the
     * same way for all three ores.
     */
    public static final RegistryObject<Block> NICKEL_ORE = registerBlock("nickel_ore",
            () -> new DropExperienceBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)
                            .m_60978_(2.0f)
                            .m_60999_(),
                    UniformInt.m_146622_(1, 3)));

    /**
     * Differs from the other two ores only in its experience range, 3 to 6 instead of 1 to 3.
     */
    public static final RegistryObject<Block> TITANIUM_ORE = registerBlock("titanium_ore",
            () -> new DropExperienceBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)
                            .m_60978_(2.0f)
                            .m_60999_(),
                    UniformInt.m_146622_(3, 6)));

    public static final RegistryObject<Block> YTTRIUM_ORE = registerBlock("yttrium_ore",
            () -> new DropExperienceBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)
                            .m_60978_(2.0f)
                            .m_60999_(),
                    UniformInt.m_146622_(1, 3)));


    public static final RegistryObject<Block> MECHANISM_CASING = registerBlock("mechanism_casing",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));

    /**
     * Same base as MECHANISM_CASING but built as JustTransparentBlock, with m_60955_() and a
     * predicate that returns false for every state, level and position.
     */
    public static final RegistryObject<Block> GLASS_MECHANISM_CASING = registerBlock("glass_mechanism_casing",
            () -> new JustTransparentBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_60971_((pState, pLevel, pPos) -> false)));

    public static final RegistryObject<Block> HARD_MECHANISM_CASING = registerBlock("hard_mechanism_casing",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));

    public static final RegistryObject<Block> MECHANISM_FRAME = registerBlock("mechanism_frame",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));

    /**
     * Has the glass casing's m_60955_() and always-false predicate but stays a plain Block, so it
     * lacks the fixed overrides of JustTransparentBlock.
     */
    public static final RegistryObject<Block> MACHINE_FRAME = registerBlock("machine_frame",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_60971_((pState, pLevel, pPos) -> false)));

    public static final RegistryObject<Block> UPGRADED_MACHINE_FRAME = registerBlock("upgraded_machine_frame",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));
    public static final RegistryObject<Block> MECHANISM_CONNECTOR = registerBlock("mechanism_connector",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));

    public static final RegistryObject<Block> REACTOR_PART = registerBlock("reactor_part",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));


    public static final RegistryObject<Block> MECHANISM_PORT = registerBlock("mechanism_port",
            () -> new MechanismPortBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));

    public static final RegistryObject<Block> SIGNATURE_ASSEMBLER = registerBlock("signature_assembler",
            () -> new SignatureAssemblerControllerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));
    /**
     * Both core blocks add m_60953_ with a function that returns 15 for every state; this one is a
     * plain Block, while the forge core below uses JustTransparentBlock.
     */
    public static final RegistryObject<Block> SIGNATURE_ASSEMBLER_CORE = registerBlock("signature_assembler_core",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_60971_((pState, pLevel, pPos) -> false)
                    .m_60953_(pv -> 15)));

    public static final RegistryObject<Block> SIGNATURE_FORGE = registerBlock("signature_forge",
            () -> new SignatureForgeControllerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));
    public static final RegistryObject<Block> SIGNATURE_FORGE_CORE = registerBlock("signature_forge_core",
            () -> new JustTransparentBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                    .m_60955_()
                    .m_60971_((pState, pLevel, pPos) -> false)
                    .m_60953_(pv -> 15)));

    public static final RegistryObject<Block> ALLOY_MAKER = registerBlock("alloy_maker",
            () -> new AlloyMakerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));

    public static final RegistryObject<Block> CHARGER = registerBlock("charger",
            () -> new ChargerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));

    public static final RegistryObject<Block> FORMER = registerBlock("former",
            () -> new FormerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));

    public static final RegistryObject<Block> CRUSHER = registerBlock("crusher",
            () -> new CrusherBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));

    public static final RegistryObject<Block> ASSEMBLER = registerBlock("assembler",
            () -> new AssemblerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));

    /**
     * EroderBlock's constructor also chains m_60977_() onto the properties passed here, so that
     * setting comes from the class and not from this entry.
     */
    public static final RegistryObject<Block> ERODER = registerBlock("eroder",
            () -> new EroderBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));

    /**
     * Copies Blocks.f_220855_ and adds an m_60953_ function fixed at 2; the hard variant below is
     * built identically and differs only by name.
     */
    public static final RegistryObject<Block> UNFORMED_MATTER = registerBlock("unformed_matter",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_220855_)
                    .m_60953_(pv -> 2)));

    public static final RegistryObject<Block> HARD_UNFORMED_MATTER = registerBlock("hard_unformed_matter",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_220855_)
                    .m_60953_(pv -> 2)));

    /**
     * The two erosion blocks share one base, with an m_60953_ function fixed at 4 and m_222994_()
     * chained on.
     */
    public static final RegistryObject<Block> EROSION_SPIKE = registerBlock("erosion_spike",
            () -> new ErosionSpikeBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_220855_)
                    .m_60953_(pv -> 4)
                    .m_222994_()));

    public static final RegistryObject<Block> EROSION = registerBlock("erosion",
            () -> new ErosionBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_220855_)
                    .m_60953_(pv -> 4)
                    .m_222994_()));

    public static final RegistryObject<Block> EROSION_CLEANER = registerBlock("erosion_cleaner",
            () -> new ErosionCleanerControllerBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));

    /**
     * Typed as LiquidBlock rather than Block, which the generic registerBlock allows; the block is
     * built from the ModFluids.QUARK_CONCENTRATE_FLUID registry object and, like every entry here,
     * also receives a BlockItem.
     */
    public static final RegistryObject<LiquidBlock> QUARK_CONCENTRATE_FLUID_BLOCK = registerBlock("quark_concentrate_fluid",
            () -> new LiquidBlock(ModFluids.QUARK_CONCENTRATE_FLUID, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)
                    .m_60910_()
                    .m_60978_(100.0f)
                    .m_222994_()
                    .m_280170_()));

    /**
     * The returned RegistryObject keeps the concrete type T, so a field can be declared with its
     * own class. The name becomes the id in both the block and item registers, so it has to be
     * unique in each.
     */
    private static <T extends Block>RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        registerBlockItem(name, toReturn);
        return toReturn;
    }

    private static <T extends Block> void registerBlockItem(String name, RegistryObject<T> block) {
        // block.get() runs only when this item supplier is invoked during item registration, which
        // Forge performs after blocks are registered; resolving it earlier, while the fields
        // initialise, would find no block yet.
        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Calling this touches the class, so every static field above has already queued its block
     * before BLOCKS is attached to the bus.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
