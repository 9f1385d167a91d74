/*
 * Checks the quark concentrate fluid from registration to screen. It first checks the links
 * between the fluid, its fluid type, its liquid block and that block's item, and that both fluid
 * forms use the same render layer. It then fills an erosion cleaner's tank directly, opens the
 * cleaner's screen by using the block, and ticks once so the screen's data include the fluid.
 * Finally it renders a frame and inspects the first blit drawn from a sprite.
 */
package net.lanroro.signatureforge.fluid;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.lanroro.signatureforge.TestWorld;
import net.lanroro.signatureforge.block.ModBlocks;
import net.lanroro.signatureforge.block.entity.ErosionCleanerControllerBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class QuarkConcentrateTest {
    private final TestWorld world = new TestWorld();

    @Test
    void fluidRegistersRendersTranslucentAndFillsBarsWithItsTintedStillTexture() {
        assertSame(ModFluids.QUARK_CONCENTRATE_FLUID.get(), ModBlocks.QUARK_CONCENTRATE_FLUID_BLOCK.get().getFluid());
        assertSame(ModFluidTypes.QUARK_CONCENTRATE_FLUID.get(), ModFluids.QUARK_CONCENTRATE_FLUID.get().getFluidType());
        // The block's registry id must also resolve to a BlockItem wrapping that same block.
        assertSame(ModBlocks.QUARK_CONCENTRATE_FLUID_BLOCK.get(), ((BlockItem) ForgeRegistries.ITEMS.getValue(ModBlocks.QUARK_CONCENTRATE_FLUID_BLOCK.getId())).getBlock());
        assertSame(RenderType.m_110466_(), ItemBlockRenderTypes.getRenderLayer(ModFluids.QUARK_CONCENTRATE_FLUID.get()));
        // The layer is checked for the flowing fluid as well as the still one.
        assertSame(RenderType.m_110466_(), ItemBlockRenderTypes.getRenderLayer(ModFluids.QUARK_CONCENTRATE_FLOWING.get()));

        BlockPos pos = new BlockPos(1, 64, 0);
        world.level.m_46597_(pos, ModBlocks.EROSION_CLEANER.get().m_49966_());
        ((ErosionCleanerControllerBlockEntity) world.level.m_7702_(pos))
                .fill(new FluidStack(ModFluids.QUARK_CONCENTRATE_FLUID.get(), 50000), IFluidHandler.FluidAction.EXECUTE);
        world.player.useItemOn(pos, Direction.UP);
        // One tick after opening lets the screen's data include the filled tank before the frame
        // is drawn.
        world.tick(1);

        GuiGraphics frame = Minecraft.m_91087_().renderFrame(0, 0);

        // Only the fluid bar is drawn from a sprite here; plain texture blits carry none, so the
        // first sprite blit is the fluid.
        GuiGraphics.Blit fluid = frame.blits().stream().filter(blit -> blit.sprite() != null).findFirst().orElseThrow();
        assertTrue(fluid.sprite().name().toString().equals("signatureforge:block/quark_concentrate_still"));
        // The tint is split into red 0x7A, green 0x3C, blue 0xE0 and alpha 0xD0, each divided by
        // 255; for example 0x7A, which is 122, gives about 0.478.
        assertArrayEquals(new float[] {0x7A / 255F, 0x3C / 255F, 0xE0 / 255F, 0xD0 / 255F}, fluid.shaderColor());
    }
}
