/*
 * On each call of m_213898_, sets off a strength-3 explosion at the block's position and then
 * turns every remaining non-air block in the cube around it into the default state of
 * ModBlocks.EROSION.
 */
package net.lanroro.signatureforge.block.custom;

import net.lanroro.signatureforge.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class EroderBlock extends Block {
    /**
     * A value of 1 gives offsets -1 to 1 on each axis, so the loop visits 3 × 3 × 3 = 27
     * positions, the eroder's own included; a value of 2 would give 125.
     */
    public static final int PLAGUE_RADIUS = 1;
    public EroderBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties.m_60977_());
    }



    @Override
    public void m_213898_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        if (pLevel == null)
            return;

        // The explosion runs first, so any block it clears is air by the time the loop checks it
        // and is left alone.
        pLevel.m_255391_(null, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), 3f, false, Level.ExplosionInteraction.BLOCK);

        // Turn every non-air block around the eroder into erosion
        for(int x = -PLAGUE_RADIUS; x <= PLAGUE_RADIUS; ++x) {
            for(int y = -PLAGUE_RADIUS; y <= PLAGUE_RADIUS; ++y) {
                for(int z = -PLAGUE_RADIUS; z <= PLAGUE_RADIUS; ++z) {
                    // Offset (0, 0, 0) is the eroder's own position, so if the eroder survives the
                    // explosion it is turned into erosion as well.
                    BlockPos targetPos = pPos.m_7918_(x, y, z);
                    if (!pLevel.m_8055_(targetPos).m_60795_())
                        pLevel.m_7731_(targetPos, ModBlocks.EROSION.get().m_49966_(),3);
                }
            }
        }
    }
}
