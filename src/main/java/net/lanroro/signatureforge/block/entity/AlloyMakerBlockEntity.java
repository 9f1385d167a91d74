/*
 * Runs an alloying machine with three inputs and one output. Each server tick it checks the
 * machine is enabled and finds an AlloyMakerRecipe matching the slots. If the first output slot
 * has room, it advances progress by the recipe's hardness and draws energy. When progress finishes
 * it takes the inputs, fills the output and resets. Losing the recipe resets progress.
 */
package net.lanroro.signatureforge.block.entity;

import java.util.Optional;

import net.lanroro.signatureforge.recipe.AlloyMakerRecipe;
import net.lanroro.signatureforge.screen.menu.AlloyMakerMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class AlloyMakerBlockEntity extends MechanismBaseBlockEntity {
    public AlloyMakerBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.ALLOY_MAKER_BE.get(), pPos, pBlockState);
    }

    @Override
    protected void setupMechanism() {
        // Standard configuration for Alloy Makers
        createSlots(SlotType.INPUT, 3); // Two ingredients + one catalysator
        createSlots(SlotType.OUTPUT, 1);
        initItemHandler();
        initEnergyHandler(BASE_ENERGY_CAPACITY, BASE_ENERGY_CAPACITY, BASE_ENERGY_CAPACITY);
    }

    @Override
    protected void registerNewDataAccessors() {
        super.registerNewDataAccessors();
    }

    @Override
    public void onTick(Level pLevel, BlockPos pPos, BlockState pState) {

        // Check if machine is enabled before processing
        if (!isEnabled()) {
            return;
        }

        // The recipe and output room are rechecked every tick, so removing an ingredient or
        // filling the output falls to the else branch and discards partial progress.
        if(hasRecipe()) {

            // Progress advances by the hardness each tick, for example by 3 per tick for hardness
            // 3.
            increaseProgress(getRecipeHardness());
            consumeEnergyByProcess();

            if(hasProgressFinished()) {
                craftItem();
                resetProgress();
                this.m_6596_();
            }
        } else {
            resetProgress();
        }
    }

    // ============= CORE CRAFTING LOGIC =============

    private void craftItem() {
        Optional<AlloyMakerRecipe> recipe = getCurrentRecipe();
        ItemStack result = recipe.get().m_8043_(null);

        // Input 1 is only consumed when the recipe declares a catalysator; inputs 0 and 2 each
        // lose one item on every craft.
        takeItemFromInput(0, 1);
        if (recipe.get().hasCatalysator()) takeItemFromInput(1, 1);
        takeItemFromInput(2, 1);

        putItemToOutput(0, result.m_41720_(), result.m_41613_());
    }

    // ============= RECIPE LOGIC =============

    private boolean hasRecipe() {
        Optional<AlloyMakerRecipe> recipe = getCurrentRecipe();

        if(recipe.isEmpty()) {
            return false;
        }
        ItemStack result = recipe.get().m_8043_(this.f_58857_.m_9598_());

        // Only the first output slot is checked. It must be empty, or hold the same item with room
        // for the full result count.
        return canPutInOutput(0, result.m_41720_(), result.m_41613_());
    }

    private int getRecipeHardness() {
        Optional<AlloyMakerRecipe> recipe = getCurrentRecipe();
        // Falls back to 1 when no recipe matches.
        return recipe.map(AlloyMakerRecipe::getHardness).orElse(1);
    }

    private Optional<AlloyMakerRecipe> getCurrentRecipe() {
        // Copies every handler slot, the output included, into a temporary container so the
        // level's recipe lookup can match against it.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for(int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, this.getItemStack(i));
        }

        return this.f_58857_.m_7465_().m_44015_(AlloyMakerRecipe.Type.INSTANCE, inventory, this.f_58857_);
    }

    // ============= ABSTRACT METHOD IMPLEMENTATIONS =============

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
    public int getEnergyPerTickConsumption() {
        // getEfficiency is fixed at 1 in the base class, so this draws 150 per tick.
        return (int)(150 * this.getEfficiency());
    }

    // ============= MENU PROVIDER =============

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new AlloyMakerMenu(pContainerId, pPlayerInventory, this, this.data);
    }
}
