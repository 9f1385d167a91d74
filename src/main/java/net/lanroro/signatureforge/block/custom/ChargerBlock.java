/*
 * Connects the charger block to its block entity through the two MechanismBaseBlock hooks, giving
 * ModBlockEntities.CHARGER_BE as the registered type and a fresh ChargerBlockEntity for each
 * position and state asked for.
 */
package net.lanroro.signatureforge.block.custom;

import net.lanroro.signatureforge.block.entity.ChargerBlockEntity;
import net.lanroro.signatureforge.block.entity.MechanismBaseBlockEntity;
import net.lanroro.signatureforge.block.entity.ModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

public class ChargerBlock extends MechanismBaseBlock<ChargerBlockEntity>{
    public ChargerBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    /**
     * Hands back the RegistryObject itself, which resolves to a type only after block entity
     * registration has run.
     */
    @Override
    protected RegistryObject<BlockEntityType<ChargerBlockEntity>> getBlockEntity() {
        return ModBlockEntities.CHARGER_BE;
    }

    @Override
    protected MechanismBaseBlockEntity getNewBlockEntity(BlockPos pPos, BlockState pState) {
        return new ChargerBlockEntity(pPos, pState);
    }
}
