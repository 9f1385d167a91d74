/*
 * Runs multiblock controllers that check their surroundings against a list of StructurePattern
 * objects, one per structure level, and exchange items, energy and fluid with port blocks found
 * inside the structure. The rare tick rechecks the pattern, picks the highest level whose pattern
 * validates, rescales capacities when that level changes and rebuilds the port list. The normal
 * tick then moves resources through those cached ports, but only while the structure is valid.
 * Subclasses register patterns through addStructurePattern from setupPatterns and report the level
 * count through getMaxStructureLevel.
 */
package net.lanroro.signatureforge.block.entity;

import java.util.ArrayList;
import java.util.List;

import net.lanroro.signatureforge.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.Nullable;

public abstract class MechanismStructureBaseBlockEntity extends MechanismBaseBlockEntity {
        /**
         * Refreshed only on the rare tick, so ports added or removed take effect at the next rare
         * tick.
         */
        private List<MechanismPortBlockEntity> cachedPorts = new ArrayList<>();

    //#region STRUCTURE

        protected int structureLevel = 1;

        /**
         * Index i holds the pattern for level i + 1.
         */
        protected List<StructurePattern> structurePatterns;
        protected List<BlockPos> cachedStructureBlocks = List.of();

        protected boolean structureIsValid;

    //#endregion


    //#region METHODS


        protected abstract void setupPatterns();

        protected final void createPatternList() {
            this.structurePatterns = new ArrayList<>();
        }

    //#endregion

    public MechanismStructureBaseBlockEntity(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState) {
        super(pType, pPos, pBlockState);

        // setupPatterns is called from this constructor, so subclass fields set in the subclass's
        // own constructor are not yet assigned when it runs.
        createPatternList();
        setupPatterns();
    }



    @Override
    public void onTick(Level pLevel, BlockPos pPos, BlockState pState) {

        if (!structureIsValid) return;

        if (proceedPorts()) m_6596_();
    }

    @Override
    public void onRareTick(Level pLevel, BlockPos pPos, BlockState pState) {
        // Rebuilds the pattern list if it is empty, for instance when setupPatterns added nothing
        // at construction time.
        if (structurePatterns.isEmpty()) {
            System.out.println("Patterns empty! Re-initializing...");

            createPatternList();
            setupPatterns();
        }

        // Order matters here. Validity is judged with the level held before this tick's level
        // search, and the cached blocks come from that same pattern. So after tryMoveLevel changes
        // the level, the port list below still uses the previous level's blocks until the next
        // rare tick.
        structureIsValid = structureIsValid();

        StructurePattern pattern = getStructurePattern();
        if (pattern != null) cachedStructureBlocks = pattern.cachedStructureBlocks;

        tryMoveLevel();

        // Each position holding a port block is looked up in the level and cast to the port type.
        cachedPorts = getBlocksInStructure(ModBlocks.MECHANISM_PORT.get()).stream().map(v -> ((MechanismPortBlockEntity)pLevel.m_7702_(v))).toList();
    }



    @Override
    protected void onSave(CompoundTag pTag) {
        pTag.m_128379_("structureIsValid", this.structureIsValid);
        pTag.m_128405_("structureLevel", this.structureLevel);
    }

    @Override
    protected void onLoad(CompoundTag pTag) {
        super.onLoad();
    }


    //#region DATA_ACCESSORS

        public static final int
            // STRUCTURE
            DATA_STRUCTURE_VALID = 10,
            DATA_STRUCTURE_LEVEL = 11;


        @Override
        protected void registerNewDataAccessors() {
            super.registerNewDataAccessors();

            // Indices 10 and 11 extend the parent's accessor table, with validity sent as 1 or 0,
            // and finalNewDataSize grows by 2 to cover them.
            GETTERS.put(DATA_STRUCTURE_VALID, () -> structureIsValid ? 1 : 0);
            GETTERS.put(DATA_STRUCTURE_LEVEL, () -> structureLevel);
        }

        @Override
        protected int finalNewDataSize() {
            return super.finalNewDataSize()
                    + 2;
        }

    //#endregion


    //#region STRUCTURE METHODS

        protected final void addStructurePattern(StructurePattern structurePattern) {

            this.structurePatterns.add(structurePattern);
        }

        protected final StructurePattern getStructurePattern() {

            if (structurePatterns.isEmpty()) return null;

            // Levels are 1-based: level 1 maps to index 0, and a level of 0 or one beyond the list
            // size yields null.
            if (structureLevel < 1 || structureLevel > structurePatterns.size())
                return null;

            return structurePatterns.get(this.structureLevel - 1);
        }


        // Structure validity check.
        private boolean structureIsValid() {
            if (structurePatterns.isEmpty()) return false;

            StructurePattern pattern = getStructurePattern();

            return pattern.validateStructure(this.f_58858_, this.f_58857_);
        }

        // Try move structure level.
        private void tryMoveLevel() {
            if (this.structurePatterns.isEmpty()) return;

            boolean result = false;

            // Scans every level upward and overwrites structureLevel on each valid pattern, so the
            // highest valid level wins. For example, with levels 1 and 2 valid out of 3, the level
            // ends at 2. If none validates, the level is left unchanged.
            for (int i = 1; i <= getMaxStructureLevel(); i++) {
                StructurePattern pattern = structurePatterns.get(i - 1);

                if (pattern.validateStructure(this.f_58858_, this.f_58857_))
                    if (structureLevel != i) {
                        structureLevel = i;
                        result = true;
                    }
            }

            if (result) onLevelMoved();
        }

        // Level-moving logic. (this method should be overridden if needed)
        protected void onLevelMoved() {
            // Energy is read before the handler is rebuilt, then given back capped at the new
            // capacity. Moving from level 2 down to 1 keeps at most BASE_ENERGY_CAPACITY of what
            // was stored.
            int finalEnergyCapacity = BASE_ENERGY_CAPACITY * getLevelMultiplier();
            int energyStored = this.getEnergy();
            this.reinitEnergyHandler(finalEnergyCapacity, finalEnergyCapacity, finalEnergyCapacity);

            if (energyStored > 0) giftEnergy(Math.min(energyStored, finalEnergyCapacity));

            if (this.hasTank()) {
                int finalFluidCapacity = BASE_FLUID_CAPACITY * getLevelMultiplier();
                // The stored fluid is captured before the tank is rebuilt with the same fluid
                // predicate, then filled back in.
                FluidStack stored = getFluidStack();
                this.reinitFluidHandler(finalFluidCapacity, getFluidPredicate());

                if (stored.getAmount() > 0) this.fill(stored, IFluidHandler.FluidAction.EXECUTE);
            }

            m_6596_();
        }

        // Capacity multiplier: structure level squared.
        protected int getLevelMultiplier() {
            // Level 1 gives 1, level 2 gives 4 and level 3 gives 9.
            return (int) Math.pow(this.structureLevel, 2);
        }

        // Check using the cached blocks.
        protected final boolean hasBlockInStructure(Block block) {
            return this.getBlockInStructure(block) != null;
        }

        protected final BlockPos getBlockInStructure(Block block) {
            if (cachedStructureBlocks.isEmpty()) return null;

            // Returns the first cached position whose current block is the given block, checking
            // in pattern order; positions are skipped while the level is null.
            for (BlockPos current : cachedStructureBlocks) {
                if (this.f_58857_ == null) continue;
                Block currentBlock = this.f_58857_.m_8055_(current).m_60734_();

                if (currentBlock == block) return current;
            }

            return null;
        }

        protected final List<BlockPos> getBlocksInStructure(Block block) {
            if (cachedStructureBlocks.isEmpty()) return List.of();
            List<BlockPos> blocks = new ArrayList<>();

            for (BlockPos current : cachedStructureBlocks) {
                if (this.f_58857_ == null) continue;
                Block currentBlock = this.f_58857_.m_8055_(current).m_60734_();

                if (currentBlock == block) blocks.add(current);
            }

            return blocks;
        }

        protected abstract int getMaxStructureLevel();

    //#endregion


    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return null;
    }


    /**
     * Processes ports in cache order. Returns true when any energy, item or fluid moved through an
     * input port, or any fluid moved through an output port, which makes onTick mark the
     * controller changed.
     */
    private boolean proceedPorts() {
        boolean result = false;

        for (MechanismPortBlockEntity port : cachedPorts) {
            if (port.isInput()) {
                if (this.hasEnergyHandler() && !this.energyIsFull() && port.hasEnergy()) {
                    // Moves the smaller of free space and the port's stored energy. With 1000 max,
                    // 900 stored and 300 in the port, 100 moves.
                    int energyDiff = this.getMaxEnergy() - this.getEnergy();
                    int totalEnergyTransaction = Math.min(energyDiff, port.getEnergy());
                    giftEnergy(totalEnergyTransaction);
                    port.consumeEnergy(totalEnergyTransaction);

                    result = true;
                }

                if (this.hasItemHandler())
                    if (port.hasItem(0))
                        if (getInputItemStack(0).m_41619_() || this.itemInInputIs(0, port.getItemStack(0).m_41720_())) {
                            // Fills input slot 0 up to 64 items. For example, 40 held and 30 in
                            // the port moves 24. The port loses only what the slot took.
                            int held = getInputItemStack(0).m_41613_();
                            int countDiff = 64 - held;
                            int totalItemsTransaction = Math.min(countDiff, port.getItemStack(0).m_41613_());
                            var moved = port.getItemStack(0).m_41777_();
                            moved.m_41764_(totalItemsTransaction);
                            putItemToInput(0, moved);
                            port.takeItemFromSlot(0, getInputItemStack(0).m_41613_() - held);

                            result = true;
                        }

                if (this.hasTank())
                    if (port.getFluidTank() != null && !port.isFluidTankEmpty()) {
                        // Simulates first so the port is drained only by what the controller can
                        // accept, then fills with exactly what was drained.
                        int canAccept = this.fill(port.getFluidStack(), IFluidHandler.FluidAction.SIMULATE);
                        if (canAccept > 0) {
                            FluidStack drained = port.drain(canAccept, IFluidHandler.FluidAction.EXECUTE);
                            if (!drained.isEmpty()) {
                                this.fill(drained, IFluidHandler.FluidAction.EXECUTE);
                                result = true;
                            }
                        }
                    }
            } else {
                if (this.hasItemHandler())
                    if (!port.hasItem(0) || (port.hasItem(0) && this.itemInInputIs(0, port.getItemStack(0).m_41720_())))
                        port.pushItem(this.getOutputItemStack(0));

                if (this.hasTank())
                    if (!this.isFluidTankEmpty() && port.getFluidTank() != null) {
                        // Mirrors the input fluid path: simulate the port's fill, drain that much
                        // from the controller, and fill the port with what was drained.
                        int canPush = port.fill(this.getFluidStack(), IFluidHandler.FluidAction.SIMULATE);

                        if (canPush > 0) {
                            FluidStack drained = this.drain(canPush, IFluidHandler.FluidAction.EXECUTE);
                            if (!drained.isEmpty()) {
                                port.fill(drained, IFluidHandler.FluidAction.EXECUTE);
                                result = true;
                            }
                        }
                    }
            }
        }

        return result;
    }
}
