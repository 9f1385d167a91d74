/*
 * Creates energy from nothing. Once placed, it schedules a tick on itself unless pLevel.m_5776_()
 * is true. Each call of m_213897_ offers ENERGY_PER_TICK to the energy capability of every
 * adjacent block entity and then schedules the next call one tick later. It keeps no stored
 * energy, so its output is never drained.
 */
package net.lanroro.signatureforge.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

public class EnergyBlock extends Block {

    /**
     * Offered to each neighbour separately, so with receivers on all six sides up to 6 × 10000 =
     * 60000 is handed out per call; a receiver may accept less.
     */
    private static final int ENERGY_PER_TICK = 10000;

    public EnergyBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    /**
     * Seeds the loop that m_213897_ then keeps going by rescheduling itself; the first schedule is
     * made only when pLevel.m_5776_() is false.
     */
    @Override
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pIsMoving) {
        super.m_6807_(pState, pLevel, pPos, pOldState, pIsMoving);

        if (!pLevel.m_5776_()) {
            pLevel.m_186460_(pPos, this, 1);
        }
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // Each neighbour is asked for its capability on the side given by direction.m_122424_();
        // positions with no block entity or no energy capability are skipped.
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pPos.m_121945_(direction);
            BlockEntity be = pLevel.m_7702_(neighborPos);

            if (be != null) {
                be.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_())
                        .ifPresent(energy -> {
                            if (energy.canReceive()) {
                                // simulate is false, so the transfer really happens; the accepted
                                // amount that is returned is ignored, because this block has no
                                // stock to subtract it from.
                                energy.receiveEnergy(ENERGY_PER_TICK, false);
                            }
                        });
            }
        }

        // Reschedule so the block keeps pushing energy every tick
        pLevel.m_186460_(pPos, this, 1);
    }

}
