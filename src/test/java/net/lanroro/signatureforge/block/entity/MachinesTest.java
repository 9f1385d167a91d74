/*
 * Exercises the single-block machines through TestWorld. Each test places a machine and puts
 * items, energy or fluid into it. It then advances the world a set number of ticks and reads
 * slots, energy and container data back. JUnit builds a fresh instance for every test method, so
 * world and pos start new each time and nothing carries over between tests. Recipes come from the
 * server's recipe manager, and the last test round-trips two recipe serializers through one shared
 * buffer.
 */
package net.lanroro.signatureforge.block.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.lanroro.signatureforge.TestWorld;
import net.lanroro.signatureforge.block.ModBlocks;
import net.lanroro.signatureforge.block.custom.ChargerBlock;
import net.lanroro.signatureforge.block.custom.MechanismBaseBlock;
import net.lanroro.signatureforge.fluid.ModFluids;
import net.lanroro.signatureforge.item.ModItems;
import net.lanroro.signatureforge.recipe.AlloyMakerRecipe;
import net.lanroro.signatureforge.recipe.SimpleRecipe;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.junit.jupiter.api.Test;

class MachinesTest {
    private final TestWorld world = new TestWorld();
    /**
     * Most tests use this spot; the first test reaches it by clicking the top face of the block
     * one below.
     */
    private final BlockPos pos = new BlockPos(1, 64, 0);

    @Test
    void placedMachineFacesAwayFromThePlacerAndTicksOnTheServerOnly() {
        // The block one below pos is the surface the player clicks, so the charger lands at pos,
        // one above the clicked face.
        world.level.m_46597_(new BlockPos(1, 63, 0), Blocks.f_50069_.m_49966_());
        world.player.setMainHandItem(new ItemStack(ModBlocks.CHARGER.get()));
        world.player.setYRot(90.0F);
        world.player.useItemOn(new BlockPos(1, 63, 0), Direction.UP);

        // With yaw 90 the charger must face EAST; rotating that state by CLOCKWISE_90 must give
        // SOUTH, and mirroring it with FRONT_BACK must give WEST.
        BlockState state = world.level.m_8055_(pos);
        assertEquals(Direction.EAST, state.m_61143_(MechanismBaseBlock.FACING));
        assertEquals(Direction.SOUTH, state.m_60717_(Rotation.CLOCKWISE_90).m_61143_(MechanismBaseBlock.FACING));
        assertEquals(Direction.WEST, state.m_60734_().m_6943_(state, Mirror.FRONT_BACK).m_61143_(MechanismBaseBlock.FACING));
        ChargerBlockEntity charger = assertInstanceOf(ChargerBlockEntity.class, world.level.m_7702_(pos));
        assertTrue(charger.getCapability(ForgeCapabilities.ENERGY).isPresent());
        ChargerBlock block = (ChargerBlock) state.m_60734_();
        assertNotNull(block.m_142354_(world.level, state, ModBlockEntities.CHARGER_BE.get()));
        // A Level built with true as its first argument stands for the client side, and the
        // override hands it the server's recipe manager; m_142354_ must return null here while it
        // returned non-null for the server level above.
        Level client = new Level(true, new RegistryAccess()) {
            @Override
            public RecipeManager m_7465_() {
                return world.server.getRecipeManager();
            }
        };
        assertNull(block.m_142354_(client, state, ModBlockEntities.CHARGER_BE.get()));
    }

    @Test
    void energyBlockFeedsEveryNeighbourEachTick() {
        // With pos at (1, 64, 0) the energy block sits at (0, 64, 0), the crusher directly above
        // it at (0, 65, 0) and the charger beside it, so both machines touch it.
        world.level.m_46597_(pos.m_7918_(-1, 0, 0), ModBlocks.ENERGY_BLOCK.get().m_49966_());
        ChargerBlockEntity charger = world.place(pos, ModBlocks.CHARGER.get(), ChargerBlockEntity.class);
        CrusherBlockEntity crusher = world.place(pos.m_7918_(-1, 1, 0), ModBlocks.CRUSHER.get(), CrusherBlockEntity.class);

        world.tick(3);

        // Three ticks must leave each neighbour with the same 30000, so the energy block feeds
        // both, not just the first it finds.
        assertEquals(30000, charger.getEnergy());
        assertEquals(30000, crusher.getEnergy());
    }

    @Test
    void chargerBesideAnEnergyBlockChargesANickelIngot() {
        world.level.m_46597_(pos.m_7918_(-1, 0, 0), ModBlocks.ENERGY_BLOCK.get().m_49966_());
        ChargerBlockEntity charger = world.place(pos, ModBlocks.CHARGER.get(), ChargerBlockEntity.class);
        charger.putItemToInput(0, ModItems.NICKEL_INGOT.get(), 1);

        world.tick(400);

        assertTrue(charger.getInputItemStack(0).m_41619_());
        assertSame(ModItems.CHARGED_NICKEL.get(), charger.getOutputItemStack(0).m_41720_());
        assertEquals(1, charger.getOutputItemStack(0).m_41613_());
        // Once the ingot is charged, progress must be back at 0 rather than left at its final
        // value.
        assertEquals(0, charger.getContainerData().m_6413_(MechanismBaseBlockEntity.DATA_PROGRESS));

        SimpleRecipe charging = (SimpleRecipe) world.server.getRecipeManager().byKey(ResourceLocation.parse("signatureforge:charger/nickel_charging")).orElseThrow();
        // Shrinking the assembled stack with m_41774_(1) must leave the recipe's stored result at
        // count 1, so assemble must not hand out the stored stack itself.
        charging.assemble(new SimpleContainer(1)).get(0).m_41774_(1);
        assertEquals(1, charging.getResultItems().get(0).m_41613_());
    }

    @Test
    void recipeSourceDecidesWhatAMachineMakes() {
        // The same nickel ingot becomes charged nickel in the charger but must become nickel dust
        // here, since each recipe carries a source id (see getSourceId in the last test).
        CrusherBlockEntity crusher = world.place(pos, ModBlocks.CRUSHER.get(), CrusherBlockEntity.class);
        crusher.putItemToInput(0, ModItems.NICKEL_INGOT.get(), 1);

        world.tick(400);

        assertSame(ModItems.NICKEL_DUST.get(), crusher.getOutputItemStack(0).m_41720_());
    }

    @Test
    void withoutARecipeProgressResetsAndADisabledMachineDoesNothing() {
        ChargerBlockEntity charger = world.place(pos, ModBlocks.CHARGER.get(), ChargerBlockEntity.class);
        // Progress starts at 50 and the input holds an item with no recipe, so a single tick must
        // zero progress.
        charger.getContainerData().m_8050_(MechanismBaseBlockEntity.DATA_PROGRESS, 50);
        charger.putItemToInput(0, Items.f_42398_, 1);
        world.tick(1);
        assertEquals(0, charger.getContainerData().m_6413_(MechanismBaseBlockEntity.DATA_PROGRESS));

        ChargerBlockEntity disabled = world.place(pos.m_7918_(0, 0, 2), ModBlocks.CHARGER.get(), ChargerBlockEntity.class);
        // One toggle disables the machine; with energy, a valid input and progress 50 all present,
        // 200 ticks must leave input count, energy and progress exactly as set.
        disabled.toggleEnabled();
        disabled.giftEnergy(50000);
        disabled.putItemToInput(0, ModItems.NICKEL_INGOT.get(), 1);
        disabled.getContainerData().m_8050_(MechanismBaseBlockEntity.DATA_PROGRESS, 50);
        world.tick(200);
        assertEquals(1, disabled.getInputItemStack(0).m_41613_());
        assertEquals(50000, disabled.getEnergy());
        assertEquals(50, disabled.getContainerData().m_6413_(MechanismBaseBlockEntity.DATA_PROGRESS));
    }

    /**
     * Gives the alloy maker 100000 energy and inputSets items in each of its three input slots,
     * one kind of dust per slot.
     */
    private AlloyMakerBlockEntity poweredAlloyMaker(int inputSets) {
        AlloyMakerBlockEntity alloyMaker = world.place(pos, ModBlocks.ALLOY_MAKER.get(), AlloyMakerBlockEntity.class);
        alloyMaker.giftEnergy(100000);
        alloyMaker.putItemToInput(0, ModItems.NICKEL_DUST.get(), inputSets);
        alloyMaker.putItemToInput(1, ModItems.CHARGED_NICKEL_DUST.get(), inputSets);
        alloyMaker.putItemToInput(2, ModItems.TITANIUM_DUST.get(), inputSets);
        return alloyMaker;
    }

    @Test
    void alloyMakerTakesItsRecipeFromADataPack() {
        AlloyMakerBlockEntity alloyMaker = poweredAlloyMaker(1);

        world.tick(600);

        assertSame(ModItems.NICKEL_TITANIUM_DUST.get(), alloyMaker.getOutputItemStack(0).m_41720_());
        // One input set yields a stack of 3 and uses up every input slot.
        assertEquals(3, alloyMaker.getOutputItemStack(0).m_41613_());
        for (int i = 0; i < 3; i++) assertTrue(alloyMaker.getInputItemStack(i).m_41619_());
    }

    @Test
    void alloyMakerStopsWhenItsOutputCannotTakeTheWholeResult() {
        AlloyMakerBlockEntity alloyMaker = poweredAlloyMaker(2);
        // 61 + 3 = 64 fills the output exactly on the first run; a second run would need room for
        // 67, so it must not start and one item stays in each input.
        alloyMaker.putItemToOutput(0, ModItems.NICKEL_TITANIUM_DUST.get(), 61);

        world.tick(1200);

        assertEquals(64, alloyMaker.getOutputItemStack(0).m_41613_());
        for (int i = 0; i < 3; i++) assertEquals(1, alloyMaker.getInputItemStack(i).m_41613_());
    }

    @Test
    void breakingAMachineDropsItsContents() {
        ChargerBlockEntity charger = world.place(pos, ModBlocks.CHARGER.get(), ChargerBlockEntity.class);
        charger.putItemToInput(0, ModItems.NICKEL_INGOT.get(), 5);

        // Breaking with false as the second argument must remove the block entity and still drop
        // all 5 ingots as a single stack.
        world.level.m_46961_(pos, false);

        assertNull(world.level.m_7702_(pos));
        assertEquals(1, world.level.drops.size());
        assertEquals(5, world.level.drops.get(0).stack().m_41613_());
        assertSame(ModItems.NICKEL_INGOT.get(), world.level.drops.get(0).stack().m_41720_());
    }

    @Test
    void savingAndLoadingKeepsTheMachineState() {
        MechanismPortBlockEntity port = world.place(pos, ModBlocks.MECHANISM_PORT.get(), MechanismPortBlockEntity.class);
        port.putItemToInput(0, ModItems.NICKEL_INGOT.get(), 7);
        port.giftEnergy(1234);
        port.fill(new FluidStack(ModFluids.QUARK_CONCENTRATE_FLUID.get(), 500), IFluidHandler.FluidAction.EXECUTE);
        port.getContainerData().m_8050_(MechanismBaseBlockEntity.DATA_PROGRESS, 42);
        // Side 3 set to 4 must read back as 111411 after loading, six digits of which only the
        // fourth from the left differs from 1.
        port.setSideConfiguration(3, 4);
        port.toggleEnabled();
        port.toggleMode();

        // The saved tag is loaded through m_142466_ into a new entity at the same position and
        // state; every value set above must survive.
        CompoundTag saved = port.saveWithoutMetadata();
        MechanismPortBlockEntity loaded = new MechanismPortBlockEntity(pos, port.m_58900_());
        loaded.m_142466_(saved);

        assertEquals(7, loaded.getInputItemStack(0).m_41613_());
        assertEquals(1234, loaded.getEnergy());
        assertEquals(500, loaded.getFluidAmount());
        assertEquals(42, loaded.getContainerData().m_6413_(MechanismBaseBlockEntity.DATA_PROGRESS));
        assertEquals(111411, loaded.getContainerData().m_6413_(MechanismBaseBlockEntity.DATA_SIDE_CONFIGURATION));
        // One call each to toggleEnabled and toggleMode turned both flags off, and the loaded
        // entity must keep them off.
        assertFalse(loaded.isEnabled());
        assertFalse(loaded.isInput());
    }

    @Test
    void energyCountsAsEnoughFromHalfTheAmount() {
        ChargerBlockEntity charger = world.place(pos, ModBlocks.CHARGER.get(), ChargerBlockEntity.class);
        // hasEnoughEnergy(250) passes from 125, half of 250: at 124 it fails, and one more unit
        // makes it pass.
        charger.giftEnergy(124);
        assertFalse(charger.hasEnoughEnergy(250));
        charger.giftEnergy(1);
        assertTrue(charger.hasEnoughEnergy(250));
    }

    @Test
    void outputOverflowSpillsIntoTheOtherOutputs() {
        CrusherBlockEntity crusher = world.place(pos, ModBlocks.CRUSHER.get(), CrusherBlockEntity.class);
        // Outputs 0 and 1 each sit one short of 64; the incoming nickel dust must top both up to a
        // full 64.
        crusher.putItemToOutput(0, ModItems.NICKEL_DUST.get(), 63);
        crusher.putItemToOutput(1, ModItems.NICKEL_DUST.get(), 63);

        crusher.putToOutput(List.of(new ItemStack(ModItems.NICKEL_DUST.get(), 3), new ItemStack(ModItems.NICKEL_DUST.get(), 1),
                new ItemStack(ModItems.TITANIUM_DUST.get(), 5)));

        assertEquals(64, crusher.getOutputItemStack(0).m_41613_());
        assertEquals(64, crusher.getOutputItemStack(1).m_41613_());
        // After that spill, canPutInOutput must refuse even three empty stacks.
        assertFalse(crusher.canPutInOutput(List.of(ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_)));
    }

    @Test
    void takingInputsRemovesOneItemPerMatchedIngredient() {
        AssemblerBlockEntity assembler = world.place(pos, ModBlocks.ASSEMBLER.get(), AssemblerBlockEntity.class);
        assembler.putItemToInput(1, ModItems.WAD_YTTRIUM_INGOT.get(), 2);
        assembler.putItemToInput(3, ModItems.BASIC_PROCESSOR.get(), 1);

        // Of the four ingredients, two match the two yttrium ingots in slot 1 and one matches the
        // processor in slot 3, while the third has nothing to match; one item per match empties
        // both slots.
        assembler.takeFromInput(List.of(Ingredient.m_43929_(ModItems.WAD_YTTRIUM_INGOT.get()), Ingredient.m_43929_(ModItems.WAD_YTTRIUM_INGOT.get()),
                Ingredient.m_43929_(Items.f_42451_), Ingredient.m_43929_(ModItems.BASIC_PROCESSOR.get())));

        assertTrue(assembler.getInputItemStack(1).m_41619_());
        assertTrue(assembler.getInputItemStack(3).m_41619_());
    }

    @Test
    void sideConfigurationDigitsCycleFromOneToSix() {
        ChargerBlockEntity charger = world.place(pos, ModBlocks.CHARGER.get(), ChargerBlockEntity.class);
        // Five toggles from the starting value reach 6, so a fresh digit starts at 1; the sixth
        // toggle wraps back to 1.
        for (int i = 0; i < 5; i++) charger.toggleSideConfiguration(2);
        assertEquals(6, charger.getSideConfiguration(2));
        charger.toggleSideConfiguration(2);
        assertEquals(1, charger.getSideConfiguration(2));
        // Index 6 lies outside the stored digits and must read as 0.
        assertEquals(0, charger.getSideConfiguration(6));
        // getSideByDirection and getDirectionBySide must undo each other for SOUTH.
        assertEquals(Direction.SOUTH, charger.getDirectionBySide(charger.getSideByDirection(Direction.SOUTH)));
    }

    @Test
    void recipeSerializersRoundTripOverTheNetwork() {
        RecipeManager recipes = world.server.getRecipeManager();
        SimpleRecipe forming = (SimpleRecipe) recipes.byKey(ResourceLocation.parse("signatureforge:former/extra_yttrium_dust_forming")).orElseThrow();
        // One buffer carries both recipes in turn, so each read must consume exactly the bytes its
        // write produced; the final readableBytes check of 0 proves nothing is left over.
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        SimpleRecipe.Serializer.INSTANCE.m_6178_(buffer, forming);
        SimpleRecipe copy = SimpleRecipe.Serializer.INSTANCE.m_8005_(forming.m_6423_(), buffer);
        assertEquals(500, copy.getHardness());
        assertEquals("former", copy.getSourceId());
        assertEquals(2, copy.m_7527_().size());
        assertTrue(copy.m_7527_().get(1).test(new ItemStack(ModItems.EXTRA_ACTIVE_DUST.get())));
        assertEquals(2, copy.getResultItems().get(0).m_41613_());

        AlloyMakerRecipe alloy = (AlloyMakerRecipe) recipes.byKey(ResourceLocation.parse("signatureforge:alloy_maker/nickel_titanium_dust")).orElseThrow();
        AlloyMakerRecipe.Serializer.INSTANCE.m_6178_(buffer, alloy);
        AlloyMakerRecipe alloyCopy = AlloyMakerRecipe.Serializer.INSTANCE.m_8005_(alloy.m_6423_(), buffer);
        // getCatalysatorItem and m_8043_ are called with null, so neither may depend on its
        // argument for these values.
        assertSame(ModItems.CHARGED_NICKEL_DUST.get(), alloyCopy.getCatalysatorItem(null).m_41720_());
        assertEquals(3, alloyCopy.m_8043_(null).m_41613_());
        assertEquals(100, alloyCopy.getHardness());
        assertEquals(0, buffer.readableBytes());
    }
}
