/*
 * Recipe machine with two input slots and one output slot, powered from an energy buffer. Recipe
 * handling comes from the parent class. Its hooks for progress, rare ticks and extra save data are
 * empty here, so it adds only slots, a source id and a power draw.
 */
package net.lanroro.signatureforge.block.entity;

import net.lanroro.signatureforge.screen.menu.FormerMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class FormerBlockEntity extends MechanismRecipeProviderBlockEntity {

    public FormerBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(ModBlockEntities.FORMER_BE.get(), blockPos, blockState);
    }

    @Override
    protected void setupMechanism() {
        this.createSlots(SlotType.INPUT, 2);
        this.createSlots(SlotType.OUTPUT, 1);
        this.initItemHandler();
        // Capacity, max receive and max extract are all 100,000.
        this.initEnergyHandler(BASE_ENERGY_CAPACITY, BASE_ENERGY_CAPACITY, BASE_ENERGY_CAPACITY);
    }

    @Override
    protected void onProgressUpdated() { }

    @Override
    protected void onProgressFinished() { }

    @Override
    protected String getSourceId() { return "former"; }

    @Override
    public void onRareTick(Level pLevel, BlockPos pPos, BlockState pState) { }

    @Override
    protected void onSave(CompoundTag pTag) { }

    @Override
    protected void onLoad(CompoundTag pTag) { }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new FormerMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    /**
     * Scales 300 by getEfficiency and truncates, e.g. 1.5 gives 450 and 0.75 gives 225; the base
     * half rule then needs 225 or 112 stored.
     */
    @Override
    public int getEnergyPerTickConsumption() { return (int)(300.0F * getEfficiency()); }
}
