/*
 * Connects the crusher block to its block entity through the two MechanismBaseBlock hooks,
 * returning ModBlockEntities.CRUSHER_BE as the type and a new CrusherBlockEntity at each requested
 * position and state.
 */
package net.lanroro.signatureforge.block.custom;

import net.lanroro.signatureforge.block.entity.CrusherBlockEntity;
import net.lanroro.signatureforge.block.entity.MechanismBaseBlockEntity;
import net.lanroro.signatureforge.block.entity.ModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

public class CrusherBlock extends MechanismBaseBlock<CrusherBlockEntity>{
    public CrusherBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    protected RegistryObject<BlockEntityType<CrusherBlockEntity>> getBlockEntity() {
        return ModBlockEntities.CRUSHER_BE;
    }

    /**
     * Each call builds a separate instance; keep its class matched to CRUSHER_BE when either of
     * them changes.
     */
    @Override
    protected MechanismBaseBlockEntity getNewBlockEntity(BlockPos pPos, BlockState pState) {
        return new CrusherBlockEntity(pPos, pState);
    }
}
