/*
 * Connects the alloy maker block to its block entity by supplying the two hooks that
 * MechanismBaseBlock declares: one returns the registered ModBlockEntities.ALLOY_MAKER_BE type,
 * the other constructs a new AlloyMakerBlockEntity.
 */
package net.lanroro.signatureforge.block.custom;

import net.lanroro.signatureforge.block.entity.AlloyMakerBlockEntity;
import net.lanroro.signatureforge.block.entity.MechanismBaseBlockEntity;
import net.lanroro.signatureforge.block.entity.ModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

public class AlloyMakerBlock extends MechanismBaseBlock<AlloyMakerBlockEntity>{
    public AlloyMakerBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    protected RegistryObject<BlockEntityType<AlloyMakerBlockEntity>> getBlockEntity() {
        return ModBlockEntities.ALLOY_MAKER_BE;
    }

    /**
     * Declared to return the base MechanismBaseBlockEntity; keep the class built here in step with
     * ALLOY_MAKER_BE when either changes.
     */
    @Override
    protected MechanismBaseBlockEntity getNewBlockEntity(BlockPos pPos, BlockState pState) {
        return new AlloyMakerBlockEntity(pPos, pState);
    }
}
