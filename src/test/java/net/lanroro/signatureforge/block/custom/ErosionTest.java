/*
 * Checks the erosion family of blocks in a fresh TestWorld. Spreading and spikes are driven by
 * calling a block's tick handler directly. The curse and its damage are checked by ticking the
 * server. Particles are checked with a fixed random source, and the eroder through the recorded
 * explosion. The static plague helpers and game rules that gate all of this are tested too. Tests
 * set the spike-chance rule to 0 or 100 whenever a random branch must be forced.
 */
package net.lanroro.signatureforge.block.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.lanroro.signatureforge.ModEffects;
import net.lanroro.signatureforge.ModGameRules;
import net.lanroro.signatureforge.SignatureForgeMod;
import net.lanroro.signatureforge.TestWorld;
import net.lanroro.signatureforge.block.JustTransparentBlock;
import net.lanroro.signatureforge.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;

import org.junit.jupiter.api.Test;

class ErosionTest {
    /**
     * A new world per test keeps block and game-rule changes from leaking between tests.
     */
    private final TestWorld world = new TestWorld();
    /**
     * This sits ten blocks along z from the player's column, so erosion placed here is not under
     * the player. The curse test uses (0, 64, 0) for that purpose instead.
     */
    private final BlockPos pos = new BlockPos(0, 64, 10);
    private final ErosionBlock erosion = (ErosionBlock) ModBlocks.EROSION.get();

    private void fill(BlockPos from, BlockPos to, BlockState state) {
        for (BlockPos at : BlockPos.m_121940_(from, to)) world.level.m_46597_(at, state);
    }

    private void randomTick(BlockPos at) {
        // Runs one tick of the block here by hand, using the level's own random source, instead of
        // waiting for the server loop to pick this position.
        BlockState state = world.level.m_8055_(at);
        state.m_60734_().m_213898_(state, world.level, at, world.level.getRandom());
    }

    @Test
    void erosionSpreadsIntoItsNeighboursButNotIntoAirOrStopBlocks() {
        fill(pos.m_7918_(-2, -2, -2), pos.m_7918_(2, 2, 2), Blocks.f_50069_.m_49966_());
        world.level.m_46597_(pos, erosion.m_49966_());
        world.level.m_46597_(pos.m_7918_(1, 0, 0), Blocks.f_50752_.m_49966_());
        world.level.m_46597_(pos.m_7918_(-1, 0, 0), Blocks.AIR.m_49966_());
        // A spike chance of 0 turns off the spike branch, so only spreading can change blocks in
        // this test.
        world.level.m_46469_().getRule(ModGameRules.PLAGUE_SPIKE_CHANCE).set(0);

        randomTick(pos);

        for (Direction direction : List.of(Direction.UP, Direction.DOWN, Direction.NORTH, Direction.SOUTH)) {
            assertTrue(world.level.m_8055_(pos.m_121945_(direction)).m_60713_(erosion), direction::toString);
        }
        // The neighbour holding Blocks.f_50752_ keeps it, and the air neighbour stays air; erosion
        // enters neither.
        assertTrue(world.level.m_8055_(pos.m_7918_(1, 0, 0)).m_60713_(Blocks.f_50752_));
        assertTrue(world.level.m_8055_(pos.m_7918_(-1, 0, 0)).m_60795_());
        assertTrue(world.level.m_8055_(pos.m_7918_(0, 2, 0)).m_60713_(Blocks.f_50069_));
    }

    @Test
    void oneRandomTickSpreadsBeyondTheTouchingBlocks() {
        fill(pos.m_7918_(-3, -3, -3), pos.m_7918_(3, 3, 3), Blocks.f_50069_.m_49966_());
        world.level.m_46597_(pos, erosion.m_49966_());

        randomTick(pos);

        int eroded = 0;
        for (BlockPos at : BlockPos.m_121940_(pos.m_7918_(-3, -3, -3), pos.m_7918_(3, 3, 3))) {
            if (world.level.m_8055_(at).m_60713_(erosion)) eroded++;
        }
        // The source and its six face neighbours total 7 at most. A count above 7 in the 7 × 7 × 7
        // box (343 positions) therefore means spreading went further than the touching blocks.
        assertTrue(eroded > 7, "only the source and its six neighbours eroded");
    }

    @Test
    void withSpreadingOffErosionStaysPut() {
        fill(pos.m_7918_(-1, -1, -1), pos.m_7918_(1, 1, 1), Blocks.f_50069_.m_49966_());
        world.level.m_46597_(pos, erosion.m_49966_());

        // The rule is turned off through the command path, so command handling is exercised as
        // well.
        world.server.runCommand(world.player, "/gamerule plagueSpreading false");
        randomTick(pos);

        // Checking one neighbour is enough to show that nothing spread.
        assertTrue(world.level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50069_));
    }

    @Test
    void spikeRisesOverAClearColumnOnlyWhereTheRulesAllow() {
        world.level.m_46597_(pos, erosion.m_49966_());
        world.level.m_46597_(pos.m_7494_(), Blocks.f_50069_.m_49966_());
        world.level.m_46469_().getRule(ModGameRules.PLAGUE_SPIKE_CHANCE).set(0);
        randomTick(pos);
        // At chance 0 the block above the erosion is left as it was.
        assertTrue(world.level.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_50069_));

        world.level.m_46469_().getRule(ModGameRules.PLAGUE_SPIKE_CHANCE).set(100);
        // This allows up to 200 ticks and stops at the first change, so the test passes whichever
        // tick raises the spike.
        for (int i = 0; i < 200 && world.level.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_50069_); i++) randomTick(pos);
        assertTrue(world.level.m_8055_(pos.m_7494_()).m_60713_(ModBlocks.EROSION_SPIKE.get()));

        BlockPos other = pos.m_7918_(4, 0, 0);
        world.level.m_46597_(other, erosion.m_49966_());
        world.level.m_46597_(other.m_7494_(), Blocks.f_50069_.m_49966_());
        // The chance is still 100, yet the test expects the first spike, four blocks off and
        // inside the default plagueSpikeDistance of 10, to keep a second spike from rising here.
        for (int i = 0; i < 50; i++) randomTick(other);
        assertTrue(world.level.m_8055_(other.m_7494_()).m_60713_(Blocks.f_50069_));
    }

    @Test
    void standingOnErosionCursesALivingEntityForThreeHundredTicks() {
        // (0, 64, 0) is the block under the player, who stands at (0.5, 65, 0.5).
        world.level.m_46597_(new BlockPos(0, 64, 0), erosion.m_49966_());

        world.tick(1);

        MobEffectInstance curse = world.player.m_21124_(ModEffects.EROSION_CURSE.get());
        assertNotNull(curse);
        // The curse is applied for 300 ticks and reads 299 after the one server tick has run.
        assertEquals(299, curse.getDuration());
        assertEquals(0, curse.m_19564_());
    }

    @Test
    void erosionShowsItsParticlesOnTheClient() {
        // Fixed draws (every double 0.5, float 0.25, nextInt 0) make the particle count and
        // position the same on every run.
        RandomSource fixed = new RandomSource() {
            @Override
            public double m_188500_() {
                return 0.5;
            }

            @Override
            public float m_188501_() {
                return 0.25F;
            }

            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };

        // Called directly with the fixed source; the level records spawned particles in its
        // particles list, which the asserts read.
        erosion.m_214162_(erosion.m_49966_(), world.level, pos, fixed);

        assertEquals(1, world.level.particles.size());
        // With these draws the one particle sits at y 67.5, that is 64 + 2.5 + 1.0.
        assertEquals(64 + 2.5 + 1.0, world.level.particles.get(0).y());
    }

    @Test
    void spikeGrowsUpwardUntilItsLastStageAndFallsWithoutSupport() {
        world.level.m_46597_(pos.m_7495_(), Blocks.f_50069_.m_49966_());
        world.level.m_46597_(pos, ModBlocks.EROSION_SPIKE.get().m_49966_());
        randomTick(pos);
        // With a supporting block placed below and a spike at pos, one tick gives the block above
        // stage 1.
        assertEquals(1, world.level.m_8055_(pos.m_7494_()).m_61143_(ErosionSpikeBlock.STAGE));

        BlockPos top = pos.m_7918_(0, 3, 0);
        world.level.m_46597_(top, ModBlocks.EROSION_SPIKE.get().m_49966_().m_61124_(ErosionSpikeBlock.STAGE, ErosionSpikeBlock.MAX_STAGE));
        // A spike already at MAX_STAGE does not grow, so the space above it stays air.
        randomTick(top);
        assertTrue(world.level.m_8055_(top.m_7494_()).m_60795_());

        world.level.m_46597_(pos.m_7495_(), Blocks.AIR.m_49966_());
        // Once its support is removed, the lowest spike is gone within two server ticks.
        world.tick(2);
        assertTrue(world.level.m_8055_(pos).m_60795_());

        ErosionSpikeBlock spike = (ErosionSpikeBlock) ModBlocks.EROSION_SPIKE.get();
        BlockState wide = spike.m_49966_();
        BlockState narrow = wide.m_61124_(ErosionSpikeBlock.STAGE, 5);
        // The default state's shape is a full block. At stage 5 the shape narrows to bounds such
        // as min z 5/16 and max x 11/16.
        assertTrue(spike.m_5940_(wide, world.level, pos, CollisionContext.empty()).isFullBlock());
        assertEquals(5.0 / 16.0, spike.m_5940_(narrow, world.level, pos, CollisionContext.empty()).min('z'));
        assertEquals(11.0 / 16.0, spike.m_5940_(narrow, world.level, pos, CollisionContext.empty()).max('x'));
    }

    @Test
    void eroderExplodesAndErodesTheCubeAroundIt() {
        fill(pos.m_7918_(-1, -1, -1), pos.m_7918_(1, 1, 1), Blocks.f_50069_.m_49966_());
        world.level.m_46597_(pos, ModBlocks.ERODER.get().m_49966_());

        randomTick(pos);

        assertEquals(1, world.level.explosions.size());
        // Exactly one explosion is recorded, with radius 3.0.
        assertEquals(3.0F, world.level.explosions.get(0).radius());
        int eroded = 0;
        for (BlockPos at : BlockPos.m_121940_(pos.m_7918_(-1, -1, -1), pos.m_7918_(1, 1, 1))) {
            BlockState state = world.level.m_8055_(at);
            // Every position in the 3 × 3 × 3 cube ends as air or erosion. At least one must be
            // erosion, so the blast did not clear everything.
            assertTrue(state.m_60795_() || state.m_60713_(erosion), at::toString);
            if (!state.m_60795_()) eroded++;
        }
        assertTrue(eroded > 0);
    }

    @Test
    void curseHurtsWithTheErosionDamageEveryTwentyTicks() {
        Player player = world.player;
        // A 60-tick curse with a second argument of 0 is applied directly, with no erosion block
        // involved.
        player.m_7292_(new MobEffectInstance(ModEffects.EROSION_CURSE.get(), 60, 0));

        world.tick(1);
        // The first hit lands on the first tick, leaving 18.5.
        assertEquals(18.5F, player.getHealth());
        // The first recorded hit carries the message id erosion.
        assertEquals("erosion", player.getDamageTaken().get(0).getMsgId());

        world.tick(59);
        // Two more hits of 1.5 land by tick 60 (18.5 − 3 = 15.5), and by then the effect has
        // expired.
        assertEquals(15.5F, player.getHealth());
        assertNull(player.m_21124_(ModEffects.EROSION_CURSE.get()));
    }

    @Test
    void gameruleCommandReadsAndSetsTheModRules() {
        world.server.runCommand(world.player, "/gamerule plagueSpikeChance 40");
        world.server.runCommand(world.player, "/gamerule plagueSpikeChance");

        assertEquals(40, world.level.m_46469_().m_46215_(ModGameRules.PLAGUE_SPIKE_CHANCE));
        // Index 1 is the reply to the second command, the query; index 0 belongs to the set
        // command.
        assertEquals("Gamerule plagueSpikeChance is currently set to: 40", world.player.getMessages().get(1).text().getString());
    }

    @Test
    void transparentBlockSkipsFacesToItselfLetsLightThroughAndIsNotShaded() {
        JustTransparentBlock glass = (JustTransparentBlock) ModBlocks.GLASS_MECHANISM_CASING.get();
        BlockState state = glass.m_49966_();

        // Only the same state on both sides of a face is skipped; a different neighbour block is
        // not.
        assertTrue(glass.m_6104_(state, state, Direction.UP));
        assertFalse(glass.m_6104_(state, ModBlocks.SIGNATURE_FORGE_CORE.get().m_49966_(), Direction.UP));
        assertTrue(glass.m_7420_(state, world.level, pos));
        assertEquals(1.0F, glass.m_7749_(state, world.level, pos));
    }

    @Test
    void plagueRulesCheckTheBlocksAroundAPosition() {
        world.level.m_46597_(pos, Blocks.f_50069_.m_49966_());
        // Filler with air around it can be plagued. The air above it cannot, and neither can an
        // erosion block or a hard mechanism casing.
        assertTrue(ErosionBlock.canPlague(pos, world.level));
        assertFalse(ErosionBlock.canPlague(pos.m_7494_(), world.level));
        world.level.m_46597_(pos.m_7918_(1, 0, 0), erosion.m_49966_());
        assertFalse(ErosionBlock.canPlague(pos.m_7918_(1, 0, 0), world.level));
        world.level.m_46597_(pos.m_7918_(2, 0, 0), ModBlocks.HARD_MECHANISM_CASING.get().m_49966_());
        assertFalse(ErosionBlock.canPlague(pos.m_7918_(2, 0, 0), world.level));

        assertTrue(ErosionBlock.overIsAir(pos, world.level));
        assertTrue(ErosionBlock.canBeSpike(pos, world.level));
        world.level.m_46597_(pos.m_7918_(0, 10, 0), Blocks.f_50069_.m_49966_());
        // A block ten above does not stop a spike, but one two above makes both checks fail.
        assertTrue(ErosionBlock.canBeSpike(pos, world.level));
        world.level.m_46597_(pos.m_7918_(0, 2, 0), Blocks.f_50069_.m_49966_());
        assertFalse(ErosionBlock.overIsAir(pos, world.level));
        assertFalse(ErosionBlock.canBeSpike(pos, world.level));

        world.level.m_46597_(pos.m_7918_(3, 1, 3), ModBlocks.EROSION_SPIKE.get().m_49966_());
        // The spike at offset (3, 1, 3) is found with radius 3 but not with radius 2.
        assertTrue(ErosionBlock.hasSpikeInRadius(pos, world.level, 3));
        assertFalse(ErosionBlock.hasSpikeInRadius(pos, world.level, 2));
        // From pos.m_7495_() the spike is one block further off on the y axis, and radius 3 no
        // longer finds it.
        assertFalse(ErosionBlock.hasSpikeInRadius(pos.m_7495_(), world.level, 3));
    }

    @Test
    void percentZeroIsNeverAndOneHundredIsAlways() {
        // The loop repeats 1000 times because isInPercent is random, and 0 and 100 must hold on
        // every single draw.
        for (int i = 0; i < 1000; i++) {
            assertFalse(SignatureForgeMod.isInPercent(0));
            assertTrue(SignatureForgeMod.isInPercent(100));
        }
    }
}
