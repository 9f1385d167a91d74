/*
 * Turns erosion blocks in its own chunk into unformed matter and pays for each one in quark
 * concentrate fluid, but only while the six-layer multiblock from pattern1 is valid. On each rare
 * tick it checks that the controller is enabled, has energy, has a valid structure and has tank
 * space. If so, onRareTick sweeps SCANS_PER_UPDATE horizontal layers, calling scanLayer for the Y
 * held in the scanLayer field and then stepping that field down. The field is saved in onSave,
 * read back in onLoad and exposed under DATA_SCAN_LAYER, so the sweep resumes where it stopped.
 */
package net.lanroro.signatureforge.block.entity;

import java.util.ArrayList;
import java.util.List;

import net.lanroro.signatureforge.block.ModBlocks;
import net.lanroro.signatureforge.fluid.ModFluids;
import net.lanroro.signatureforge.screen.menu.ErosionCleanerControllerMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.Nullable;

public class ErosionCleanerControllerBlockEntity extends MechanismStructureBaseBlockEntity {
    public final static int SCANS_PER_UPDATE = 8;

    /**
     * Next Y level to sweep; it starts at the top and moves down, wrapping in onRareTick.
     */
    public int scanLayer = 319;
    /**
     * Index in the shared data map, added on top of the base indices so the menu can read and set
     * scanLayer.
     */
    public final static int DATA_SCAN_LAYER = 12;

    public ErosionCleanerControllerBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(ModBlockEntities.EROSION_CLEANER_CONTROLLER_BE.get(), blockPos, blockState);

    }

    @Override
    protected void setupPatterns() {
        // Six layers of three rows each; every letter used must be in the legend below, and a
        // letter given several blocks accepts any of them, e.g. 'B' takes casing, port, cleaner or
        // glass casing.
        StructurePattern pattern1 = new StructurePattern(
                List.of(
                        List.of(
                            "AAAAAA",
                            "ABBBBA",
                            "AAAAAA"
                        ),
                        List.of(
                            "ABBBBA",
                            "BCCCDB",
                            "ABBBBA"
                        ),
                        List.of(
                            "ABBBBA",
                            "B   CB",
                            "ABBBBA"
                    ),
                        List.of(
                            "AAAAAA",
                            "AEEACA",
                            "AAAAAA"
                    ),
                        List.of(
                            "   ABA",
                            "   BCB",
                            "   ABA"
                     ),
                        List.of(
                            "   AAA",
                            "   AFA",
                            "   AAA"
                        )
                )
        )
        .addToLegend('F', ModBlocks.REACTOR_PART.get())
        .addToLegend('E', ModBlocks.GLASS_MECHANISM_CASING.get(), ModBlocks.MECHANISM_CASING.get())
        .addToLegend('B', ModBlocks.MECHANISM_CASING.get(), ModBlocks.MECHANISM_PORT.get(), ModBlocks.EROSION_CLEANER.get(), ModBlocks.GLASS_MECHANISM_CASING.get())
        .addToLegend('D', ModBlocks.INFOMIUM_BLOCK.get())
        .addToLegend('A', ModBlocks.MECHANISM_FRAME.get())
        .addToLegend('C', ModBlocks.MECHANISM_CONNECTOR.get())
        .setName("erosion_cleaner_lvl1");

        addStructurePattern(pattern1);
    }

    @Override
    protected int getMaxStructureLevel() {
        // Only one pattern is registered, so level 1 is the highest.
        return 1;
    }

    @Override
    protected void setupMechanism() {
        this.initEnergyHandler(BASE_ENERGY_CAPACITY, BASE_ENERGY_CAPACITY, BASE_ENERGY_CAPACITY);
        this.initFluidHandler(BASE_FLUID_CAPACITY);
    }

    @Override
    public void onRareTick(Level pLevel, BlockPos pPos, BlockState pState) {
        super.onRareTick(pLevel, pPos, pState);
        if (!isEnabled()) return;
        // hasEnoughEnergy only needs half the given amount, so with 5000 per tick the sweep runs
        // while 2500 or more is stored; a full tank also stops it, since new fluid would have
        // nowhere to go.
        if (!hasEnoughEnergy(getEnergyPerTickConsumption()) || getFluidAmount() == getFluidCapacity()|| !structureIsValid) return;

        for (int i = 0; i < SCANS_PER_UPDATE; i++) {
            int amount = scanLayer(pLevel, scanLayer);
            if (amount > 0) {
                // Each converted block yields 2 units, e.g. 30 erosion blocks in one layer give
                // 60; the tank keeps only what fits under its capacity.
                this.fill(
                        new FluidStack(
                                ModFluids.QUARK_CONCENTRATE_FLUID.get(),
                                amount * 2
                        ),
                        IFluidHandler.FluidAction.EXECUTE);
                this.m_6596_();
            }
            // Move one layer down; on reaching -64 the sweep restarts at 319, so a full pass takes
            // about 48 rare ticks at 8 layers each.
            scanLayer--;
            if (scanLayer == -64) {
                scanLayer = 319;
            }
        }
    }

    // ============================== \/ \/ \/ DATA \/ \/ \/ ==============================

    @Override
    protected void registerNewDataAccessors() {
        super.registerNewDataAccessors();
        GETTERS.put(DATA_SCAN_LAYER, () -> this.scanLayer);
        SETTERS.put(DATA_SCAN_LAYER, (v) -> this.scanLayer = v);
    }

    @Override
    protected int finalNewDataSize() {
        return super.finalNewDataSize() + 1;
    }

    @Override
    protected void onLoad(CompoundTag pTag) {
        super.onLoad(pTag);
        // Reads the value onSave wrote under the same key, after the base class has loaded its own
        // fields.
        this.scanLayer = pTag.m_128451_("scanLayer");
    }

    @Override
    protected void onSave(CompoundTag pTag) {
        super.onSave(pTag);
        pTag.m_128405_("scanLayer", this.scanLayer);
    }

    private int scanLayer(Level level, int scanY){
        // Bounds of the chunk holding this block entity's position, so one layer covers a 16 by 16
        // square of columns.
        ChunkPos chunkPos = level.m_46865_(this.f_58858_).m_7697_();
        int minX = chunkPos.m_45604_();
        int maxX = chunkPos.m_45608_();
        int minZ = chunkPos.m_45605_();
        int maxZ = chunkPos.m_45609_();

        // Positions are collected first and replaced only after the whole layer has been read, so
        // reading and writing blocks never interleave.
        var toReplace = new ArrayList<BlockPos>();

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                BlockPos pos = new BlockPos(x, scanY, z);
                BlockState state = level.m_8055_(pos);
                if (shouldReplace(state))
                    toReplace.add(pos);
            }
        }

        for (var pos: toReplace)
            level.m_46597_(pos, ModBlocks.UNFORMED_MATTER.get().m_49966_());

        // Count of replaced blocks, at most 256 per layer; zero means onRareTick fills nothing.
        return toReplace.size();
    }

    private static boolean shouldReplace(BlockState state) {
        // Compares only the block type, so every state of the erosion block matches.
        return state.m_60734_() == ModBlocks.EROSION.get();
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu shares this entity and its data container, so the screen sees scanLayer along
        // with the base values.
        return new ErosionCleanerControllerMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    @Override
    public int getEnergyPerTickConsumption() {
        return 5_000;
    }
}
