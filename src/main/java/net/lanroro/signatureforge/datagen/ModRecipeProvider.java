/*
 * Generates the mod's recipe data: each recipe is built with a builder and the finished result
 * goes to the one consumer the data generator supplies. m_245200_ is the entry point and writes
 * everything in a single pass. The order runs from cooking recipes for nickel, titanium and
 * yttrium, through storage blocks, casings, frames, machines and items, to machine recipes tagged
 * with a source string such as "crusher", "former", "charger" or "assembler". Cooking recipes go
 * through m_246272_ or m_245412_, and both hand off to m_245809_, which writes one recipe per
 * listed input. The only shared state is three fixed input lists; nothing else is kept between
 * calls.
 */
package net.lanroro.signatureforge.datagen;

import java.util.List;
import java.util.function.Consumer;

import net.lanroro.signatureforge.block.ModBlocks;
import net.lanroro.signatureforge.item.ModItems;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.crafting.conditions.IConditionBuilder;

/**
 * Extends the vanilla recipe provider, so the data generator constructs it with a PackOutput and
 * then calls m_245200_ with the writer that collects every recipe.
 */
public class ModRecipeProvider extends RecipeProvider implements IConditionBuilder {
    /**
     * Each list holds the three inputs that cook into the matching ingot: a raw item, an ore block
     * and a dust. m_245809_ turns every entry into its own recipe, so adding a fourth entry adds
     * one smelting and one blasting recipe. The lists are built once, when the class is
     * initialized, so the .get() calls run at that point and not on each generation run. List.of
     * also rejects a null entry with an exception.
     */
    private static final List<ItemLike> NICKEL_SMELTABLES = List.of(ModItems.RAW_NICKEL.get(), ModBlocks.NICKEL_ORE.get(), ModItems.NICKEL_DUST.get());
    /**
     * Same raw, ore and dust layout as NICKEL_SMELTABLES. The order of entries does not affect the
     * ids, because each id includes the input's own name.
     */
    private static final List<ItemLike> TITANIUM_SMELTABLES = List.of(ModItems.RAW_TITANIUM.get(), ModBlocks.TITANIUM_ORE.get(), ModItems.TITANIUM_DUST.get());
    /**
     * Same three-slot layout again; m_245200_ pairs this list with YTTRIUM_INGOT as the result.
     */
    private static final List<ItemLike> YTTRIUM_SMELTABLES = List.of(ModItems.RAW_YTTRIUM.get(), ModBlocks.YTTRIUM_ORE.get(), ModItems.YTTRIUM_DUST.get());

    /**
     * Passes the output straight to RecipeProvider, which uses it to place the generated recipe
     * files.
     */
    public ModRecipeProvider(PackOutput pOutput) {
        super(pOutput);
    }

    /**
     * Writes every recipe of the mod into pWriter in the order of the sections below. Each builder
     * chain has to end with m_176498_(pWriter) or save(pWriter, name); a chain without that last
     * call builds a recipe that is never written. Every name passed to save in this method is
     * different, which keeps the machine recipe ids apart.
     */
    @Override
    protected void m_245200_(Consumer<FinishedRecipe> pWriter) {
        // Nickel
        m_246272_(pWriter, NICKEL_SMELTABLES, RecipeCategory.MISC, ModItems.NICKEL_INGOT.get(),
                0.25F, 200, "nickel");
        // Blasting takes the same inputs and experience as the smelting call above but half the
        // time, 100 against 200. With three inputs per list, each metal gets six cooking recipes,
        // eighteen in all.
        m_245412_(pWriter, NICKEL_SMELTABLES, RecipeCategory.MISC, ModItems.NICKEL_INGOT.get(),
                0.25F, 100, "nickel");
        // Titanium
        m_246272_(pWriter, TITANIUM_SMELTABLES, RecipeCategory.MISC, ModItems.TITANIUM_INGOT.get(),
                0.25F, 300, "titanium");
        // Titanium takes 300 to smelt and 150 to blast, so blasting stays at half the smelting
        // time.
        m_245412_(pWriter, TITANIUM_SMELTABLES, RecipeCategory.MISC, ModItems.TITANIUM_INGOT.get(),
                0.25F, 150, "titanium");
        // Yttrium
        m_246272_(pWriter, YTTRIUM_SMELTABLES, RecipeCategory.MISC, ModItems.YTTRIUM_INGOT.get(),
                0.25F, 400, "yttrium");
        // Yttrium is the slowest of the three, at 400 and 200, and keeps the same 0.25 experience
        // and the same half-time ratio.
        m_245412_(pWriter, YTTRIUM_SMELTABLES, RecipeCategory.MISC, ModItems.YTTRIUM_INGOT.get(),
                0.25F, 200, "yttrium");

        // Blocks
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.NICKEL_BLOCK.get())
                .m_126130_("AAA")
                .m_126130_("AAA")
                .m_126130_("AAA")
                .m_126127_('A', ModItems.NICKEL_INGOT.get())
                .m_126132_(m_176602_(ModItems.NICKEL_INGOT.get()), m_125977_(ModItems.NICKEL_INGOT.get()))
                .m_176498_(pWriter);
        // As with the nickel block above, the three "AAA" rows fill the whole 3x3 grid, so one
        // block costs nine ingots. m_245327_ takes no count and gives one block per craft.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.TITANIUM_BLOCK.get())
                .m_126130_("AAA")
                .m_126130_("AAA")
                .m_126130_("AAA")
                .m_126127_('A', ModItems.TITANIUM_INGOT.get())
                .m_126132_(m_176602_(ModItems.TITANIUM_INGOT.get()), m_125977_(ModItems.TITANIUM_INGOT.get()))
                .m_176498_(pWriter);
        // This file gives INFOMIUM_INGOT no cooking or crusher recipe of its own; the ingot
        // appears only here, in the block round trip and as an ingredient further down.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.INFOMIUM_BLOCK.get())
                .m_126130_("AAA")
                .m_126130_("AAA")
                .m_126130_("AAA")
                .m_126127_('A', ModItems.INFOMIUM_INGOT.get())
                .m_126132_(m_176602_(ModItems.INFOMIUM_INGOT.get()), m_125977_(ModItems.INFOMIUM_INGOT.get()))
                .m_176498_(pWriter);
        // YTTRIUM_BLOCK is also an ingredient of SIGNATURE_ASSEMBLER and SIGNATURE_FORGE below, so
        // each block used there stands for nine yttrium ingots.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.YTTRIUM_BLOCK.get())
                .m_126130_("AAA")
                .m_126130_("AAA")
                .m_126130_("AAA")
                .m_126127_('A', ModItems.YTTRIUM_INGOT.get())
                .m_126132_(m_176602_(ModItems.YTTRIUM_INGOT.get()), m_125977_(ModItems.YTTRIUM_INGOT.get()))
                .m_176498_(pWriter);

        // Unpacks one block into a stack of 9 ingots, the count passed to m_246517_. This matches
        // the nine ingots packed above, so a round trip neither gains nor loses metal.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.NICKEL_INGOT.get(), 9)
                .m_126209_(ModBlocks.NICKEL_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.NICKEL_BLOCK.get()), m_125977_(ModBlocks.NICKEL_BLOCK.get()))
                .m_176498_(pWriter);
        // Same 1 block to 9 ingots unpacking for titanium. If the packing pattern above changes,
        // this count has to change with it to keep the round trip even.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.TITANIUM_INGOT.get(), 9)
                .m_126209_(ModBlocks.TITANIUM_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.TITANIUM_BLOCK.get()), m_125977_(ModBlocks.TITANIUM_BLOCK.get()))
                .m_176498_(pWriter);
        // Infomium unpacking, mirroring the 3x3 infomium block recipe.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.INFOMIUM_INGOT.get(), 9)
                .m_126209_(ModBlocks.INFOMIUM_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.INFOMIUM_BLOCK.get()), m_125977_(ModBlocks.INFOMIUM_BLOCK.get()))
                .m_176498_(pWriter);
        // Yttrium unpacking; it returns the nine ingots that each YTTRIUM_BLOCK in the signature
        // recipes costs.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.YTTRIUM_INGOT.get(), 9)
                .m_126209_(ModBlocks.YTTRIUM_BLOCK.get())
                .m_126132_(m_176602_(ModBlocks.YTTRIUM_BLOCK.get()), m_125977_(ModBlocks.YTTRIUM_BLOCK.get()))
                .m_176498_(pWriter);

        // Casings
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.MECHANISM_CASING.get(), 4)
                .m_126130_(" A ")
                .m_126130_("ATA")
                .m_126130_(" A ")
                .m_126127_('A', ModItems.NICKEL_INGOT.get())
                .m_126127_('T', ModItems.TITANIUM_INGOT.get())
                .m_126132_(m_176602_(ModItems.NICKEL_INGOT.get()), m_125977_(ModItems.NICKEL_INGOT.get()))
                .m_176498_(pWriter);
        // The casing recipe above turns four nickel ingots around one titanium ingot into four
        // MECHANISM_CASING. This one puts four casings around one Blocks.f_50058_ and gives four
        // glass casings, so the casing count is kept and the centre block is the only added cost
        // per four.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.GLASS_MECHANISM_CASING.get(), 4)
                .m_126130_(" C ")
                .m_126130_("CGC")
                .m_126130_(" C ")
                .m_126127_('C', ModBlocks.MECHANISM_CASING.get())
                .m_126127_('G', Blocks.f_50058_)
                .m_126132_(m_176602_(ModBlocks.MECHANISM_CASING.get()), m_125977_(ModBlocks.MECHANISM_CASING.get()))
                .m_176498_(pWriter);

        // Nickel goes in the corners and titanium on the edges, with an empty centre. Four of each
        // ingot make four frames, so each frame costs one nickel and one titanium ingot.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.MECHANISM_FRAME.get(), 4)
                .m_126130_("ATA")
                .m_126130_("T T")
                .m_126130_("ATA")
                .m_126127_('A', ModItems.NICKEL_INGOT.get())
                .m_126127_('T', ModItems.TITANIUM_INGOT.get())
                .m_126132_(m_176602_(ModItems.NICKEL_INGOT.get()), m_125977_(ModItems.NICKEL_INGOT.get()))
                .m_176498_(pWriter);
        // Eight MECHANISM_FRAME ring an empty centre and give four MACHINE_FRAME. Each machine
        // frame therefore costs two mechanism frames, which is two nickel and two titanium ingots.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.MACHINE_FRAME.get(), 4)
                .m_126130_("FFF")
                .m_126130_("F F")
                .m_126130_("FFF")
                .m_126127_('F', ModBlocks.MECHANISM_FRAME.get())
                .m_126132_(m_176602_(ModBlocks.MECHANISM_FRAME.get()), m_125977_(ModBlocks.MECHANISM_FRAME.get()))
                .m_176498_(pWriter);
        // Gives a single casing from four CHARGED_DINICKEL_TITANIUM_INGOT in the corners, four
        // NICKEL_TITANIUM_GRID on the edges and one MACHINE_FRAME in the centre. The former below
        // makes two grids per NICKEL_TITANIUM_INGOT, so the four grids come from two of those
        // ingots.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.HARD_MECHANISM_CASING.get())
                .m_126130_("DND")
                .m_126130_("NFN")
                .m_126130_("DND")
                .m_126127_('D', ModItems.CHARGED_DINICKEL_TITANIUM_INGOT.get())
                .m_126127_('N', ModItems.NICKEL_TITANIUM_GRID.get())
                .m_126127_('F', ModBlocks.MACHINE_FRAME.get())
                .m_126132_(m_176602_(ModBlocks.MACHINE_FRAME.get()), m_125977_(ModBlocks.MACHINE_FRAME.get()))
                .m_176498_(pWriter);

        // One port from four NICKEL_TITANIUM_INGOT in the corners, four MECHANISM_CASING on the
        // edges and one CHARGED_NICKEL in the centre. The centre item comes from the charger
        // recipe near the end of this method.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.MECHANISM_PORT.get())
                .m_126130_("NCN")
                .m_126130_("CHC")
                .m_126130_("NCN")
                .m_126127_('C', ModBlocks.MECHANISM_CASING.get())
                .m_126127_('N', ModItems.NICKEL_TITANIUM_INGOT.get())
                .m_126127_('H', ModItems.CHARGED_NICKEL.get())
                .m_126132_(m_176602_(ModItems.CHARGED_NICKEL.get()), m_125977_(ModItems.CHARGED_NICKEL.get()))
                .m_176498_(pWriter);
        // Mechanism frames sit in the corners and five CHARGED_NICKEL form a cross through the
        // middle, giving one connector.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.MECHANISM_CONNECTOR.get())
                .m_126130_("FHF")
                .m_126130_("HHH")
                .m_126130_("FHF")
                .m_126127_('F', ModBlocks.MECHANISM_FRAME.get())
                .m_126127_('H', ModItems.CHARGED_NICKEL.get())
                .m_126132_(m_176602_(ModItems.CHARGED_NICKEL.get()), m_125977_(ModItems.CHARGED_NICKEL.get()))
                .m_176498_(pWriter);

        // Machines
        ShapedRecipeBuilder.m_245327_(RecipeCategory.REDSTONE, ModBlocks.CHARGER.get())
                .m_126130_("RCR")
                .m_126130_("CFC")
                .m_126130_("RCR")
                .m_126127_('R', Items.f_42451_)
                .m_126127_('C', ModBlocks.MECHANISM_CASING.get())
                .m_126127_('F', ModBlocks.MACHINE_FRAME.get())
                .m_126132_(m_176602_(ModBlocks.MECHANISM_CASING.get()), m_125977_(ModBlocks.MECHANISM_CASING.get()))
                .m_176498_(pWriter);
        // Compared with the charger recipe above, the corners take CHARGED_NICKEL instead of
        // Items.f_42451_, and the middle-row sides take ELECTRIC_SCHEME instead of casings.
        // Casings stay on the top and bottom edges, with one MACHINE_FRAME in the centre.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.REDSTONE, ModBlocks.ALLOY_MAKER.get())
                .m_126130_("RCR")
                .m_126130_("SFS")
                .m_126130_("RCR")
                .m_126127_('R', ModItems.CHARGED_NICKEL.get())
                .m_126127_('C', ModBlocks.MECHANISM_CASING.get())
                .m_126127_('S', ModItems.ELECTRIC_SCHEME.get())
                .m_126127_('F', ModBlocks.MACHINE_FRAME.get())
                .m_126132_(m_176602_(ModItems.ELECTRIC_SCHEME.get()), m_125977_(ModItems.ELECTRIC_SCHEME.get()))
                .m_176498_(pWriter);
        // Same casing and scheme layout as the alloy maker, but with NICKEL_TITANIUM_INGOT in the
        // four corners.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.REDSTONE, ModBlocks.FORMER.get())
                .m_126130_("NCN")
                .m_126130_("SFS")
                .m_126130_("NCN")
                .m_126127_('N', ModItems.NICKEL_TITANIUM_INGOT.get())
                .m_126127_('C', ModBlocks.MECHANISM_CASING.get())
                .m_126127_('S', ModItems.ELECTRIC_SCHEME.get())
                .m_126127_('F', ModBlocks.MACHINE_FRAME.get())
                .m_126132_(m_176602_(ModItems.ELECTRIC_SCHEME.get()), m_125977_(ModItems.ELECTRIC_SCHEME.get()))
                .m_176498_(pWriter);
        // Like the former, except that the middle-row sides take Items.f_42484_ instead of
        // ELECTRIC_SCHEME.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.REDSTONE, ModBlocks.CRUSHER.get())
                .m_126130_("NCN")
                .m_126130_("AFA")
                .m_126130_("NCN")
                .m_126127_('N', ModItems.NICKEL_TITANIUM_INGOT.get())
                .m_126127_('C', ModBlocks.MECHANISM_CASING.get())
                .m_126127_('A', Items.f_42484_)
                .m_126127_('F', ModBlocks.MACHINE_FRAME.get())
                .m_126132_(m_176602_(ModItems.NICKEL_TITANIUM_INGOT.get()), m_125977_(ModItems.NICKEL_TITANIUM_INGOT.get()))
                .m_176498_(pWriter);
        // The middle row "SFO" holds one ELECTRIC_SCHEME, the frame and one CONTROL_SCHEME, so its
        // left and right slots differ. The four corners take CHARGED_DINICKEL_TITANIUM_DUST, which
        // the crusher makes at one dust per charged dinickel-titanium ingot, so the recipe costs
        // four such ingots.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.REDSTONE, ModBlocks.ASSEMBLER.get())
                .m_126130_("NCN")
                .m_126130_("SFO")
                .m_126130_("NCN")
                .m_126127_('N', ModItems.CHARGED_DINICKEL_TITANIUM_DUST.get())
                .m_126127_('C', ModBlocks.MECHANISM_CASING.get())
                .m_126127_('S', ModItems.ELECTRIC_SCHEME.get())
                .m_126127_('F', ModBlocks.MACHINE_FRAME.get())
                .m_126127_('O', ModItems.CONTROL_SCHEME.get())
                .m_126132_(m_176602_(ModItems.NICKEL_TITANIUM_INGOT.get()), m_125977_(ModItems.NICKEL_TITANIUM_INGOT.get()))
                .m_176498_(pWriter);
        // Eight MECHANISM_CASING surround a single WAD_YTTRIUM_INGOT. The recipe is a solid ring
        // with no empty slot.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.REDSTONE, ModBlocks.ERODER.get())
                .m_126130_("CCC")
                .m_126130_("CWC")
                .m_126130_("CCC")
                .m_126127_('W', ModItems.WAD_YTTRIUM_INGOT.get())
                .m_126127_('C', ModBlocks.MECHANISM_CASING.get())
                .m_126132_(m_176602_(ModItems.WAD_YTTRIUM_INGOT.get()), m_125977_(ModItems.WAD_YTTRIUM_INGOT.get()))
                .m_176498_(pWriter);

        // Items
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModItems.ELECTRIC_SCHEME.get(), 3)
                .m_126130_("C C")
                .m_126130_("NPN")
                .m_126130_("C C")
                .m_126127_('C', ModItems.CHARGED_NICKEL.get())
                .m_126127_('N', ModItems.NICKEL_INGOT.get())
                .m_126127_('P', Items.f_151052_)
                .m_126132_(m_176602_(ModItems.CHARGED_NICKEL.get()), m_125977_(ModItems.CHARGED_NICKEL.get()))
                .m_176498_(pWriter);

        // One reactor part from four casings in the corners, four NICKEL_TITANIUM_GRID on the
        // edges and one MACHINE_FRAME in the centre.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.REDSTONE, ModBlocks.REACTOR_PART.get())
                .m_126130_("CGC")
                .m_126130_("GFG")
                .m_126130_("CGC")
                .m_126127_('C', ModBlocks.MECHANISM_CASING.get())
                .m_126127_('G', ModItems.NICKEL_TITANIUM_GRID.get())
                .m_126127_('F', ModBlocks.MACHINE_FRAME.get())
                .m_126132_(m_176602_(ModItems.NICKEL_TITANIUM_GRID.get()), m_125977_(ModItems.NICKEL_TITANIUM_GRID.get()))
                .m_176498_(pWriter);

        // Gives two frames per craft from four MACHINE_FRAME, four HARD_MECHANISM_CASING and one
        // REACTOR_PART. Per upgraded frame, that is two machine frames, two hard casings and half
        // a reactor part.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.UPGRADED_MACHINE_FRAME.get(), 2)
                .m_126130_("FHF")
                .m_126130_("HRH")
                .m_126130_("FHF")
                .m_126127_('F', ModBlocks.MACHINE_FRAME.get())
                .m_126127_('H', ModBlocks.HARD_MECHANISM_CASING.get())
                .m_126127_('R', ModBlocks.REACTOR_PART.get())
                .m_126132_(m_176602_(ModBlocks.REACTOR_PART.get()), m_125977_(ModBlocks.REACTOR_PART.get()))
                .m_176498_(pWriter);

        // Needs UPGRADED_MACHINE_FRAME, so it sits after the frame recipe above in the chain of
        // parts. The sides of the middle row take CONTROL_SCHEME, and the corners take
        // INFOMIUM_INGOT.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.EROSION_CLEANER.get())
                .m_126130_("ICI")
                .m_126130_("OFO")
                .m_126130_("ICI")
                .m_126127_('C', ModBlocks.MECHANISM_CASING.get())
                .m_126127_('I', ModItems.INFOMIUM_INGOT.get())
                .m_126127_('O', ModItems.CONTROL_SCHEME.get())
                .m_126127_('F', ModBlocks.UPGRADED_MACHINE_FRAME.get())
                .m_126132_(m_176602_(ModItems.CONTROL_SCHEME.get()), m_125977_(ModItems.CONTROL_SCHEME.get()))
                .m_176498_(pWriter);

        // The four YTTRIUM_BLOCK corners stand for 36 yttrium ingots through the block recipe,
        // alongside two infomium ingots, two control schemes and one upgraded frame.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.SIGNATURE_ASSEMBLER.get())
                .m_126130_("YIY")
                .m_126130_("CFC")
                .m_126130_("YIY")
                .m_126127_('Y', ModBlocks.YTTRIUM_BLOCK.get())
                .m_126127_('I', ModItems.INFOMIUM_INGOT.get())
                .m_126127_('C', ModItems.CONTROL_SCHEME.get())
                .m_126127_('F', ModBlocks.UPGRADED_MACHINE_FRAME.get())
                .m_126132_(m_176602_(ModItems.INFOMIUM_INGOT.get()), m_125977_(ModItems.INFOMIUM_INGOT.get()))
                .m_176498_(pWriter);

        // The pattern is not symmetric: yttrium and infomium blocks sit on opposite diagonals, and
        // the control schemes share the top and bottom middle slots with them. It uses two blocks
        // of each metal, two QUANT_PROCESSOR and one upgraded frame. The processor comes only from
        // the assembler recipe below.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModBlocks.SIGNATURE_FORGE.get())
                .m_126130_("YCI")
                .m_126130_("QFQ")
                .m_126130_("ICY")
                .m_126127_('Y', ModBlocks.YTTRIUM_BLOCK.get())
                .m_126127_('I', ModBlocks.INFOMIUM_BLOCK.get())
                .m_126127_('Q', ModItems.QUANT_PROCESSOR.get())
                .m_126127_('C', ModItems.CONTROL_SCHEME.get())
                .m_126127_('F', ModBlocks.UPGRADED_MACHINE_FRAME.get())
                .m_126132_(m_176602_(ModItems.QUANT_PROCESSOR.get()), m_125977_(ModItems.QUANT_PROCESSOR.get()))
                .m_176498_(pWriter);


        // Four NICKEL_TITANIUM_INGOT in a cross around one CHARGED_NICKEL_DUST. The crusher makes
        // that dust one to one from CHARGED_NICKEL.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.BASIC_PROCESSOR.get())
                .m_126130_(" N ")
                .m_126130_("NCN")
                .m_126130_(" N ")
                .m_126127_('N', ModItems.NICKEL_TITANIUM_INGOT.get())
                .m_126127_('C', ModItems.CHARGED_NICKEL_DUST.get())
                .m_126132_(m_176602_(ModItems.CHARGED_NICKEL_DUST.get()), m_125977_(ModItems.CHARGED_NICKEL_DUST.get()))
                .m_176498_(pWriter);

        // The padding spaces keep all three rows three characters wide and hold the diagonal
        // layout in place. BASIC_PROCESSOR goes top right and Items.f_42398_ bottom left, with the
        // ingots and the dust between them.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.CONFIGURATOR.get())
                .m_126130_(" NP")
                .m_126130_(" CN")
                .m_126130_("S  ")
                .m_126127_('N', ModItems.NICKEL_TITANIUM_INGOT.get())
                .m_126127_('C', ModItems.CHARGED_NICKEL_DUST.get())
                .m_126127_('S', Items.f_42398_)
                .m_126127_('P', ModItems.BASIC_PROCESSOR.get())
                .m_126132_(m_176602_(ModItems.BASIC_PROCESSOR.get()), m_125977_(ModItems.BASIC_PROCESSOR.get()))
                .m_176498_(pWriter);

        // Three different inputs give two EXTRA_ACTIVE_DUST. That dust then feeds the extra
        // yttrium dust forming and the quant processor assembly below.
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItems.EXTRA_ACTIVE_DUST.get(), 2)
                .m_126209_(ModItems.CHARGED_NICKEL_DUST.get())
                .m_126209_(Items.f_42451_)
                .m_126209_(Items.f_42525_)
                .m_126132_(m_176602_(ModItems.CHARGED_NICKEL_DUST.get()), m_125977_(ModItems.CHARGED_NICKEL_DUST.get()))
                .m_176498_(pWriter);

        // Crusher
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(ModItems.RAW_NICKEL.get()))
                .addOutput(new ItemStack(ModItems.NICKEL_DUST.get(), 2))
                .setHardness(150).setSource("crusher").save(pWriter, "raw_nickel_crushing");
        // Raw items crush into two dust, and each dust smelts back into one ingot. Crushing first
        // therefore turns one raw item into two ingots, where smelting it directly gives one. The
        // hardness for a raw item equals the hardness for its ingot: 150 for nickel, 125 for
        // titanium, 225 for yttrium.
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(ModItems.RAW_TITANIUM.get()))
                .addOutput(new ItemStack(ModItems.TITANIUM_DUST.get(), 2))
                .setHardness(125).setSource("crusher").save(pWriter, "raw_titanium_crushing");
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(ModItems.RAW_YTTRIUM.get()))
                .addOutput(new ItemStack(ModItems.YTTRIUM_DUST.get(), 2))
                .setHardness(225).setSource("crusher").save(pWriter, "raw_yttrium_crushing");

        // Ore blocks give more dust than raw items: 9 for nickel, 6 for titanium and yttrium. Each
        // ore also carries a higher hardness than its raw item, for example 250 against 150 for
        // nickel.
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(ModBlocks.NICKEL_ORE.get()))
                .addOutput(new ItemStack(ModItems.NICKEL_DUST.get(), 9))
                .setHardness(250).setSource("crusher").save(pWriter, "nickel_ore_crushing");
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(ModBlocks.TITANIUM_ORE.get()))
                .addOutput(new ItemStack(ModItems.TITANIUM_DUST.get(), 6))
                .setHardness(175).setSource("crusher").save(pWriter, "titanium_ore_crushing");
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(ModBlocks.YTTRIUM_ORE.get()))
                .addOutput(new ItemStack(ModItems.YTTRIUM_DUST.get(), 6))
                .setHardness(300).setSource("crusher").save(pWriter, "yttrium_ore_crushing");

        // An ingot crushes into one dust, and that dust smelts back into one ingot, so this loop
        // neither gains nor loses metal.
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(ModItems.NICKEL_INGOT.get()))
                .addOutput(new ItemStack(ModItems.NICKEL_DUST.get(), 1))
                .setHardness(150).setSource("crusher").save(pWriter, "nickel_ingot_crushing");
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(ModItems.TITANIUM_INGOT.get()))
                .addOutput(new ItemStack(ModItems.TITANIUM_DUST.get(), 1))
                .setHardness(125).setSource("crusher").save(pWriter, "titanium_ingot_crushing");
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(ModItems.YTTRIUM_INGOT.get()))
                .addOutput(new ItemStack(ModItems.YTTRIUM_DUST.get(), 1))
                .setHardness(225).setSource("crusher").save(pWriter, "yttrium_ingot_crushing");
        // Source of CHARGED_NICKEL_DUST, one per CHARGED_NICKEL, which the basic processor,
        // configurator and extra active dust recipes consume.
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(ModItems.CHARGED_NICKEL.get()))
                .addOutput(new ItemStack(ModItems.CHARGED_NICKEL_DUST.get(), 1))
                .setHardness(250).setSource("crusher").save(pWriter, "charged_nickel_ingot_crushing");
        // Source of the dust used in the assembler block's corners and in the control scheme
        // forming recipe, one dust per ingot.
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(ModItems.CHARGED_DINICKEL_TITANIUM_INGOT.get()))
                .addOutput(new ItemStack(ModItems.CHARGED_DINICKEL_TITANIUM_DUST.get(), 1))
                .setHardness(300).setSource("crusher").save(pWriter, "charged_dinickel_titanium_ingot_crushing");
        // Gives four NETHER_DUST at hardness 750, well above every other crusher entry in this
        // method.
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(Items.f_42686_))
                .addOutput(new ItemStack(ModItems.NETHER_DUST.get(), 4))
                .setHardness(750).setSource("crusher").save(pWriter, "nether_star_crushing");

        // Former
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(ModBlocks.UNFORMED_MATTER.get()))
                .addOutput(new ItemStack(ModBlocks.HARD_UNFORMED_MATTER.get()))
                .setHardness(200).setSource("former").save(pWriter, "unformed_matter_forming");
        // One NICKEL_TITANIUM_INGOT forms into two grids. This ratio sets the cost of the hard
        // casing and the reactor part, which take four grids each.
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(ModItems.NICKEL_TITANIUM_INGOT.get()))
                .addOutput(new ItemStack(ModItems.NICKEL_TITANIUM_GRID.get(), 2))
                .setHardness(200).setSource("former").save(pWriter, "nickel_titanium_forming");
        // Takes two inputs in one recipe, YTTRIUM_DUST and EXTRA_ACTIVE_DUST, and gives two
        // EXTRA_YTTRIUM_DUST at hardness 500.
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(ModItems.YTTRIUM_DUST.get()))
                .addInput(Ingredient.m_43929_(ModItems.EXTRA_ACTIVE_DUST.get()))
                .addOutput(new ItemStack(ModItems.EXTRA_YTTRIUM_DUST.get(), 2))
                .setHardness(500).setSource("former").save(pWriter, "extra_yttrium_dust_forming");
        // Turns one ELECTRIC_SCHEME plus one CHARGED_DINICKEL_TITANIUM_DUST into one
        // CONTROL_SCHEME, so every control scheme used above costs one electric scheme.
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(ModItems.ELECTRIC_SCHEME.get()))
                .addInput(Ingredient.m_43929_(ModItems.CHARGED_DINICKEL_TITANIUM_DUST.get()))
                .addOutput(new ItemStack(ModItems.CONTROL_SCHEME.get()))
                .setHardness(150).setSource("former").save(pWriter, "control_scheme_forming");

        // Charger
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(ModItems.NICKEL_INGOT.get()))
                .addOutput(new ItemStack(ModItems.CHARGED_NICKEL.get()))
                .setHardness(80).setSource("charger").save(pWriter, "nickel_charging");

        // Assembler
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(ModItems.EXTRA_ACTIVE_DUST.get()))
                .addInput(Ingredient.m_43929_(ModItems.WAD_YTTRIUM_INGOT.get()))
                .addInput(Ingredient.m_43929_(Items.f_42451_))
                .addInput(Ingredient.m_43929_(ModItems.BASIC_PROCESSOR.get()))
                .addOutput(new ItemStack(ModItems.QUANT_PROCESSOR.get()))
                .setHardness(750).setSource("assembler").save(pWriter, "quant_processor_assembling");
        // WAD_YTTRIUM_INGOT is added twice, so the recipe holds two separate input entries for it.
        // The QUANT_PROCESSOR from the recipe above and an UPGRADED_MACHINE_FRAME complete the
        // input list.
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(ModItems.WAD_YTTRIUM_INGOT.get()))
                .addInput(Ingredient.m_43929_(ModItems.WAD_YTTRIUM_INGOT.get()))
                .addInput(Ingredient.m_43929_(ModItems.QUANT_PROCESSOR.get()))
                .addInput(Ingredient.m_43929_(ModBlocks.UPGRADED_MACHINE_FRAME.get()))
                .addOutput(new ItemStack(ModBlocks.SIGNATURE_ASSEMBLER_CORE.get()))
                .setHardness(750).setSource("assembler").save(pWriter, "signature_assembler_core_assembling");
        // Consumes the SIGNATURE_ASSEMBLER_CORE made by the previous recipe, so the two cores form
        // a chain. Its hardness of 950 is the highest value set anywhere in this method.
        SimpleRecipeBuilder.builder()
                .addInput(Ingredient.m_43929_(ModItems.WAD_YTTRIUM_INGOT.get()))
                .addInput(Ingredient.m_43929_(ModItems.WAD_YTTRIUM_INGOT.get()))
                .addInput(Ingredient.m_43929_(ModBlocks.SIGNATURE_ASSEMBLER_CORE.get()))
                .addInput(Ingredient.m_43929_(ModItems.QUANT_PROCESSOR.get()))
                .addOutput(new ItemStack(ModBlocks.SIGNATURE_FORGE_CORE.get()))
                .setHardness(950).setSource("assembler").save(pWriter, "signature_forge_core_assembling");
    }

    /**
     * Forwards every argument to m_245809_, adding RecipeSerializer.f_44091_ and the suffix
     * "_from_smelting". The suffix only shapes the ids, so using the same list with m_245412_ does
     * not collide.
     */
    protected static void m_246272_(Consumer<FinishedRecipe> pFinishedRecipeConsumer, List<ItemLike> pIngredients, RecipeCategory pCategory, ItemLike pResult, float pExperience, int pCookingTime, String pGroup) {
        m_245809_(pFinishedRecipeConsumer, RecipeSerializer.f_44091_, pIngredients, pCategory, pResult, pExperience, pCookingTime, pGroup, "_from_smelting");
    }

    /**
     * Same forwarding as m_246272_, but with RecipeSerializer.f_44092_ and the suffix
     * "_from_blasting".
     */
    protected static void m_245412_(Consumer<FinishedRecipe> pFinishedRecipeConsumer, List<ItemLike> pIngredients, RecipeCategory pCategory, ItemLike pResult, float pExperience, int pCookingTime, String pGroup) {
        m_245809_(pFinishedRecipeConsumer, RecipeSerializer.f_44092_, pIngredients, pCategory, pResult, pExperience, pCookingTime, pGroup, "_from_blasting");
    }

    /**
     * Shared cooking helper. pCookingSerializer picks the recipe type, and pRecipeName is the
     * suffix inserted into each id.
     */
    protected static void m_245809_(Consumer<FinishedRecipe> pFinishedRecipeConsumer, RecipeSerializer<? extends AbstractCookingRecipe> pCookingSerializer, List<ItemLike> pIngredients, RecipeCategory pCategory, ItemLike pResult, float pExperience, int pCookingTime, String pGroup, String pRecipeName) {
        // Writes one recipe per entry, so a list of three gives three recipes, and an empty list
        // writes nothing.
        for(ItemLike itemlike : pIngredients) {
            // Each id is "signatureforge:" + m_176632_(pResult) + pRecipeName + "_" +
            // m_176632_(itemlike). With NICKEL_SMELTABLES, the three inputs give three different
            // endings, and the suffix keeps smelting ids apart from blasting ids. pGroup is the
            // same string for every input of one metal, so all six nickel recipes share the group
            // "nickel".
            SimpleCookingRecipeBuilder.m_247607_(Ingredient.m_43929_(itemlike), pCategory, pResult, pExperience, pCookingTime, pCookingSerializer)
                    .m_126145_(pGroup).m_126132_(m_176602_(itemlike), m_125977_(itemlike))
                    .m_176500_(pFinishedRecipeConsumer, "signatureforge:" + m_176632_(pResult) + pRecipeName + "_" + m_176632_(itemlike));
        }

    }
}
