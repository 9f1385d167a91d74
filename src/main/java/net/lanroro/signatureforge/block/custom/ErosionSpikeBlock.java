/*
 * A spike column grows upward, each segment one STAGE higher and narrower than the one below, up
 * to MAX_STAGE. m_213898_ grows it through growth, which places a new segment above or raises the
 * stage of one already there. Each segment also repeats a one-tick callback, begun in m_6807_,
 * that clears it once the block under it is air.
 */
package net.lanroro.signatureforge.block.custom;

import net.lanroro.signatureforge.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ErosionSpikeBlock extends Block {
    public static final int MAX_STAGE = 7;
    /**
     * Integer property tracking the growth stage of the spike segment, from 0 to {@link #MAX_STAGE}.
     */
    public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, MAX_STAGE);

    public ErosionSpikeBlock(final Properties pProperties) {
        super(pProperties.m_60977_());
    }

    @Override
    protected void m_7926_(final StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(STAGE);
    }

    @Override
    public VoxelShape m_5940_(final BlockState pState, final BlockGetter pLevel, final BlockPos pPos, final CollisionContext pContext) {
        // Stage 0 is a full cube; each stage up to 5 insets one pixel per side (stage 3 spans 3 to
        // 13), and stages 6 and 7 keep stage 5's six-pixel width.
        return switch (pState.m_61143_(STAGE)) {
            case 0 -> m_49796_(0, 0, 0, 16, 16, 16);
            case 1 -> m_49796_(1, 0, 1, 15, 16, 15);
            case 2 -> m_49796_(2, 0, 2, 14, 16, 14);
            case 3 -> m_49796_(3, 0, 3, 13, 16, 13);
            case 4 -> m_49796_(4, 0, 4, 12, 16, 12);
            case 5 -> m_49796_(5, 0, 5, 11, 16, 11);
            case 6, 7 -> m_49796_(5, 0, 5, 11, 16, 11);
            default -> m_49796_(0, 0, 0, 16, 16, 16);
        };
    }

    public VoxelShape m_5939_(final BlockState pState, final BlockGetter pLevel, final BlockPos pPos, final CollisionContext pContext) {
        return this.m_5940_(pState, pLevel, pPos, pContext);
    }

    @Override
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        if (!pLevel.f_46443_) {
            pLevel.m_186460_(pPos, this, 1);
        }
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        BlockState under = pLevel.m_8055_(pPos.m_7495_());
        // Clearing a segment leaves air under the next one, so once the bottom segment goes the
        // rest follow one per callback.
        if (under.m_60795_()) {
            pLevel.m_46961_(pPos, false);
        } else {
            pLevel.m_186460_(pPos, this, 1);
        }
    }

    @Override
    public void m_213898_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // Only grow if age < max
        final int stage = pState.m_61143_(STAGE);
        // A column begun at stage 0 therefore holds at most eight segments, stages 0 to 7.
        if (stage == MAX_STAGE) return;
        final BlockPos overPos =  pPos.m_7494_();
        final BlockState over = pLevel.m_8055_(overPos);
        // Any non-spike block above, not only air, is replaced.
        if (!(over.m_60734_() instanceof ErosionSpikeBlock)) {
            growth(pLevel, over, overPos, pState);
        } else if (over.m_61143_(STAGE) != stage + 1) {
            growth(pLevel, over, overPos, pState);
        }
    }

    /**
     * With oldState at stage 4 and stone at pPos, a stage-5 spike replaces the stone; nothing
     * happens while f_46443_ is set.
     */
    public static void growth(Level pLevel, BlockState state, BlockPos pPos, BlockState oldState) {
        if (!pLevel.f_46443_ ) {
            if (!(state.m_60734_() instanceof ErosionSpikeBlock)) {
                BlockState newState = ModBlocks.EROSION_SPIKE.get().m_49966_().m_61124_(STAGE, oldState.m_61143_(STAGE) + 1);
                pLevel.m_7731_(pPos, newState, 3);
            } else {
                BlockState newState = state.m_61124_(STAGE, state.m_61143_(STAGE) + 1);
                pLevel.m_7731_(pPos, newState, 3);
            }
        }
    }


}
