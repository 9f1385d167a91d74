/*
 * Connects the assembler block to its block entity through the two MechanismBaseBlock hooks,
 * returning ModBlockEntities.ASSEMBLER_BE as the type and a new AssemblerBlockEntity for each
 * requested position and state.
 */
package net.lanroro.signatureforge.block.custom;

import net.lanroro.signatureforge.block.entity.AssemblerBlockEntity;
import net.lanroro.signatureforge.block.entity.MechanismBaseBlockEntity;
import net.lanroro.signatureforge.block.entity.ModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

public class AssemblerBlock extends MechanismBaseBlock<AssemblerBlockEntity>{
    public AssemblerBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    protected RegistryObject<BlockEntityType<AssemblerBlockEntity>> getBlockEntity() {
        return ModBlockEntities.ASSEMBLER_BE;
    }

    /**
     * The instance built here must stay the class that ASSEMBLER_BE describes, even though the
     * signature only promises a MechanismBaseBlockEntity.
     */
    @Override
    protected MechanismBaseBlockEntity getNewBlockEntity(BlockPos pPos, BlockState pState) {
        return new AssemblerBlockEntity(pPos, pState);
    }
}
