/*
 * A Block subclass whose overrides return fixed answers for every state and position, apart from
 * one check that compares a neighbouring state with this block. ModBlocks builds the glass
 * mechanism casing and the signature forge core from it.
 */
package net.lanroro.signatureforge.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class JustTransparentBlock extends Block {
    public JustTransparentBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * True when the adjacent state's m_60713_ check against this block passes; for any other
     * neighbour the inherited logic decides for that side.
     */
    @Override
    public boolean m_6104_(BlockState pState, BlockState pAdjacentBlockState, Direction pSide) {
        return pAdjacentBlockState.m_60713_(this) || super.m_6104_(pState, pAdjacentBlockState, pSide);
    }

    public boolean m_7420_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        return true;
    }

    /**
     * Returns Shapes.m_83040_() whatever the state, level, position or collision context, so every
     * placement of this block shares one shape.
     */
    public VoxelShape m_5909_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return Shapes.m_83040_();
    }
    public float m_7749_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        return 1.0F;
    }

    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }
}
