/*
 * Ties the shared mechanism block behaviour to the erosion cleaner controller: facing on
 * placement, the screen on use, drops on replacement and ticking all come from MechanismBaseBlock,
 * and this class only names EROSION_CLEANER_CONTROLLER_BE and builds its entity.
 */
package net.lanroro.signatureforge.block.custom;

import net.lanroro.signatureforge.block.entity.ErosionCleanerControllerBlockEntity;
import net.lanroro.signatureforge.block.entity.MechanismBaseBlockEntity;
import net.lanroro.signatureforge.block.entity.ModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

public class ErosionCleanerControllerBlock extends MechanismBaseBlock<ErosionCleanerControllerBlockEntity> {
    public ErosionCleanerControllerBlock(final Properties pProperties) {
        super(pProperties);
    }

    @Override
    protected RegistryObject<BlockEntityType<ErosionCleanerControllerBlockEntity>> getBlockEntity() {
        return ModBlockEntities.EROSION_CLEANER_CONTROLLER_BE;
    }

    @Override
    protected MechanismBaseBlockEntity getNewBlockEntity(BlockPos pPos, BlockState pState) {
        // Has to build the type named by getBlockEntity, or using the block throws.
        return new ErosionCleanerControllerBlockEntity(pPos, pState);
    }
}
