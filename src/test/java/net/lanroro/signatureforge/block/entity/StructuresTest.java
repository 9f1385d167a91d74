/*
 * Tests the multiblock controllers (signature assembler, signature forge, erosion cleaner), their
 * mechanism ports and the signature item. Helpers build a controller's structure from its own
 * pattern and add ports and energy blocks around it. The tests then advance the world and read
 * slots, fluid, energy and container data. build reads the private layers and legend of
 * StructurePattern by reflection, so it depends on those field names and types. Game rules set on
 * the level, such as erosion clear chance and explosion, make the chance-driven and destructive
 * paths predictable enough to assert.
 */
package net.lanroro.signatureforge.block.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lanroro.signatureforge.ItemCostCalculator;
import net.lanroro.signatureforge.ModGameRules;
import net.lanroro.signatureforge.TestWorld;
import net.lanroro.signatureforge.block.ModBlocks;
import net.lanroro.signatureforge.fluid.ModFluids;
import net.lanroro.signatureforge.item.ModItems;
import net.lanroro.signatureforge.item.custom.SignatureItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.junit.jupiter.api.Test;

class StructuresTest {
    private final TestWorld world = new TestWorld();

    /** Builds a pattern of the mod with the first block of each legend entry, leaving placed blocks alone. */
    @SuppressWarnings("unchecked")
    private void build(StructurePattern pattern, BlockPos origin) {
        // Layers map to y, rows within a layer to z and characters within a row to x, all relative
        // to origin; a character with no legend entry, such as '.' in the pattern test, places
        // nothing.
        try {
            // The names must match the fields of StructurePattern exactly, or getDeclaredField
            // throws and the helper fails with IllegalStateException.
            Field layersField = StructurePattern.class.getDeclaredField("layers");
            Field legendField = StructurePattern.class.getDeclaredField("legend");
            layersField.setAccessible(true);
            legendField.setAccessible(true);
            List<List<String>> layers = (List<List<String>>) layersField.get(pattern);
            Map<Character, List<Block>> legend = (Map<Character, List<Block>>) legendField.get(pattern);
            for (int y = 0; y < layers.size(); y++) {
                for (int z = 0; z < layers.get(y).size(); z++) {
                    String row = layers.get(y).get(z);
                    for (int x = 0; x < row.length(); x++) {
                        BlockPos pos = origin.m_7918_(x, y, z);
                        // Only positions whose current state passes m_60795_ receive a block, so a
                        // controller placed before build stays where it is.
                        if (legend.containsKey(row.charAt(x)) && world.level.m_8055_(pos).m_60795_()) {
                            world.level.m_46597_(pos, legend.get(row.charAt(x)).get(0).m_49966_());
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Places a port unconditionally, replacing whatever build put there, and casts the new block
     * entity.
     */
    private MechanismPortBlockEntity port(BlockPos pos) {
        world.level.m_46597_(pos, ModBlocks.MECHANISM_PORT.get().m_49966_());
        return (MechanismPortBlockEntity) world.level.m_7702_(pos);
    }

    /** A level 1 signature forge at the origin, its controller fed by an energy block and three powered ports. */
    private SignatureForgeControllerBlockEntity forge(BlockPos origin) {
        // The controller goes at (0, 3, 3) from origin before build runs, so build leaves it
        // alone; the energy block at (-1, 3, 3) sits right beside it.
        SignatureForgeControllerBlockEntity forge = world.place(origin.m_7918_(0, 3, 3), ModBlocks.SIGNATURE_FORGE.get(), SignatureForgeControllerBlockEntity.class);
        build(forge.structurePatterns.get(0), origin);
        world.level.m_46597_(origin.m_7918_(-1, 3, 3), ModBlocks.ENERGY_BLOCK.get().m_49966_());
        // Each row pairs a port position with an energy position one step further out: (6,3,3)
        // with (7,3,3), (3,3,0) with (3,3,-1), and (3,3,6) with (3,3,7).
        for (int[] at : new int[][] {{6, 3, 3, 7, 3, 3}, {3, 3, 0, 3, 3, -1}, {3, 3, 6, 3, 3, 7}}) {
            port(origin.m_7918_(at[0], at[1], at[2]));
            world.level.m_46597_(origin.m_7918_(at[3], at[4], at[5]), ModBlocks.ENERGY_BLOCK.get().m_49966_());
        }
        return forge;
    }

    /** A level 1 signature assembler at the origin, powered through a port beside an energy block. */
    private SignatureAssemblerControllerBlockEntity assembler(BlockPos origin) {
        // The controller sits at (0, 2, 2), the port at (4, 2, 2), and its energy block one step
        // further out at (5, 2, 2).
        SignatureAssemblerControllerBlockEntity assembler = world.place(origin.m_7918_(0, 2, 2), ModBlocks.SIGNATURE_ASSEMBLER.get(), SignatureAssemblerControllerBlockEntity.class);
        build(assembler.structurePatterns.get(0), origin);
        port(origin.m_7918_(4, 2, 2));
        world.level.m_46597_(origin.m_7918_(5, 2, 2), ModBlocks.ENERGY_BLOCK.get().m_49966_());
        return assembler;
    }

    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // The level argument is null, so the tooltip code must work without a level; each line is
        // flattened to its plain string with the section-sign codes kept in the text.
        stack.m_41720_().m_7373_(stack, null, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void levelOneAssemblerAndForgeTurnAnIngotIntoASignatureAndBack() {
        // Assembler and forge are built at separate origins 40 blocks apart on x.
        SignatureAssemblerControllerBlockEntity assembler = assembler(new BlockPos(0, 64, 10));
        assembler.putItemToInput(0, ModItems.NICKEL_INGOT.get(), 1);

        world.tick(300);

        ItemStack signature = assembler.getOutputItemStack(0);
        assertSame(ModItems.SIGNATURE.get(), signature.m_41720_());
        assertTrue(assembler.getInputItemStack(0).m_41619_());
        assertEquals("\u00a77Signature of Nickel Ingot", tooltip(signature).get(0));

        SignatureForgeControllerBlockEntity forge = forge(new BlockPos(40, 64, 10));
        forge.fill(new FluidStack(ModFluids.QUARK_CONCENTRATE_FLUID.get(), 10000), IFluidHandler.FluidAction.EXECUTE);
        forge.putItemToInput(0, signature.m_41777_());
        // A clear chance of 0 keeps erosion from dropping during the runs, which the exact erosion
        // comparison further down relies on.
        world.level.m_46469_().getRule(ModGameRules.SF_EROSION_CLEAR_CHANCE).set(0);

        world.tick(300);

        assertSame(ModItems.NICKEL_INGOT.get(), forge.getOutputItemStack(0).m_41720_());
        assertEquals(1, forge.getOutputItemStack(0).m_41613_());

        ItemStack tagged = new ItemStack(ModItems.NICKEL_INGOT.get());
        tagged.m_41784_().m_128359_("owner", "Tester");
        ItemStack costly = SignatureItem.createSignature(tagged, SignatureItem.SignatureType.VALID);
        // Input slot 0 and output slot 0 each lose one item before the tagged run, so the new
        // result has an empty output to go to.
        forge.takeItemFromInput(0, 1);
        forge.putItemToInput(0, costly);
        forge.takeItemFromSlot(forge.getSlot(BaseModBlockEntity.SlotType.OUTPUT, 0), 1);
        int firstRunErosion = forge.getContainerData().m_6413_(SignatureForgeControllerBlockEntity.DATA_EROSION);
        world.tick(300);
        assertTrue(ItemStack.matches(tagged, forge.getOutputItemStack(0)));
        // The tagged run must raise erosion by a quarter of the signature cost, truncated to int:
        // a cost of 10.0 would add 2.
        assertEquals(firstRunErosion + (int) (SignatureItem.getCost(costly) * 0.25), forge.getContainerData().m_6413_(SignatureForgeControllerBlockEntity.DATA_EROSION));
        world.level.m_46469_().getRule(ModGameRules.SF_EROSION_CLEAR_CHANCE).set(100);
        int erosion = forge.getContainerData().m_6413_(SignatureForgeControllerBlockEntity.DATA_EROSION);
        // With the clear chance at 100, a single tick must lower erosion by exactly 1.
        world.tick(1);
        assertEquals(erosion - 1, forge.getContainerData().m_6413_(SignatureForgeControllerBlockEntity.DATA_EROSION));
    }

    @Test
    void aSignatureSentThroughAnInputPortKeepsWhatItCaptured() {
        SignatureAssemblerControllerBlockEntity assembler = assembler(new BlockPos(0, 64, 10));
        ItemStack tagged = new ItemStack(ModItems.NICKEL_INGOT.get());
        tagged.m_41784_().m_128359_("owner", "Tester");
        assembler.putItemToInput(0, tagged);
        world.tick(300);

        BlockPos origin = new BlockPos(40, 64, 10);
        SignatureForgeControllerBlockEntity forge = forge(origin);
        forge.fill(new FluidStack(ModFluids.QUARK_CONCENTRATE_FLUID.get(), 10000), IFluidHandler.FluidAction.EXECUTE);
        ((MechanismPortBlockEntity) world.level.m_7702_(origin.m_7918_(6, 3, 3))).putItemToInput(0, assembler.getOutputItemStack(0).m_41777_());
        // The signature went into the port at (6, 3, 3), not the controller, yet the forge output
        // must still match the tagged stack in item, count and tag.
        world.tick(300);

        assertTrue(ItemStack.matches(tagged, forge.getOutputItemStack(0)));
    }

    @Test
    void anInputPortKeepsWhatTheControllerInputCannotTake() {
        BlockPos origin = new BlockPos(0, 64, 10);
        SignatureForgeControllerBlockEntity forge = forge(origin);
        // The forge gets no fluid here, and its input holds 5 nickel dust, so the port's 4 ingots
        // cannot join that slot and must stay in the port.
        forge.putItemToInput(0, ModItems.NICKEL_DUST.get(), 5);
        MechanismPortBlockEntity input = (MechanismPortBlockEntity) world.level.m_7702_(origin.m_7918_(6, 3, 3));
        input.putItemToInput(0, ModItems.NICKEL_INGOT.get(), 4);
        world.tick(20);
        assertEquals(4, input.getItemStack(0).m_41613_());
        assertEquals(5, forge.getInputItemStack(0).m_41613_());

        forge.takeItemFromInput(0, 5);
        forge.putItemToInput(0, ModItems.NICKEL_INGOT.get(), 1);
        // Now the controller holds 1 untagged ingot and the port stack gets an owner tag; the
        // differing tags keep the stacks apart, so both counts stay unchanged.
        input.getItemStack(0).m_41784_().m_128359_("owner", "Tester");
        world.tick(20);
        assertEquals(4, input.getItemStack(0).m_41613_());
        assertEquals(1, forge.getInputItemStack(0).m_41613_());
    }

    @Test
    void assemblerWaitsWhileItsSignatureFillsTheOutput() {
        SignatureAssemblerControllerBlockEntity assembler = assembler(new BlockPos(0, 64, 10));
        assembler.putItemToInput(0, ModItems.NICKEL_INGOT.get(), 3);

        // 900 ticks are three times the 300 that produced one signature earlier, yet only one
        // ingot may be used while that signature sits in the output.
        world.tick(900);

        assertSame(ModItems.SIGNATURE.get(), assembler.getOutputItemStack(0).m_41720_());
        assertEquals(2, assembler.getInputItemStack(0).m_41613_());
    }

    @Test
    void assemblerMovesUpToTheHighestLevelItsStructureHolds() {
        // Patterns 1 and 2 are built at their own origins, with the controller one and two steps
        // further along y and z than the level 1 spot (0, 2, 2).
        SignatureAssemblerControllerBlockEntity second = world.place(new BlockPos(0, 64, 10).m_7918_(0, 3, 3), ModBlocks.SIGNATURE_ASSEMBLER.get(), SignatureAssemblerControllerBlockEntity.class);
        build(second.structurePatterns.get(1), new BlockPos(0, 64, 10));
        SignatureAssemblerControllerBlockEntity third = world.place(new BlockPos(30, 64, 10).m_7918_(0, 4, 4), ModBlocks.SIGNATURE_ASSEMBLER.get(), SignatureAssemblerControllerBlockEntity.class);
        build(third.structurePatterns.get(2), new BlockPos(30, 64, 10));

        world.tick(40);

        assertEquals(2, second.getContainerData().m_6413_(MechanismStructureBaseBlockEntity.DATA_STRUCTURE_LEVEL));
        // 400000 and 900000 are 100000 times 4 and 9, the squares of levels 2 and 3.
        assertEquals(400000, second.getMaxEnergy());
        assertEquals(3, third.getContainerData().m_6413_(MechanismStructureBaseBlockEntity.DATA_STRUCTURE_LEVEL));
        assertEquals(900000, third.getMaxEnergy());
        assertEquals(1, third.getContainerData().m_6413_(MechanismStructureBaseBlockEntity.DATA_STRUCTURE_VALID));
    }

    @Test
    void forgeExplodesAndErodesAtItsErosionLimitOnlyWhileTheRuleAllows() {
        BlockPos pos = new BlockPos(0, 64, 10);
        SignatureForgeControllerBlockEntity forge = world.place(pos, ModBlocks.SIGNATURE_FORGE.get(), SignatureForgeControllerBlockEntity.class);
        // An 11 by 11 floor one block below the forge gives the explosion surface blocks to turn
        // into erosion.
        for (BlockPos floor : BlockPos.m_121940_(pos.m_7918_(-5, -1, -5), pos.m_7918_(5, -1, 5))) {
            world.level.m_46597_(floor, Blocks.f_50752_.m_49966_());
        }
        world.level.m_46469_().getRule(ModGameRules.SF_EROSION_CLEAR_CHANCE).set(0);
        world.level.m_46469_().getRule(ModGameRules.SF_EXPLOSION).set(false);
        // 3000 equals getMaxErosion at structure level 1 from the last test, so erosion is set
        // right at that limit.
        forge.getContainerData().m_8050_(SignatureForgeControllerBlockEntity.DATA_EROSION, 3000);

        world.tick(1);
        // With SF_EXPLOSION false, one tick at the limit must produce no explosion.
        assertTrue(world.level.explosions.isEmpty());

        world.level.m_46469_().getRule(ModGameRules.SF_EXPLOSION).set(true);
        world.tick(1);
        // Once allowed, one tick must give exactly one explosion of radius 20; the forge's own
        // position must then pass m_60795_, and at least one floor block must have turned into
        // EROSION.
        assertEquals(1, world.level.explosions.size());
        assertEquals(20.0F, world.level.explosions.get(0).radius());
        assertTrue(world.level.m_8055_(pos).m_60795_());
        long eroded = 0;
        for (BlockPos floor : BlockPos.m_121940_(pos.m_7918_(-5, -1, -5), pos.m_7918_(5, -1, 5))) {
            if (world.level.m_8055_(floor).m_60713_(ModBlocks.EROSION.get())) eroded++;
        }
        assertTrue(eroded > 0);
    }

    @Test
    void erosionCleanerScansEightLayersOfItsChunkEachRareTick() {
        BlockPos origin = new BlockPos(0, 64, 10);
        ErosionCleanerControllerBlockEntity cleaner = world.place(origin.m_7918_(1, 1, 0), ModBlocks.EROSION_CLEANER.get(), ErosionCleanerControllerBlockEntity.class);
        build(cleaner.structurePatterns.get(0), origin);
        cleaner.giftEnergy(5000);
        world.level.m_46469_().getRule(ModGameRules.PLAGUE_SPREADING).set(false);
        ChunkPos chunk = new ChunkPos(cleaner.m_58899_());
        // Three erosion blocks lie in the cleaner's chunk at y 319, 312 and 311; the fourth is at
        // y 319 but one x past the chunk's m_45608_ value, outside that chunk.
        BlockPos top = new BlockPos(chunk.m_45604_() + 3, 319, chunk.m_45605_() + 5);
        BlockPos ninth = new BlockPos(chunk.m_45608_(), 312, chunk.m_45609_());
        BlockPos below = new BlockPos(chunk.m_45604_(), 311, chunk.m_45605_());
        BlockPos outside = new BlockPos(chunk.m_45608_() + 1, 319, chunk.m_45605_());
        for (BlockPos erosion : List.of(top, ninth, below, outside)) world.level.m_46597_(erosion, ModBlocks.EROSION.get().m_49966_());

        world.tick(20);

        // y 319 down to 312 is eight layers: both blocks there must become UNFORMED_MATTER, while
        // the one at 311 and the one outside the chunk stay EROSION. The tank must hold 4, and
        // scanLayer must point at 311, the next layer to scan.
        assertTrue(world.level.m_8055_(top).m_60713_(ModBlocks.UNFORMED_MATTER.get()));
        assertTrue(world.level.m_8055_(ninth).m_60713_(ModBlocks.UNFORMED_MATTER.get()));
        assertTrue(world.level.m_8055_(below).m_60713_(ModBlocks.EROSION.get()));
        assertTrue(world.level.m_8055_(outside).m_60713_(ModBlocks.EROSION.get()));
        assertEquals(4, cleaner.getFluidAmount());
        assertEquals(311, cleaner.scanLayer);
    }

    @Test
    void portsFeedTheControllerInInputModeAndEmptyItInOutputMode() {
        BlockPos origin = new BlockPos(0, 64, 10);
        SignatureForgeControllerBlockEntity forge = world.place(origin.m_7918_(0, 3, 3), ModBlocks.SIGNATURE_FORGE.get(), SignatureForgeControllerBlockEntity.class);
        // The forge is disabled first so the signature it receives is not processed and can be
        // found in its input.
        forge.toggleEnabled();
        build(forge.structurePatterns.get(0), origin);
        MechanismPortBlockEntity input = port(origin.m_7918_(6, 3, 3));
        // In input mode the port must hand its 5000 energy, the signature and all 700 fluid units
        // to the controller within 20 ticks, leaving its own slot empty.
        input.giftEnergy(5000);
        input.putItemToInput(0, ModItems.SIGNATURE.get(), 1);
        input.fill(new FluidStack(ModFluids.QUARK_CONCENTRATE_FLUID.get(), 700), IFluidHandler.FluidAction.EXECUTE);

        world.tick(20);
        assertEquals(5000, forge.getEnergy());
        assertSame(ModItems.SIGNATURE.get(), forge.getInputItemStack(0).m_41720_());
        assertEquals(700, forge.getFluidAmount());
        assertTrue(input.getItemStack(0).m_41619_());

        MechanismPortBlockEntity output = port(origin.m_7918_(3, 3, 0));
        // One toggle puts this port in output mode; the charger one step further out must receive
        // the forge's 3 ingots, and the forge's 700 fluid units must move into the port, emptying
        // the tank.
        output.toggleMode();
        ChargerBlockEntity neighbour = world.place(origin.m_7918_(3, 3, -1), ModBlocks.CHARGER.get(), ChargerBlockEntity.class);
        forge.putItemToOutput(0, ModItems.NICKEL_INGOT.get(), 3);
        world.tick(20);
        assertEquals(3, neighbour.getInputItemStack(0).m_41613_());
        assertTrue(forge.getOutputItemStack(0).m_41619_());
        assertEquals(700, output.getFluidAmount());
        assertTrue(forge.isFluidTankEmpty());
    }

    @Test
    void configuratorTogglesAPortForASneakingPlayer() {
        BlockPos pos = new BlockPos(1, 64, 0);
        MechanismPortBlockEntity port = port(pos);
        world.player.setMainHandItem(new ItemStack(ModItems.CONFIGURATOR.get()));
        // The player sneaks while holding the configurator; the port must switch to output, play
        // the lever click sound and send an action bar message.
        world.player.setShiftKeyDown(true);

        world.player.useItemOn(pos, Direction.UP);

        assertFalse(port.isInput());
        assertEquals("minecraft:block.lever.click", world.level.sounds.get(0).sound().location().toString());
        assertTrue(world.player.getMessages().get(0).actionBar());
        assertEquals("\u00a76Port Mode: \u00a7eOutput", world.player.getMessages().get(0).text().getString());
    }

    @Test
    void signatureCapturesAStackAndGivesItBack() {
        ItemStack named = new ItemStack(ModItems.NICKEL_INGOT.get(), 3);
        named.m_41784_().m_128359_("owner", "Tester");
        ItemStack signature = SignatureItem.createSignature(named, SignatureItem.SignatureType.VALID);

        assertEquals("signatureforge:nickel_ingot", SignatureItem.getOriginalId(signature));
        assertEquals(named.m_41783_().m_263179_(), SignatureItem.getCapturedData(signature).m_128451_(SignatureItem.NBT_NBT_SIZE));
        assertTrue(SignatureItem.getCapturedData(signature).m_128441_(SignatureItem.NBT_EXTRACTION_TIME));
        // Cost is the calculator value of the stack times its NBT size in bytes times 1.5, and
        // NBT_NBT_SIZE stores that size: a value of 2 with 20 bytes would cost 60.0.
        assertEquals(ItemCostCalculator.getValue(named) * named.m_41783_().m_263179_() * 1.5, SignatureItem.getCost(signature), 1e-9);
        assertEquals("Signature: Nickel Ingot", signature.m_41611_().getString());
        assertEquals(List.of("\u00a77Signature of Nickel Ingot", "\u00a78Item ID: signatureforge:nickel_ingot",
                "\u00a78NBT: " + named.m_41783_().m_263179_() + " bytes", "\u00a78Cost: " + SignatureItem.getCost(signature) + " qc"), tooltip(signature));
        assertTrue(ItemStack.matches(named, SignatureItem.getOriginalStack(signature)));
        // Signing a signature, or an empty stack, must yield an empty stack.
        assertTrue(SignatureItem.createSignature(signature, SignatureItem.SignatureType.VALID).m_41619_());
        assertTrue(SignatureItem.createSignature(ItemStack.f_41583_, SignatureItem.SignatureType.VALID).m_41619_());
    }

    @Test
    void patternRefusesAWrongBlockAMissingBlockAndABlockOnADot() {
        // The space splits the string into rows along z, row 0 "AB" and row 1 ".A". So origin
        // needs A, (1,0,0) needs B and (1,0,1) needs A, while (0,0,1), under the dot, must hold
        // nothing.
        StructurePattern pattern = new StructurePattern("AB .A").addToLegend('A', ModBlocks.MECHANISM_CASING.get()).addToLegend('B', ModBlocks.MECHANISM_FRAME.get());
        BlockPos origin = new BlockPos(0, 64, 10);
        Level level = world.level;
        level.m_46597_(origin, ModBlocks.MECHANISM_CASING.get().m_49966_());
        level.m_46597_(origin.m_7918_(1, 0, 0), ModBlocks.MECHANISM_FRAME.get().m_49966_());
        level.m_46597_(origin.m_7918_(1, 0, 1), ModBlocks.MECHANISM_CASING.get().m_49966_());
        assertTrue(pattern.validateStructure(origin, level));

        // B's spot now holds A, a wrong block.
        level.m_46597_(origin.m_7918_(1, 0, 0), ModBlocks.MECHANISM_CASING.get().m_49966_());
        assertFalse(pattern.validateStructure(origin, level));

        level.m_46597_(origin.m_7918_(1, 0, 0), ModBlocks.MECHANISM_FRAME.get().m_49966_());
        // B is restored, but a casing now sits on the dot.
        level.m_46597_(origin.m_7918_(0, 0, 1), ModBlocks.MECHANISM_CASING.get().m_49966_());
        assertFalse(pattern.validateStructure(origin, level));

        // The dot is cleared again, and A at (1,0,1) is removed, so only a missing block fails the
        // check.
        level.m_46597_(origin.m_7918_(0, 0, 1), Blocks.AIR.m_49966_());
        level.m_46597_(origin.m_7918_(1, 0, 1), Blocks.AIR.m_49966_());
        assertFalse(pattern.validateStructure(origin, level));
    }

    @Test
    void levelMultipliersAndErosionLimitsFollowEachController() {
        SignatureAssemblerControllerBlockEntity assembler = world.place(new BlockPos(0, 64, 0), ModBlocks.SIGNATURE_ASSEMBLER.get(), SignatureAssemblerControllerBlockEntity.class);
        SignatureForgeControllerBlockEntity forge = world.place(new BlockPos(2, 64, 0), ModBlocks.SIGNATURE_FORGE.get(), SignatureForgeControllerBlockEntity.class);
        ErosionCleanerControllerBlockEntity cleaner = world.place(new BlockPos(4, 64, 0), ModBlocks.EROSION_CLEANER.get(), ErosionCleanerControllerBlockEntity.class);
        // structureLevel is set directly, without building any structure, to read the level-based
        // values alone.
        assembler.structureLevel = 3;
        forge.structureLevel = 2;
        cleaner.structureLevel = 1;

        // Each controller scales by its own rule: the assembler gives 9 at level 3, the forge 16
        // at level 2, and the cleaner 1 at level 1.
        assertEquals(9, assembler.getLevelMultiplier());
        assertEquals(16, forge.getLevelMultiplier());
        assertEquals(1, cleaner.getLevelMultiplier());
        // Max erosion is 3000 at level 1 and 48000 at level 2, and 48000 is 3000 times the level 2
        // multiplier of 16.
        assertEquals(48000, forge.getMaxErosion());
        forge.structureLevel = 1;
        assertEquals(3000, forge.getMaxErosion());
    }
}
