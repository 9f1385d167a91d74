/*
 * Configures a charger machine with one input slot and one output slot, an energy buffer and a
 * per-tick energy cost. It ties it to its menu through the shared data object and the source id
 * "charger". Its progress, rare-tick and save and load hooks are empty, so it adds no behaviour of
 * its own.
 */
package net.lanroro.signatureforge.block.entity;

import net.lanroro.signatureforge.screen.menu.ChargerMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ChargerBlockEntity extends MechanismRecipeProviderBlockEntity {
    public ChargerBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.CHARGER_BE.get(), pPos, pBlockState);
    }

    @Override
    public int getEnergyPerTickConsumption() {
        // With efficiency fixed at 1 in the base class, this draws 250 per tick.
        return (int)(250 * this.getEfficiency());
    }

    @Override
    protected void setupMechanism() {
        createSlots(SlotType.INPUT, 1);
        // Created after the input, so the output is handler slot 1.
        createSlots(SlotType.OUTPUT, 1);
        initItemHandler();
        initEnergyHandler(BASE_ENERGY_CAPACITY, BASE_ENERGY_CAPACITY, BASE_ENERGY_CAPACITY);
    }

    @Override
    protected String getSourceId() {
        return "charger";
    }

    @Override
    protected void onProgressUpdated() {

    }

    @Override
    protected void onProgressFinished() {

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
        return new ChargerMenu(pContainerId, pPlayerInventory, this, this.data);
    }
}
