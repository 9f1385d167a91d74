// Stand-in for Minecraft's BlockPlaceContext: where a block item places its block, and which way the placer looks.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.getHand(), context.getItemInHand(), context.getHitResult());
        BlockPos clicked = context.m_8083_();
        // Checks only the block's replaceable property; Minecraft asks the state, with this
        // context.
        boolean replaceClicked = context.m_43725_().m_8055_(clicked).m_60734_().properties().isReplaceable();
        this.placePos = replaceClicked ? clicked : clicked.m_121945_(context.getClickedFace());
    }

    @Override
    public BlockPos m_8083_() {
        return placePos;
    }

    public Direction m_8125_() {
        return m_43723_() == null ? Direction.NORTH : m_43723_().getDirection();
    }
}
