/*
 * Drives recipe-based machines. Each tick, while enabled, it looks up the SimpleRecipe matching
 * the current item slots and this machine's source id, adds progress and spends energy. When
 * progress completes, it removes the recipe's ingredients and places its results. Subclasses
 * supply the source id, the slot and handler setup, the progress hooks and persistence, and recipe
 * lookup copies the item handler into a temporary container for the recipe manager.
 */
package net.lanroro.signatureforge.block.entity;

import java.util.List;
import java.util.Optional;

import net.lanroro.signatureforge.recipe.SimpleRecipe;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class MechanismRecipeProviderBlockEntity extends MechanismBaseBlockEntity {
    public MechanismRecipeProviderBlockEntity(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState) {
        super(pType, pPos, pBlockState);
    }

    @Override
    protected abstract void setupMechanism();

    @Override
    public void onTick(Level pLevel, BlockPos pPos, BlockState pState) {
        if (!isEnabled()) return;

        // Losing the recipe, a source mismatch or a full output all reset progress, so a partly
        // done craft does not carry over to a different input.
        if (hasRecipe()){
            // Increase progress.
            increaseProgress(getRecipeHardness());
            onProgressUpdated();

            consumeEnergyByProcess();


            // The finish hook runs before crafting, and progress is reset afterwards, so the next
            // recipe starts from zero.
            if (hasProgressFinished()) {
                onProgressFinished();
                craftItem();
                resetProgress();

                m_6596_();
            }
        } else {
            resetProgress();
        }
    }

    protected abstract void onProgressUpdated();
    protected abstract void onProgressFinished();



    /**
     * Calls get() without checking, relying on onTick reaching here only after hasRecipe found a
     * recipe in the same tick.
     */
    protected void craftItem() {
        Optional<SimpleRecipe> recipe = getCurrentRecipe();
        List<ItemStack> result = recipe.get().getResultItems();

        takeFromInput(recipe.get().m_7527_());
        putToOutput(result);
    }

    // Checks for a matching recipe from this source and room in the output.
    protected final boolean hasRecipe() {
        Optional<SimpleRecipe> recipe = getCurrentRecipe();

        if (recipe.isEmpty()) return false;

        if (!recipe.get().sourceIsValid(this.getSourceId())) {
            System.out.println(
                    "Invalid recipe source " + this.getSourceId() +
                    " required: " + recipe.get().getSourceId() + "!");

            return false;
        }

        List<ItemStack> result = recipe.get().getResultItems();

        return canPutInOutput(result);
    }

    // Progress added per tick for the current recipe.
    protected final int getRecipeHardness() {
        Optional<SimpleRecipe> recipe = getCurrentRecipe();
        // Falls back to 1 when no recipe matches, so progress still moves by one per tick.
        return recipe.map(SimpleRecipe::getHardness).orElse(1);
    }

    // Gets the current recipe, or nothing.
    protected final Optional<SimpleRecipe> getCurrentRecipe() {
        // Returns the first match in list order whose source accepts this machine's id, so when
        // several recipes match, the later ones are never used.
        for (SimpleRecipe recipe : getCurrentRecipes())
            if (recipe.sourceIsValid(this.getSourceId()))
                return Optional.of(recipe);

        return Optional.empty();
    }

    protected final List<SimpleRecipe> getCurrentRecipes() {
        // The container gets one slot per handler slot, with stacks copied by index. The lookup
        // reads the level, so this needs the block entity to be placed in a level.
        SimpleContainer inventory = new SimpleContainer(this.itemHandler.getSlots());

        for (int i = 0; i < this.itemHandler.getSlots(); i++)
            inventory.m_6836_(i, this.getItemStack(i));

        return this.f_58857_.m_7465_().m_44056_(SimpleRecipe.Type.INSTANCE, inventory, this.f_58857_);
    }


    protected abstract String getSourceId();


    @Override
    public abstract void onRareTick(Level pLevel, BlockPos pPos, BlockState pState);

    @Override
    protected abstract void onSave(CompoundTag pTag);
    @Override
    protected abstract void onLoad(CompoundTag pTag);

    public abstract @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer);
}
