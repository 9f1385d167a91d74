/*
 * Ties the mechanism port block to its own block-entity type and entity class; the two overrides
 * are the only port-specific code, and construction passes its properties to the base unchanged.
 */
package net.lanroro.signatureforge.block.custom;

import net.lanroro.signatureforge.block.entity.MechanismBaseBlockEntity;
import net.lanroro.signatureforge.block.entity.MechanismPortBlockEntity;
import net.lanroro.signatureforge.block.entity.ModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

/**
 * Links the mechanism port block to ModBlockEntities.MECHANISM_PORT_BE. All other behaviour comes from
 * MechanismBaseBlock.
 */
public class MechanismPortBlock extends MechanismBaseBlock<MechanismPortBlockEntity>{
    public MechanismPortBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    protected RegistryObject<BlockEntityType<MechanismPortBlockEntity>> getBlockEntity() {
        // Returns the deferred RegistryObject itself, not its resolved value, so this call does
        // not require the block-entity registry to be populated yet.
        return ModBlockEntities.MECHANISM_PORT_BE;
    }

    @Override
    protected MechanismBaseBlockEntity getNewBlockEntity(BlockPos pPos, BlockState pState) {
        // The declared return type is the base entity class, but the object is a
        // MechanismPortBlockEntity, matching the class's type parameter.
        return new MechanismPortBlockEntity(pPos, pState);
    }
}
