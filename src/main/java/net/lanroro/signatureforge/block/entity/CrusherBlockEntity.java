/*
 * Configures a crusher machine with one input slot and two output slots, an energy buffer and a
 * per-tick energy cost. It ties it to its menu through the shared data object and the source id
 * "crusher". Its progress, rare-tick and save and load hooks are empty, so it adds no behaviour of
 * its own.
 */
package net.lanroro.signatureforge.block.entity;

import net.lanroro.signatureforge.screen.menu.CrusherMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class CrusherBlockEntity extends MechanismRecipeProviderBlockEntity {
    public CrusherBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.CRUSHER_BE.get(), pPos, pBlockState);
    }

    @Override
    protected void setupMechanism() {
        createSlots(SlotType.INPUT, 1);
        // Created after the input, so output indices 0 and 1 are handler slots 1 and 2.
        createSlots(SlotType.OUTPUT, 2);
        initItemHandler();
        initEnergyHandler(BASE_ENERGY_CAPACITY, BASE_ENERGY_CAPACITY, BASE_ENERGY_CAPACITY);
    }

    @Override
    public int getEnergyPerTickConsumption() {
        // With efficiency fixed at 1 in the base class, this draws 200 per tick.
        return (int)(200 * this.getEfficiency());
    }

    @Override
    protected void onProgressUpdated() {

    }

    @Override
    protected void onProgressFinished() {

    }

    @Override
    protected String getSourceId() {
        return "crusher";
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
        return new CrusherMenu(pContainerId, pPlayerInventory, this, this.data);
    }
}
