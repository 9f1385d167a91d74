/*
 * Tracks the erosion curse's post-processing overlay through the PostChain instances created while
 * rendering. Each test first renders an uncursed frame to release any overlay left by an earlier
 * test and notes how many chains exist. It then applies the curse and inspects only the chains
 * created after that. While the curse lasts there is one chain, processed once per frame; it
 * closes when the effect ends or a screen opens, and the next frame builds a new one.
 */
package net.lanroro.signatureforge.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.lanroro.signatureforge.ModEffects;
import net.lanroro.signatureforge.TestWorld;
import net.lanroro.signatureforge.block.ModBlocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.effect.MobEffectInstance;

import org.junit.jupiter.api.Test;

class ErosionCurseRendererTest {
    private final TestWorld world = new TestWorld();
    private final Minecraft minecraft = Minecraft.m_91087_();

    /** A frame without the curse releases whatever overlay an earlier test left loaded. */
    private int releasedChainCount() {
        minecraft.renderFrame(0, 0);
        return PostChain.created().size();
    }

    /**
     * Treats the created list as growing at its end: index count is the first chain made after the
     * snapshot.
     */
    private List<PostChain> chainsSince(int count) {
        return PostChain.created().subList(count, PostChain.created().size());
    }

    @Test
    void overlayIsLoadedOnceProcessedEachFrameAndReleasedWhenTheCurseEnds() {
        int before = releasedChainCount();
        // A 30-tick effect, so the world.tick(30) below runs it out.
        world.player.m_7292_(new MobEffectInstance(ModEffects.EROSION_CURSE.get(), 30, 0));

        minecraft.renderFrame(0, 0);
        minecraft.renderFrame(0, 0);

        List<PostChain> chains = chainsSince(before);
        assertEquals(1, chains.size());
        assertEquals("signatureforge:shaders/post/erosion_curse.json", chains.get(0).getName());
        // Two frames give two passes on one chain, so the overlay is reused, not rebuilt per
        // frame.
        assertEquals(2, chains.get(0).getProcessCount());
        assertFalse(chains.get(0).isClosed());

        world.tick(30);
        minecraft.renderFrame(0, 0);
        assertTrue(chains.get(0).isClosed());
        // The count stays at 2: the frame that finds the curse gone closes the chain without
        // processing it again.
        assertEquals(2, chains.get(0).getProcessCount());
    }

    @Test
    void openingAScreenReleasesTheOverlayForTheNextFrameToRebuild() {
        int before = releasedChainCount();
        world.player.m_7292_(new MobEffectInstance(ModEffects.EROSION_CURSE.get(), 200, 0));
        minecraft.renderFrame(0, 0);

        BlockPos pos = new BlockPos(1, 64, 0);
        world.level.m_46597_(pos, ModBlocks.CHARGER.get().m_49966_());
        world.player.useItemOn(pos, Direction.UP);
        minecraft.renderFrame(0, 0);

        List<PostChain> chains = chainsSince(before);
        // Opening the charger's screen closes the first chain. The following frame builds a second
        // chain and processes it once.
        assertEquals(2, chains.size());
        assertTrue(chains.get(0).isClosed());
        assertEquals(1, chains.get(1).getProcessCount());
    }
}
