/*
 * Gives facing-oriented blocks a MechanismBaseBlockEntity of type T, with subclasses naming the
 * registered type (getBlockEntity) and building the entity (getNewBlockEntity). The type is
 * checked before m_6227_ opens the entity's screen and is handed to m_152132_ for a ticker that
 * calls tick when m_5776_ is false. FACING is the only state property, defaulting to NORTH.
 * Replacing the block with a different block calls drops() on the entity first.
 */
package net.lanroro.signatureforge.block.custom;

import net.lanroro.signatureforge.block.entity.MechanismBaseBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public abstract class MechanismBaseBlock<T extends MechanismBaseBlockEntity> extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    protected MechanismBaseBlock(final Properties pProperties) {
        super(pProperties);
        // Default state gets NORTH so states made without a placement context still carry a FACING
        // value.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @SuppressWarnings("deprecation")
    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @SuppressWarnings("deprecation")
    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    public Direction getDirection(BlockState state) {
        return state.m_61143_(FACING);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Every state, whatever its FACING, gets the same getVoxelShape box.
        return getVoxelShape();
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }


    @Override
    public void m_6810_(final BlockState pState, final Level pLevel, final BlockPos pPos, final BlockState pNewState, final boolean pIsMoving) {
        // Only a change to another block drops the contents; a state change on the same block,
        // such as a new FACING, keeps them.
        if (pState.m_60734_() != pNewState.m_60734_()) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof MechanismBaseBlockEntity) {
                ((MechanismBaseBlockEntity) blockEntity).drops();
            }
        }
        // drops() runs before the superclass call, while the entity can still be fetched at pPos.
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    @Override
    public InteractionResult m_6227_(final BlockState pState, final Level pLevel, final BlockPos pPos, final Player pPlayer, final InteractionHand pHand, final BlockHitResult pHit) {
        if (!pLevel.m_5776_()) {
            final var entity = pLevel.m_7702_(pPos);
            // A missing entity, or one of a type other than the one getBlockEntity names, fails
            // with both types in the message, so the factory and the registered type must agree.
            if (entity == null || entity.m_58903_() != this.getBlockEntity().get()) {
                throw new IllegalStateException(
                        "Our Container provider is missing! Given " + entity + " with type "
                                + (entity != null ? entity.m_58903_() : null)
                                + " but required " + this.getBlockEntity().get());
            }
            // The ServerPlayer cast leans on this branch running only when m_5776_ is false; pPos
            // goes along with the screen request.
            NetworkHooks.openScreen((ServerPlayer) pPlayer, (MechanismBaseBlockEntity) entity,
                    pPos);
        }
        // Both sides get a result built by m_19078_ from the same flag.
        return InteractionResult.m_19078_(pLevel.m_5776_());
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return getNewBlockEntity(pos, state);
    }

    protected abstract RegistryObject<BlockEntityType<T>> getBlockEntity();

    @Nullable
    @Override
    public <E extends BlockEntity> BlockEntityTicker<E> m_142354_(Level level, BlockState state, BlockEntityType<E> type) {
        // With m_5776_ true no ticker is returned, so tick runs on the other side alone.
        if (level.m_5776_()) {
            return null;
        }
        // Passing the registered type to m_152132_ ties the ticker to this block's entity type;
        // the lambda casts to the base class to reach tick.
        return m_152132_(type, getBlockEntity().get(),
                (lvl, pos, st, be) -> ((MechanismBaseBlockEntity) be).tick(lvl, pos, st));
    }

    protected abstract MechanismBaseBlockEntity getNewBlockEntity(BlockPos pos, BlockState state);

    /**
     * Full 0 to 16 cube by default; override to change the box for every state.
     */
    protected VoxelShape getVoxelShape() {
        return m_49796_(0, 0, 0, 16, 16, 16);
    }
}
