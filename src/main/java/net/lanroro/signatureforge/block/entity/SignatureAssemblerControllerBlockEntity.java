/*
 * Runs a signature assembler built as a block structure. On each tick, it checks four things: the
 * controller is enabled, the structure is valid, there is enough energy, and slot 0 holds an item
 * other than a signature with the output free. When all four hold, it raises progress, spends
 * energy and calls m_6596_. When progress finishes, one input item becomes a VALID signature in
 * the output. Any tick where a check other than the enabled flag fails resets progress to zero, so
 * work is not carried across such a gap. Three structure patterns, one per level up to 3, grow
 * from a 5-block to a 9-block cube, and the menu is given this block entity with its data
 * container.
 */
package net.lanroro.signatureforge.block.entity;

import java.util.List;

import net.lanroro.signatureforge.block.ModBlocks;
import net.lanroro.signatureforge.item.ModItems;
import net.lanroro.signatureforge.item.custom.SignatureItem;
import net.lanroro.signatureforge.screen.menu.SignatureAssemblerControllerMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class SignatureAssemblerControllerBlockEntity extends MechanismStructureBaseBlockEntity {

    public SignatureAssemblerControllerBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.SIGNATURE_ASSEMBLER_CONTROLLER_BE.get(), pPos, pBlockState);
    }

    /**
     * Hands the menu this block entity and its data container, so the screen works from the same
     * object that onTick updates.
     */
    @Override
    public @Nullable AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return new SignatureAssemblerControllerMenu(containerId, playerInventory, this, data);
    }

    /**
     * One input and one output slot are created, and index 0 of each is the only slot hasRecipe
     * and assemble touch. The energy handler receives BASE_ENERGY_CAPACITY for all three of its
     * arguments.
     */
    @Override
    protected void setupMechanism() {
        createSlots(SlotType.INPUT, 1);
        createSlots(SlotType.OUTPUT, 1);

        initItemHandler();
        initEnergyHandler(BASE_ENERGY_CAPACITY, BASE_ENERGY_CAPACITY, BASE_ENERGY_CAPACITY);
    }

    @Override
    public void onLoad(CompoundTag tag) {
        super.onLoad();
    }

    @Override
    protected void onLevelMoved() {
        super.onLevelMoved();
    }

    /**
     * Three, matching the three patterns registered in setupPatterns.
     */
    @Override
    protected int getMaxStructureLevel() {
        return 3;
    }

    @Override
    protected void onSave(CompoundTag tag) {
        super.onSave(tag);
    }

    /**
     * Each pattern is a list of layers, each layer a list of equal-length rows. Characters map to
     * blocks through addToLegend, and one legend entry may list several blocks, as 'O' does with
     * casing, the assembler block and a port. Level 1 is 5×5×5, level 2 is 7×7×7 and level 3 is
     * 9×9×9. Each has the core at the middle of its middle layer, surrounded by connector arms
     * leading out to the casing spots.
     */
    @Override
    protected void setupPatterns() {
        StructurePattern level1Pattern = new StructurePattern(
                List.of(
                        List.of(
                                "  #  ",
                                "  #  ",
                                "#####",
                                "  #  ",
                                "  #  "
                        ),
                        List.of(
                                "  #  ",
                                "     ",
                                "# C #",
                                "     ",
                                "  #  "
                        ),
                        List.of(
                                "##O##",
                                "# C #",
                                "OC*CO",
                                "# C #",
                                "##O##"
                        ),
                        List.of(
                                "  #  ",
                                "     ",
                                "# C #",
                                "     ",
                                "  #  "
                        ),
                        List.of(
                                "  #  ",
                                "  #  ",
                                "#####",
                                "  #  ",
                                "  #  "
                        )
                )
        )
                .addToLegend('#', ModBlocks.MECHANISM_FRAME.get())
                .addToLegend('C', ModBlocks.MECHANISM_CONNECTOR.get())
                .addToLegend('O',
                        ModBlocks.MECHANISM_CASING.get(), ModBlocks.SIGNATURE_ASSEMBLER.get(), ModBlocks.MECHANISM_PORT.get()
                )
                .addToLegend('*', ModBlocks.SIGNATURE_ASSEMBLER_CORE.get())
                .setName("signature_assembler_lvl1");
        structurePatterns.add(level1Pattern);

        // Level 2 keeps level 1's letters and legend but widens every layer to 7 and lengthens the
        // connector arms to two blocks on each side of the core.
        StructurePattern level2Pattern = new StructurePattern(
                List.of(
                        List.of(
                                "   #   ",
                                "   #   ",
                                "  ###  ",
                                "#######",
                                "  ###  ",
                                "   #   ",
                                "   #   "
                        ),
                        List.of(
                                "   #   ",
                                "       ",
                                "       ",
                                "#  C  #",
                                "       ",
                                "       ",
                                "   #   "
                        ),
                        List.of(
                                "  ###  ",
                                "       ",
                                "#     #",
                                "#  C  #",
                                "#     #",
                                "       ",
                                "  ###  "
                        ),
                        List.of(
                                "###O###",
                                "#  C  #",
                                "#  C  #",
                                "OCC*CCO",
                                "#  C  #",
                                "#  C  #",
                                "###O###"
                        ),
                        List.of(
                                "  ###  ",
                                "       ",
                                "#     #",
                                "#  C  #",
                                "#     #",
                                "       ",
                                "  ###  "
                        ),
                        List.of(
                                "   #   ",
                                "       ",
                                "       ",
                                "#  C  #",
                                "       ",
                                "       ",
                                "   #   "
                        ),
                        List.of(
                                "   #   ",
                                "   #   ",
                                "  ###  ",
                                "#######",
                                "  ###  ",
                                "   #   ",
                                "   #   "
                        )
                )
        )
                .addToLegend('#', ModBlocks.MECHANISM_FRAME.get())
                .addToLegend('C', ModBlocks.MECHANISM_CONNECTOR.get())
                .addToLegend('O',
                        ModBlocks.MECHANISM_CASING.get(), ModBlocks.SIGNATURE_ASSEMBLER.get(), ModBlocks.MECHANISM_PORT.get()
                )
                .addToLegend('*', ModBlocks.SIGNATURE_ASSEMBLER_CORE.get())
                .setName("signature_assembler_lvl2");
        structurePatterns.add(level2Pattern);

        // Level 3 uses different letters for the same roles: 'A' is frame, 'B' is connector and
        // 'F' is core. It adds REACTOR_PART ('D') and INFOMIUM_BLOCK ('C') in a ring around the
        // core, and lists GLASS_MECHANISM_CASING as an extra choice for the 'E' spots.
        StructurePattern level3Pattern = new StructurePattern(
                List.of(
                        List.of(
                                "         ",
                                "    A    ",
                                "    A    ",
                                "   AAA   ",
                                " AAAAAAA ",
                                "   AAA   ",
                                "    A    ",
                                "    A    ",
                                "         "
                        ),
                        List.of(
                                "    A    ",
                                "    A    ",
                                "         ",
                                "         ",
                                "AA  B  AA",
                                "         ",
                                "         ",
                                "    A    ",
                                "    A    "
                        ),
                        List.of(
                                "    A    ",
                                "         ",
                                "         ",
                                "         ",
                                "A   B   A",
                                "         ",
                                "         ",
                                "         ",
                                "    A    "
                        ),
                        List.of(
                                "   AAA   ",
                                "         ",
                                "         ",
                                "A  CDC  A",
                                "A  DBD  A",
                                "A  CDC  A",
                                "         ",
                                "         ",
                                "   AAA   "
                        ),
                        List.of(
                                " AAAEAAA ",
                                "AA  B  AA",
                                "A   B   A",
                                "A  DBD  A",
                                "EBBBFBBBE",
                                "A  DBD  A",
                                "A   B   A",
                                "AA  B  AA",
                                " AAAEAAA "
                        ),
                        List.of(
                                "   AAA   ",
                                "         ",
                                "         ",
                                "A  CDC  A",
                                "A  DBD  A",
                                "A  CDC  A",
                                "         ",
                                "         ",
                                "   AAA   "
                        ),
                        List.of(
                                "    A    ",
                                "         ",
                                "         ",
                                "         ",
                                "A   B   A",
                                "         ",
                                "         ",
                                "         ",
                                "    A    "
                        ),
                        List.of(
                                "    A    ",
                                "    A    ",
                                "         ",
                                "         ",
                                "AA  B  AA",
                                "         ",
                                "         ",
                                "    A    ",
                                "    A    "
                        ),
                        List.of(
                                "         ",
                                "    A    ",
                                "    A    ",
                                "   AAA   ",
                                " AAAAAAA ",
                                "   AAA   ",
                                "    A    ",
                                "    A    ",
                                "         "
                        )
                )
        )
                .addToLegend('D', ModBlocks.REACTOR_PART.get())
                .addToLegend('F', ModBlocks.SIGNATURE_ASSEMBLER_CORE.get())
                .addToLegend('E', ModBlocks.MECHANISM_CASING.get(), ModBlocks.GLASS_MECHANISM_CASING.get(), ModBlocks.SIGNATURE_ASSEMBLER.get(), ModBlocks.MECHANISM_PORT.get())
                .addToLegend('C', ModBlocks.INFOMIUM_BLOCK.get())
                .addToLegend('A', ModBlocks.MECHANISM_FRAME.get())
                .addToLegend('B', ModBlocks.MECHANISM_CONNECTOR.get())
                .setName("signature_assembler_lvl3");
        addStructurePattern(level3Pattern);
    }

    /**
     * super.onTick runs first on every tick, before the enabled check, so base-class tick work
     * still happens while this controller is disabled.
     */
    @Override
    public void onTick(Level level, BlockPos pos, BlockState state) {
        super.onTick(level, pos, state);

        // Returning here leaves progress untouched, so disabling pauses the work instead of
        // resetting it.
        if (!this.isEnabled()) {
            return;
        }

        // hasRecipe also checks that the output is free, so an occupied output stops and resets
        // the process.
        if (this.hasRecipe() &&
                this.hasEnoughEnergy(this.getEnergyPerTickConsumption()) &&
                this.structureIsValid
        ) {
            // Each working tick raises progress once and spends energy. Assembling happens only on
            // the tick where hasProgressFinished turns true, after which progress starts again
            // from zero.
            this.increaseProgress();
            this.consumeEnergyByProcess();
            this.m_6596_();

            if (this.hasProgressFinished()) {
                this.assemble();
                this.resetProgress();
            }
        } else {
            // A single tick short of energy, or a broken structure, drops all progress made so
            // far.
            this.resetProgress();
        }
    }

    @Override
    public void onRareTick(Level level, BlockPos pos, BlockState state) {
        super.onRareTick(level, pos, state);
    }

    /**
     * The input stack is read before takeItemFromInput removes one item, because with a one-item
     * input the slot would be empty afterwards. One input item yields one signature.
     */
    private void assemble() {
            ItemStack result = SignatureItem.createSignature(
                    this.getInputItemStack(0),
                    SignatureItem.SignatureType.VALID
            );
            this.takeItemFromInput(0, 1);
            // The result is placed only after the input is reduced; hasRecipe has already required
            // the output slot to be free.
            this.putItemToOutput(0, result);
    }

    /**
     * The item in input slot 0 counts as a target unless it is ModItems.SIGNATURE or
     * Items.f_41852_, so a finished signature is not fed back through. Example: any other item
     * with an empty output gives true, while the same item with a signature still in the output
     * gives false.
     */
    private boolean hasRecipe() {
        final Item itemInInputSlot = this.getInputItemStack(0).m_41720_();
        boolean hasAssembleTarget = itemInInputSlot != ModItems.SIGNATURE.get() &&
                itemInInputSlot != Items.f_41852_;

        // A signature stacks to 1, so the next one needs a free output.
        return   hasAssembleTarget && this.outputIsFree();
    }

    /**
     * Scales linearly with getLevelMultiplier from the base class: a multiplier of 1 needs 10,000
     * per tick and a multiplier of 3 needs 30,000. onTick passes this amount to hasEnoughEnergy
     * before doing any work.
     */
    @Override
    public int getEnergyPerTickConsumption() {
        return 10_000 * this.getLevelMultiplier();
    }
}
