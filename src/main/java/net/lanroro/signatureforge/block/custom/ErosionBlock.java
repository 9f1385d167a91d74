package net.lanroro.signatureforge.block.custom;

import java.util.List;

import net.lanroro.signatureforge.ModEffects;
import net.lanroro.signatureforge.ModGameRules;
import net.lanroro.signatureforge.SignatureForgeMod;
import net.lanroro.signatureforge.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Erosion spreads into nearby blocks when its random tick runs and the PLAGUE_SPREADING game rule
 * is on. It can also grow ErosionSpikeBlock columns upward.
 */
public class ErosionBlock extends Block {

    /**
     * Blocks the plague never replaces. The list is built when the class loads, so every ModBlocks
     * registry object used here must already hold its value by then.
     */
    public static final List<Block> STOP_BLOCKS = List.of(
            Blocks.f_50752_, Blocks.f_50375_, Blocks.f_50721_, Blocks.f_50273_,
            ModBlocks.HARD_MECHANISM_CASING.get(), ModBlocks.MECHANISM_CONNECTOR.get(), ModBlocks.HARD_UNFORMED_MATTER.get(),
            ModBlocks.EROSION_SPIKE.get()
    );
    public static final int MAX_PLAGUE_DEPTH = 3;
    public static final int PLAGUE_INCREASE_CHANCE = 10;
    public static final int PLAGUE_SPIKE_CHANCE = 25;
    public static final int PLAGUE_SPIKE_MIN_DISTANCE = 10;
    /**
     * Equal to PLAGUE_SPIKE_MIN_DISTANCE (10), so canBeSpike checks offsets 1 through 9 above the
     * position.
     */
    public static final int AIR_CHECK_Y = PLAGUE_SPIKE_MIN_DISTANCE;

    public ErosionBlock(final Properties pProperties) {
        super(pProperties.m_60977_());
    }

    @Override
    public void m_214162_(final BlockState state, final Level level, final BlockPos pos, final RandomSource random) {

        // This runs on only about half the calls. The y offset is 2.5 plus twice a random draw, so
        // the particle starts above the block rather than inside it.
        if (random.m_188501_() < 0.5f) {
            double x = pos.m_123341_() + random.m_188500_();
            double y = pos.m_123342_() + 2.5 + random.m_188500_() * 2;
            double z = pos.m_123343_() + random.m_188500_();

            double motionX = (random.m_188500_() - 0.5) * 0.01;
            double motionY = 0.005 + random.m_188500_() * 0.01;
            double motionZ = (random.m_188500_() - 0.5) * 0.01;

            level.m_7106_(ParticleTypes.f_123783_, x, y, z, motionX, motionY, motionZ);
        }
    }


    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Only a LivingEntity gets EROSION_CURSE, and only when f_46443_ is false. It lasts 20 *
        // 15 = 300 ticks (15 seconds at 20 ticks per second) at amplifier 0. super still runs for
        // every entity.
        if (entity instanceof LivingEntity living) {
            if (!level.f_46443_) {
                living.m_7292_(new MobEffectInstance(ModEffects.EROSION_CURSE.get(), 20 * 15, 0));
            }
        }
        super.m_141947_(level, pos, state, entity);
    }

    @Override
    public void m_213898_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // super runs before the game-rule check, so turning PLAGUE_SPREADING off stops only the
        // spreading below.
        super.m_213898_(pState, pLevel, pPos, pRandom);

        if (!pLevel.m_46469_().m_46207_(ModGameRules.PLAGUE_SPREADING)) {
            return;
        }
        plague(pLevel, pPos, 0);
    }

    /**
     * {@return {@code true} if this plague can affect the given {@link BlockPos} in the level}
     */
    public static boolean canPlague(final BlockPos pos, final Level level) {
        final var state = level.m_8055_(pos);
        final var blockAt = state.m_60734_();

        // Excluding ErosionBlock itself keeps the plague from overwriting blocks it already
        // converted. Excluding states that pass m_60795_ keeps it from filling empty space.
        return !(blockAt instanceof ErosionBlock) && !STOP_BLOCKS.contains(blockAt) && !state.m_60795_();
    }

    /**
     * {@return {@code true} if both blocks over this position are air}
     */
    public static boolean overIsAir(final BlockPos pos, final Level level) {
        BlockState over = level.m_8055_(pos.m_7918_(0, 1, 0));
        BlockState higher = level.m_8055_(pos.m_7918_(0, 2, 0));
        return over.m_60795_() && higher.m_60795_();
    }

    /**
     * {@return {@code true} if the given position can be changed into a {@link ErosionSpikeBlock} in the level}
     */
    public static boolean canBeSpike(final BlockPos pos, final Level level) {
        boolean isAirOver = true;
        // Every offset from 1 to 9 must pass m_60795_. A single failing state makes the result
        // false.
        for (int i = 1; i < AIR_CHECK_Y; i++) {
            final var state = level.m_8055_(pos.m_7918_(0, i, 0));
            if (!state.m_60795_()) {
                isAirOver = false;
            }
        }
        return isAirOver;
    }

    public static boolean hasSpikeInRadius(final BlockPos pos, final Level level, final int radius) {
        // The box spans radius blocks each way horizontally but only one block above and below.
        // With radius 0 it checks just the three blocks in the column.
        for (BlockPos checkPos : BlockPos.m_121940_(pos.m_7918_(-radius, -1, -radius), pos.m_7918_(radius, 1, radius))) {

            if (level.m_8055_(checkPos).m_60734_() instanceof ErosionSpikeBlock) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies a "plague" effect by recursively replacing blocks with {@link #m_49966_()} around a starting position.
     * The plague spreads to adjacent blocks in all six directions (up, down, north, south, east, west) based on conditions:
     * - The depth of the recursion must not exceed {@link #MAX_PLAGUE_DEPTH}.
     * - Adjacent blocks are only replaced if they can be plagued ({@link #canPlague(BlockPos, Level)})
     * - For upward adjacency (above the source block), additional checks for air and spike conditions apply.
     * - A spike block ({@link ModBlocks#EROSION_SPIKE}) may be placed with a chance-based probability, depending on nearby conditions.
     * - The plague spreads recursively with decreasing probabilities as the depth increases.
     *
     * @param pLevel The current level (world) in which the plague is spreading.
     * @param pPos   The current position of the block being "plagued".
     * @param depth  The current recursion depth, starting at 0. The plague stops spreading beyond {@link #MAX_PLAGUE_DEPTH}.
     */
    public void plague(final Level pLevel, final BlockPos pPos, int depth) {
        // Depths 0 to MAX_PLAGUE_DEPTH (3) do work. A call at depth 4 returns at once.
        if (depth > MAX_PLAGUE_DEPTH) {
            return;
        }
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos =
                    pPos.m_121945_(direction);
            if (!canPlague(neighborPos, pLevel)) {
                continue;
            }
            // Spikes are only considered for the neighbour directly above. It must have a clear
            // column over it and no spike within the radius set by the PLAGUE_SPIKE_DISTANCE game
            // rule.
            if (direction == Direction.UP && canBeSpike(neighborPos, pLevel) && !hasSpikeInRadius(neighborPos, pLevel, pLevel.m_46469_().m_46215_(ModGameRules.PLAGUE_SPIKE_DISTANCE))) {
                if (SignatureForgeMod.isInPercent(20)) {
                    // Integer division lowers the spike percentage as the depth grows. For
                    // example, a rule value of 25 gives 25 at depth 0, 12 at depth 1 and 6 at
                    // depth 3.
                    int spikeChance = pLevel.m_46469_().m_46215_(ModGameRules.PLAGUE_SPIKE_CHANCE) / (depth + 1);
                    if (SignatureForgeMod.isInPercent(spikeChance)) {
                        pLevel.m_7731_(neighborPos, ModBlocks.EROSION_SPIKE.get().m_49966_(), 3);
                        // A spike takes the place of erosion, so this position is not converted as
                        // well.
                        continue;
                    }
                }
            }
            // A neighbour with both states above it passing m_60795_ is left unchanged.
            if (overIsAir(neighborPos, pLevel)) {
                continue;
            }
            pLevel.m_7731_(neighborPos, this.m_49966_(), 3);
            // Recursion from each converted neighbour uses isInPercent(90) at depth 0 and
            // isInPercent(10) deeper, which keeps the spread near the source.
            if (depth == 0 && SignatureForgeMod.isInPercent(90)) {
                plague(pLevel, neighborPos, depth + 1);
            } else if (depth > 0 && SignatureForgeMod.isInPercent(10)) {
                plague(pLevel, neighborPos, depth + 1);
            }

        }


    }
}
