/*
 * Configures an assembler machine with four input slots and one output slot, an energy buffer and
 * a per-tick energy cost. It ties it to its menu through the shared data object and the source id
 * "assembler". It adds no behaviour of its own on progress, rare ticks or save and load.
 */
package net.lanroro.signatureforge.block.entity;

import net.lanroro.signatureforge.screen.menu.AssemblerMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class AssemblerBlockEntity extends MechanismRecipeProviderBlockEntity {
    public AssemblerBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.ASSEMBLER_BE.get(), pPos, pBlockState);
    }

    @Override
    protected void setupMechanism() {
        // Standard configuration for Assemblers
        createSlots(SlotType.INPUT, 4);
        // Inputs are created first, so the single output lands at handler slot 4.
        createSlots(SlotType.OUTPUT, 1);
        initItemHandler();
        initEnergyHandler(BASE_ENERGY_CAPACITY, BASE_ENERGY_CAPACITY, BASE_ENERGY_CAPACITY);
    }

    @Override
    public int getEnergyPerTickConsumption() {
        // With efficiency fixed at 1, this draws 1500 per tick.
        return (int) (1500 * this.getEfficiency());
    }

    @Override
    protected void onProgressUpdated() {

    }

    @Override
    protected void onProgressFinished() {

    }

    @Override
    protected String getSourceId() {
        return "assembler";
    }

    @Override
    public void onRareTick(Level pLevel, BlockPos pPos, BlockState pState) {

    }

    @Override
    protected void onSave(CompoundTag pTag) {

    }

    @Override
    protected void onLoad(CompoundTag pTag) {

    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new AssemblerMenu(pContainerId, pPlayerInventory, this, data);
    }
}
