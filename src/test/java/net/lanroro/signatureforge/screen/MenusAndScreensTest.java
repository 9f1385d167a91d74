/*
 * Opens each machine and controller by having the player use its block, then exercises the
 * resulting screen and menu. The tests cover menu and screen types, slot layout, the validity
 * check, shift-click transfer, drawn textures, tooltips, labels, buttons that send requests to the
 * block, scaled bar values and the packet round trip. The open helper places a block at one fixed
 * position and returns the screen now shown; that screen's menu exposes the block entity as
 * mechanism. Most tests change the block entity, tick once so the change reaches the menu data,
 * then render a frame at cursor offsets from getX and getY.
 */
package net.lanroro.signatureforge.screen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.lanroro.signatureforge.TestWorld;
import net.lanroro.signatureforge.block.ModBlocks;
import net.lanroro.signatureforge.block.entity.ChargerBlockEntity;
import net.lanroro.signatureforge.block.entity.ErosionCleanerControllerBlockEntity;
import net.lanroro.signatureforge.block.entity.SignatureForgeControllerBlockEntity;
import net.lanroro.signatureforge.fluid.ModFluids;
import net.lanroro.signatureforge.item.ModItems;
import net.lanroro.signatureforge.item.custom.SignatureItem;
import net.lanroro.signatureforge.network.UniversalSFPacket;
import net.lanroro.signatureforge.screen.menu.ChargerMenu;
import net.lanroro.signatureforge.screen.menu.MechanismBaseMenu;
import net.lanroro.signatureforge.screen.menu.ModMenuTypes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.SlotItemHandler;

import org.junit.jupiter.api.Test;

class MenusAndScreensTest {
    private final TestWorld world = new TestWorld();
    private final BlockPos pos = new BlockPos(1, 64, 0);

    /**
     * Setting the block replaces whatever an earlier call placed at pos, so one test can open
     * several machines in turn. Fails if the new screen is not a MechanismBaseScreen.
     */
    private MechanismBaseScreen<?> open(Block block) {
        world.level.m_46597_(pos, block.m_49966_());
        world.player.useItemOn(pos, Direction.UP);
        return assertInstanceOf(MechanismBaseScreen.class, Minecraft.m_91087_().screen);
    }

    /**
     * Flattens the lines of every tooltip drawn in the frame into plain strings, in drawing order.
     */
    private static List<String> lines(GuiGraphics graphics) {
        return graphics.tooltips().stream().flatMap(tooltip -> tooltip.lines().stream()).map(Component::getString).toList();
    }

    /**
     * Matches on the texture path alone, ignoring namespace, and skips sprite blits, which have no
     * texture.
     */
    private static long blitsOf(GuiGraphics graphics, String texture) {
        return graphics.blits().stream().filter(blit -> blit.texture() != null && blit.texture().m_135815_().equals(texture)).count();
    }

    @Test
    void everyMachineAndControllerOpensItsMenuAndScreen() {
        Map<Block, MenuType<?>> menus = Map.of(
                ModBlocks.CHARGER.get(), ModMenuTypes.CHARGER_MENU.get(), ModBlocks.FORMER.get(), ModMenuTypes.FORMER_MENU.get(),
                ModBlocks.CRUSHER.get(), ModMenuTypes.CRUSHER_MENU.get(), ModBlocks.ASSEMBLER.get(), ModMenuTypes.ASSEMBLER_MENU.get(),
                ModBlocks.ALLOY_MAKER.get(), ModMenuTypes.ALLOY_MAKER_MENU.get(),
                ModBlocks.SIGNATURE_ASSEMBLER.get(), ModMenuTypes.SIGNATURE_ASSEMBLER_CONTROLLER_MENU.get(),
                ModBlocks.SIGNATURE_FORGE.get(), ModMenuTypes.SIGNATURE_FORGE_CONTROLLER_MENU.get(),
                ModBlocks.EROSION_CLEANER.get(), ModMenuTypes.EROSION_CLEANER_CONTROLLER_MENU.get());
        Map<Block, Class<?>> screens = Map.of(
                ModBlocks.CHARGER.get(), ChargerScreen.class, ModBlocks.FORMER.get(), FormerScreen.class,
                ModBlocks.CRUSHER.get(), CrusherScreen.class, ModBlocks.ASSEMBLER.get(), AssemblerScreen.class,
                ModBlocks.ALLOY_MAKER.get(), AlloyMakerScreen.class,
                ModBlocks.SIGNATURE_ASSEMBLER.get(), SignatureAssemblerControllerScreen.class,
                ModBlocks.SIGNATURE_FORGE.get(), SignatureForgeControllerScreen.class,
                ModBlocks.EROSION_CLEANER.get(), ErosionCleanerControllerScreen.class);

        // Map.of has no defined iteration order, so machines are opened in an unspecified order;
        // each open replaces the block before it.
        for (Block block : menus.keySet()) {
            MechanismBaseScreen<?> screen = open(block);
            assertInstanceOf(screens.get(block), screen);
            assertSame(menus.get(block), screen.m_6262_().getType());
            assertSame(menus.get(block), world.player.containerMenu.getType());
            // The screen's menu is a different object from the player's container menu, yet it
            // holds the very block entity found at pos.
            assertNotSame(world.player.containerMenu, screen.m_6262_());
            assertSame(world.level.m_7702_(pos), screen.m_6262_().mechanism);
        }
    }

    @Test
    void menuLaysOutItsSlotsAndStaysValidOnlyNearItsBlock() {
        ChargerMenu menu = (ChargerMenu) open(ModBlocks.CHARGER.get()).m_6262_();
        ((ChargerBlockEntity) menu.mechanism).giftEnergy(12345);
        world.tick(1);

        // 38 slots: 36 player inventory slots, with slot 0 at x 8, then the charger's input at
        // index 36 (x 44) and its output at 37 (x 116).
        assertEquals(38, menu.f_38839_.size());
        SlotItemHandler input = assertInstanceOf(SlotItemHandler.class, menu.getSlot(36));
        assertEquals(44, input.x);
        assertEquals(116, menu.getSlot(37).x);
        assertEquals(8, menu.getSlot(0).x);
        // After one tick the menu's first int value reports the 12345 energy just gifted.
        assertEquals(12345, menu.getIntNBT(0));
        assertTrue(menu.m_6875_(world.player));
        // At x 20.5 the player is about 20 blocks from the block and m_6875_ fails. Back at 0.5 it
        // still fails once the block is replaced with stone.
        world.player.setPos(20.5, 65.0, 0.5);
        assertFalse(menu.m_6875_(world.player));
        world.player.setPos(0.5, 65.0, 0.5);
        world.level.m_46597_(pos, Blocks.f_50069_.m_49966_());
        assertFalse(menu.m_6875_(world.player));
    }

    @Test
    void shiftClickMovesStacksBetweenThePlayerAndTheMachine() {
        MechanismBaseMenu menu = open(ModBlocks.CHARGER.get()).m_6262_();
        // Inventory index 9, the first main slot after the hotbar, is shown as menu slot 0.
        world.player.getInventory().m_6836_(9, new ItemStack(ModItems.NICKEL_INGOT.get(), 5));

        // Quick-moving menu slot 0 returns the moved stack of 5; all five land in input slot 36
        // and inventory index 9 empties.
        assertEquals(5, menu.m_7648_(world.player, 0).m_41613_());
        assertTrue(world.player.getInventory().m_8020_(9).m_41619_());
        assertEquals(5, menu.getSlot(36).m_7993_().m_41613_());

        // Moving slot 36 back returns the same five ingots to inventory index 9.
        assertEquals(5, menu.m_7648_(world.player, 36).m_41613_());
        assertTrue(menu.getSlot(36).m_7993_().m_41619_());
        assertEquals(5, world.player.getInventory().m_8020_(9).m_41613_());
    }

    @Test
    void frameDrawsTheBackgroundSlotsArrowAndBarsScaledByTheMenuData() {
        MechanismBaseScreen<?> screen = open(ModBlocks.CHARGER.get());
        ChargerBlockEntity charger = (ChargerBlockEntity) screen.m_6262_().mechanism;
        // Half the capacity of 100 kFE, so the energy bar is drawn half full.
        charger.giftEnergy(50000);
        charger.toggleEnabled();
        // Data index 3 is set directly, bypassing the block entity's logic, so the progress arrow
        // has a value to draw.
        charger.getContainerData().m_8050_(3, 50);
        world.tick(1);

        GuiGraphics frame = Minecraft.m_91087_().renderFrame(0, 0);

        assertTrue(frame.blits().stream().anyMatch(blit -> blit.texture() != null && blit.texture().m_135815_().equals("textures/gui/inventory_base.png")
                && blit.x() == screen.getX() && blit.y() == screen.getY() && blit.width() == 176 && blit.height() == 166));
        // Exactly two slot backgrounds, matching the charger's input and output slots; player
        // slots draw none of their own.
        assertEquals(2, blitsOf(frame, "textures/gui/inventory_slot.png"));
        // The arrow is matched by its source row v 93 and width 18.
        assertTrue(frame.blits().stream().anyMatch(blit -> blit.texture() != null && blit.texture().m_135815_().equals("textures/gui/progress.png")
                && blit.v() == 93 && blit.width() == 18));
        assertTrue(frame.blits().stream().anyMatch(blit -> blit.texture() != null && blit.texture().m_135815_().equals("textures/gui/widgets.png")
                && blit.u() == 96 && blit.height() == 36));
        assertTrue(frame.blits().stream().anyMatch(blit -> blit.texture() != null && blit.u() == 162 && blit.v() == 220));
    }

    @Test
    void assemblerScreenDrawsItsMediumBackgroundAtTheMediumSize() {
        MechanismBaseScreen<?> screen = open(ModBlocks.ASSEMBLER.get());

        GuiGraphics frame = Minecraft.m_91087_().renderFrame(0, 0);

        // The assembler uses the medium background at 175 by 194 instead of the base texture's 176
        // by 166.
        assertTrue(frame.blits().stream().anyMatch(blit -> blit.texture() != null && blit.texture().m_135815_().equals("textures/gui/inventory_base_medium.png")
                && blit.x() == screen.getX() && blit.y() == screen.getY() && blit.width() == 175 && blit.height() == 194));
    }

    @Test
    void energyBarTooltipShowsEnergyConsumptionAndPercentWithinItsBounds() {
        MechanismBaseScreen<?> screen = open(ModBlocks.CHARGER.get());
        ((ChargerBlockEntity) screen.m_6262_().mechanism).giftEnergy(50000);
        world.tick(1);

        // 50000 of 100000 FE reads as 50.0 kFE / 100.0 kFE and 50%. Offset (14, 81) is the last
        // hovered pixel of the bar: one pixel right or one down shows nothing.
        assertEquals(List.of("Energy: 50.0 kFE / 100.0 kFE", "Consumption: 250 FE per tick", "50%"),
                lines(Minecraft.m_91087_().renderFrame(screen.getX() + 14, screen.getY() + 81)));
        assertEquals(List.of(), lines(Minecraft.m_91087_().renderFrame(screen.getX() + 15, screen.getY() + 81)));
        assertEquals(List.of(), lines(Minecraft.m_91087_().renderFrame(screen.getX() + 14, screen.getY() + 82)));
    }

    @Test
    void controllerScreensDrawTheirLabels() {
        SignatureForgeControllerScreen forgeScreen = (SignatureForgeControllerScreen) open(ModBlocks.SIGNATURE_FORGE.get());
        ItemStack signature = SignatureItem.createSignature(new ItemStack(ModItems.NICKEL_INGOT.get()), SignatureItem.SignatureType.VALID);
        // The cost written into the captured data appears as the label "Cost: 2.5 qc".
        signature.m_41737_(SignatureItem.NBT_CAPTURED_DATA).m_128347_(SignatureItem.NBT_COST, 2.5);
        ((SignatureForgeControllerBlockEntity) forgeScreen.m_6262_().mechanism).putItemToInput(0, signature);
        world.tick(1);
        List<String> labels = Minecraft.m_91087_().renderFrame(0, 0).strings().stream().map(GuiGraphics.DrawnString::text).toList();
        assertTrue(labels.containsAll(List.of("Structure: Inactive", "Level: 1", "Cost: 2.5 qc")), labels::toString);

        open(ModBlocks.EROSION_CLEANER.get());
        world.tick(1);
        labels = Minecraft.m_91087_().renderFrame(0, 0).strings().stream().map(GuiGraphics.DrawnString::text).toList();
        // A freshly placed cleaner at y 64 with no structure reports Layer: 319.
        assertTrue(labels.containsAll(List.of("Structure: Inactive", "Layer: 319")), labels::toString);
    }

    @Test
    void tooltipsUnderOneIdMergeTheirLines() {
        MechanismBaseScreen<?> screen = open(ModBlocks.SIGNATURE_FORGE.get());
        ((SignatureForgeControllerBlockEntity) screen.m_6262_().mechanism)
                .fill(new FluidStack(ModFluids.QUARK_CONCENTRATE_FLUID.get(), 25000), IFluidHandler.FluidAction.EXECUTE);
        world.tick(1);

        // 25000 of 100000 mB reads as 25.0B / 100.0B and 25%, followed by the consumption line.
        assertEquals(List.of("Quark Concentrate: 25.0B / 100.0B", "25%", "Consumption: 0mB per tick"),
                lines(Minecraft.m_91087_().renderFrame(screen.getX() + 16, screen.getY() + 8)));

        // After m_6575_ with a width 40 larger, the same three lines must appear once each, not
        // duplicated.
        screen.m_6575_(Minecraft.m_91087_(), screen.f_96543_ + 40, screen.f_96544_);
        assertEquals(List.of("Quark Concentrate: 25.0B / 100.0B", "25%", "Consumption: 0mB per tick"),
                lines(Minecraft.m_91087_().renderFrame(screen.getX() + 16, screen.getY() + 8)));
    }

    @Test
    void stateButtonDisablesTheMachineOnTheServer() {
        MechanismBaseScreen<?> screen = open(ModBlocks.CHARGER.get());
        // The state button lies 18 pixels left of the screen's edge; adding 4 points inside it.
        int buttonX = screen.getX() - 18 + 4;
        int buttonY = screen.getY() + 4;
        assertEquals(List.of("Mechanism: Active"), lines(Minecraft.m_91087_().renderFrame(buttonX, buttonY)));

        // The click must be consumed. Only after the tick has the server handled the request and
        // synced data index 9, which reads 1 while the machine is active.
        assertTrue(screen.m_6375_(buttonX, buttonY, 0));
        world.tick(1);

        assertFalse(screen.m_6262_().mechanism.getContainerData().m_6413_(9) == 1);
        assertEquals(List.of("Mechanism: Inactive"), lines(Minecraft.m_91087_().renderFrame(buttonX, buttonY)));
    }

    @Test
    void clickingTheCleanerFluidBarEmptiesItsTank() {
        MechanismBaseScreen<?> screen = open(ModBlocks.EROSION_CLEANER.get());
        ErosionCleanerControllerBlockEntity cleaner = (ErosionCleanerControllerBlockEntity) screen.m_6262_().mechanism;
        cleaner.fill(new FluidStack(ModFluids.QUARK_CONCENTRATE_FLUID.get(), 600), IFluidHandler.FluidAction.EXECUTE);

        // (16, 8) is the offset of the tank bar, the same spot whose tooltip the forge test reads.
        screen.m_6375_(screen.getX() + 16, screen.getY() + 8, 0);
        world.tick(1);

        assertTrue(cleaner.isFluidTankEmpty());
    }

    @Test
    void requestsFromAFarSenderChangeNothing() {
        MechanismBaseScreen<?> screen = open(ModBlocks.CHARGER.get());
        // At x 9.5 the player stands about 9 blocks from the block.
        world.player.setPos(9.5, 65.0, 0.5);

        // Offset -14 is the state button, since -18 + 4 = -14. The request reaches the server,
        // which ignores it, leaving index 9 at 1.
        screen.m_6375_(screen.getX() - 14, screen.getY() + 4, 0);
        world.tick(1);

        assertEquals(1, screen.m_6262_().mechanism.getContainerData().m_6413_(9));
    }

    @Test
    void scaledValuesTruncateAndAvoidDividingByZero() {
        MechanismBaseMenu menu = open(ModBlocks.CHARGER.get()).m_6262_();
        // 50 of 200 scaled to 24 gives 50 * 24 / 200 = 6; a maximum of 0 yields 0 instead of
        // dividing by zero.
        assertEquals(6, menu.getScaledValue(50, 200, 24));
        assertEquals(0, menu.getScaledValue(50, 0, 24));
        assertEquals(0, menu.getScaledValue(0, 200, 24));
    }

    @Test
    void packetDecodesToWhatWasEncoded() {
        FriendlyByteBuf first = new FriendlyByteBuf();
        new UniversalSFPacket(new BlockPos(-3, 70, 12), UniversalSFPacket.NetworkAction.TANK_CLEAR).encode(first);
        FriendlyByteBuf second = new FriendlyByteBuf();
        // Decoding reads from the first buffer, so it must consume every byte, and re-encoding
        // must give identical bytes, including the negative x.
        new UniversalSFPacket(first).encode(second);

        assertEquals(0, first.readableBytes());
        assertArrayEquals(first.array(), second.array());
    }
}
