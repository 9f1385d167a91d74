/*
 * Runs a forge built as a block structure that puts SignatureItem.getOriginalStack of a signature
 * into its output, using energy and one accepted fluid. While it is enabled and the structure,
 * fluid, energy, a signature input and a free output are all in place, each tick adds progress
 * that grows with the square root of the signature's cost and shrinks with level. Finishing adds a
 * quarter of the cost to erosion. Erosion is saved with the block and sent to the menu, decays by
 * one when a game-rule-driven roll passes, and once it reaches a level-scaled limit the controller
 * calls explode. The level multiplier is structureLevel to the fourth power, so level 2 scales
 * energy, fluid capacity, erosion limit and the eroded cube by 16 over level 1.
 */
package net.lanroro.signatureforge.block.entity;

import java.util.List;

import net.lanroro.signatureforge.ModGameRules;
import net.lanroro.signatureforge.SignatureForgeMod;
import net.lanroro.signatureforge.block.ModBlocks;
import net.lanroro.signatureforge.fluid.ModFluids;
import net.lanroro.signatureforge.item.ModItems;
import net.lanroro.signatureforge.item.custom.SignatureItem;
import net.lanroro.signatureforge.screen.menu.SignatureForgeControllerMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class SignatureForgeControllerBlockEntity extends MechanismStructureBaseBlockEntity {
    /**
     * Grows by a quarter of each completed cost and falls by at most one per tick in decayErosion,
     * never below zero there. It is stored under the "erosion" key and can be written from the
     * menu through SETTERS.
     */
    private int erosion = 0;
    /**
     * Limit at multiplier 1; getMaxErosion scales it, giving 3000 at level 1 and 48,000 at level
     * 2.
     */
    private static final int MAX_EROSION = 3000;
    public static final int EROSION_CLEAR_BASE_CHANCE = 5;
    /**
     * Full edge length of the eroded cube before scaling; explode multiplies it by the level
     * multiplier and then halves it.
     */
    public static final int EXPLOSION_EROSION_RANGE = 10;
    /**
     * Passed to SignatureForgeMod.isInPercent once for every position in the eroded cube.
     */
    public static final int EXPLOSION_ERODE_BLOCK_CHANCE = 10;
    /**
     * Indices in the menu data container that registerNewDataAccessors fills; finalNewDataSize
     * adds room for these three.
     */
    public static final int DATA_CURRENT_COST = 12;
    public static final int DATA_EROSION = 13;
    public static final int DATA_MAX_EROSION = 14;

    public SignatureForgeControllerBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.SIGNATURE_FORGE_CONTROLLER_BE.get(), pPos, pBlockState);
    }

    /**
     * The menu gets this block entity and the data container whose extra indices carry cost and
     * erosion to the screen.
     */
    @Override
    public @Nullable AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return new SignatureForgeControllerMenu(containerId, playerInventory, this, data);
    }

    /**
     * The energy handler gets 200,000 for each of its three arguments. The fluid handler accepts
     * only fluid whose getFluid() is QUARK_CONCENTRATE_FLUID.
     */
    @Override
    protected void setupMechanism() {
        createSlots(SlotType.INPUT, 1);
        createSlots(SlotType.OUTPUT, 1);

        initItemHandler();
        initEnergyHandler(200_000, 200_000, 200_000);
        initFluidHandler(BASE_FLUID_CAPACITY, v -> v.getFluid() == ModFluids.QUARK_CONCENTRATE_FLUID.get());
    }

    @Override
    protected void onLevelMoved() {
        super.onLevelMoved();
    }

    /**
     * Two, matching the two patterns in setupPatterns; through getLevelMultiplier these give
     * multipliers 1 and 16.
     */
    @Override
    protected int getMaxStructureLevel() {
        return 2;
    }

    /**
     * Both levels are cubes, 7 and 9 blocks wide, with a frame ('A') and hard-casing ('B') shell
     * and 'D' wall spots that list glass casing, casing, port and the forge block. Level 1 puts a
     * single core ('E') at the centre. Level 2 replaces it with a 3×3×3 block alternating cores
     * and REACTOR_PART ('F'): 14 cores at the corners and face centres, and 13 reactor parts
     * including the centre.
     */
    @Override
    protected void setupPatterns() {
        StructurePattern level1Pattern = new StructurePattern(
                List.of(
                        List.of(
                                " AAAAA ",
                                "AABABAA",
                                "ABBABBA",
                                "AAAAAAA",
                                "ABBABBA",
                                "AABABAA",
                                " AAAAA "
                        ),
                        List.of(
                                " ABBBA ",
                                "AB C BA",
                                "B  C  B",
                                "BCCACCB",
                                "B  C  B",
                                "AB C BA",
                                " ABBBA "
                        ),
                        List.of(
                                " ABDBA ",
                                "AB   BA",
                                "B     B",
                                "D  A  D",
                                "B     B",
                                "AB   BA",
                                " ABDBA "
                        ),
                        List.of(
                                " ABDBA ",
                                "AB   BA",
                                "B     B",
                                "D  E  D",
                                "B     B",
                                "AB   BA",
                                " ABDBA "
                        ),
                        List.of(
                                " ABDBA ",
                                "AB   BA",
                                "B     B",
                                "D  A  D",
                                "B     B",
                                "AB   BA",
                                " ABDBA "
                        ),
                        List.of(
                                " ABBBA ",
                                "AB C BA",
                                "B  C  B",
                                "BCCACCB",
                                "B  C  B",
                                "AB C BA",
                                " ABBBA "
                        ),
                        List.of(
                                " AAAAA ",
                                "AABABAA",
                                "ABBABBA",
                                "AAAAAAA",
                                "ABBABBA",
                                "AABABAA",
                                " AAAAA "
                        )
                )
        )
                .addToLegend('E', ModBlocks.SIGNATURE_FORGE_CORE.get())
                .addToLegend('D', ModBlocks.GLASS_MECHANISM_CASING.get(), ModBlocks.MECHANISM_CASING.get(), ModBlocks.MECHANISM_PORT.get(), ModBlocks.SIGNATURE_FORGE.get())
                .addToLegend('A', ModBlocks.MECHANISM_FRAME.get())
                .addToLegend('B', ModBlocks.HARD_MECHANISM_CASING.get())
                .addToLegend('C', ModBlocks.MECHANISM_CONNECTOR.get())
                .setName("signature_forge_lvl1");
        addStructurePattern(level1Pattern);

        StructurePattern level2Pattern = new StructurePattern(
                List.of(
                        List.of(
                                " AAAAAAA ",
                                "AABBABBAA",
                                "ABBBABBBA",
                                "ABBAAABBA",
                                "AAAAAAAAA",
                                "ABBAAABBA",
                                "ABBBABBBA",
                                "AABBABBAA",
                                " AAAAAAA "
                        ),
                        List.of(
                                " ABBBBBA ",
                                "AB  C  BA",
                                "B   C   B",
                                "B  ACA  B",
                                "BCCCACCCB",
                                "B  ACA  B",
                                "B   C   B",
                                "AB  C  BA",
                                " ABBBBBA "
                        ),
                        List.of(
                                " ABDDDBA ",
                                "AB     BA",
                                "B       B",
                                "D  A A  D",
                                "D   A   D",
                                "D  A A  D",
                                "B       B",
                                "AB     BA",
                                " ABDDDBA "
                        ),
                        List.of(
                                " ABDDDBA ",
                                "AB     BA",
                                "B       B",
                                "D  EFE  D",
                                "D  FEF  D",
                                "D  EFE  D",
                                "B       B",
                                "AB     BA",
                                " ABDDDBA "
                        ),
                        List.of(
                                " ABDDDBA ",
                                "AB     BA",
                                "B       B",
                                "D  FEF  D",
                                "D  EFE  D",
                                "D  FEF  D",
                                "B       B",
                                "AB     BA",
                                " ABDDDBA "
                        ),
                        List.of(
                                " ABDDDBA ",
                                "AB     BA",
                                "B       B",
                                "D  EFE  D",
                                "D  FEF  D",
                                "D  EFE  D",
                                "B       B",
                                "AB     BA",
                                " ABDDDBA "
                        ),
                        List.of(
                                " ABDDDBA ",
                                "AB     BA",
                                "B       B",
                                "D  A A  D",
                                "D   A   D",
                                "D  A A  D",
                                "B       B",
                                "AB     BA",
                                " ABDDDBA "
                        ),
                        List.of(
                                " ABBBBBA ",
                                "AB  C  BA",
                                "B   C   B",
                                "B  ACA  B",
                                "BCCCACCCB",
                                "B  ACA  B",
                                "B   C   B",
                                "AB  C  BA",
                                " ABBBBBA "
                        ),
                        List.of(
                                " AAAAAAA ",
                                "AABBABBAA",
                                "ABBBABBBA",
                                "ABBAAABBA",
                                "AAAAAAAAA",
                                "ABBAAABBA",
                                "ABBBABBBA",
                                "AABBABBAA",
                                " AAAAAAA "
                        )
                )
        )
                .addToLegend('F', ModBlocks.REACTOR_PART.get())
                .addToLegend('E', ModBlocks.SIGNATURE_FORGE_CORE.get())
                .addToLegend('D', ModBlocks.GLASS_MECHANISM_CASING.get(), ModBlocks.MECHANISM_CASING.get(), ModBlocks.SIGNATURE_FORGE.get(), ModBlocks.MECHANISM_PORT.get())
                .addToLegend('A', ModBlocks.MECHANISM_FRAME.get())
                .addToLegend('B', ModBlocks.HARD_MECHANISM_CASING.get())
                .addToLegend('C', ModBlocks.MECHANISM_CONNECTOR.get())
                .setName("signature_forge_lvl2");
        addStructurePattern(level2Pattern);
    }

    @Override
    public void onTick(Level level, BlockPos pos, BlockState state) {
        // Erosion decay runs on every tick, ahead of the enabled check, so a disabled forge still
        // sheds erosion. The explosion check further down is reached only while enabled.
        super.onTick(level, pos, state);

        if (SignatureForgeMod.isInPercent(
                level.m_46469_().m_46215_(ModGameRules.SF_EROSION_CLEAR_CHANCE)
        )) {
            decayErosion();
        }

        if (!this.isEnabled()) {
            return;
        }

        if (this.hasEnoughFluid() &&
                this.hasRecipe() &&
                this.hasEnoughEnergy(this.getEnergyPerTickConsumption()) &&
                this.structureIsValid
        ) {
            // The step per tick is sqrt(cost) divided by the level multiplier, capped at 500 and
            // truncated to int. Example: cost 400 gives 20 at level 1, and at level 2 gives 20/16
            // = 1.25, truncated to 1. A cost of 1,000,000 gives 1000, which is capped to 500.
            this.increaseProgress(
                    (int)Math.min(
                        Math.sqrt(this.getCurrentCost()) / this.getLevelMultiplier(),
                        500
                    )
            );
            // Energy and fluid are taken on every working tick. getFluidConsumption derives from
            // the same cost, so a cost of 400 takes 40 fluid per tick.
            this.consumeEnergyByProcess();
            this.consumeFluidByProcess();
            this.m_6596_();

            if (this.hasProgressFinished()) {
                this.assemble();
                this.resetProgress();
            }
        } else {
            // Any failed condition drops all progress, including a tick where the output is still
            // holding the previous result.
            this.resetProgress();
        }

        // Checked after the work step, so erosion added by assemble on this same tick can trigger
        // the explosion at once.
        if (this.isEroded()) {
            this.explode();
        }
    }

    /**
     * Lowers erosion by one, holding at zero so decay never drives the counter negative.
     */
    private void decayErosion() {
        if (this.erosion == 0) {
            return;
        }

        this.erosion--;
    }

    /**
     * Compares against the level-scaled limit: at level 2, erosion must reach 48,000 rather than
     * 3000.
     */
    private boolean isEroded() {
        return this.erosion >= this.getMaxErosion();
    }

    /**
     * Returns early when f_58857_ is null or the SF_EXPLOSION game rule is off. Otherwise it calls
     * m_255391_ with the position's three coordinates, 20.0f, true and ExplosionInteraction.BLOCK,
     * then walks a cube around the controller.
     */
    private void explode() {
        if (this.f_58857_ == null) {
            return;
        }

        if (!this.f_58857_.m_46469_().m_46207_(ModGameRules.SF_EXPLOSION)) {
            return;
        }

        this.f_58857_.m_255391_(
                null,
                this.f_58858_.m_123341_(),
                this.f_58858_.m_123342_(),
                this.f_58858_.m_123343_(),
                20.0f,
                true,
                Level.ExplosionInteraction.BLOCK
        );

        // Randomly turn non-air blocks around the controller into erosion
        int HALF_EE_RANGE = EXPLOSION_EROSION_RANGE * this.getLevelMultiplier() / 2;
        // Half-range is EXPLOSION_EROSION_RANGE times the multiplier, halved with integer
        // division. At level 1, 10·1/2 = 5 gives an 11-block cube of 1,331 positions. At level 2,
        // 10·16/2 = 80 gives 161 blocks per side, or 4,173,281 positions.
        final BlockPos centerPos = this.f_58858_;
        for (int x = -HALF_EE_RANGE; x <= HALF_EE_RANGE; x++) {
            for (int y = -HALF_EE_RANGE; y <= HALF_EE_RANGE; y++) {
                for (int z = -HALF_EE_RANGE; z <= HALF_EE_RANGE; z++) {
                    // Each position rolls isInPercent on its own, and the block state is only
                    // looked up for positions that pass.
                    if (SignatureForgeMod.isInPercent(EXPLOSION_ERODE_BLOCK_CHANCE)) {
                        final BlockPos targetPos = centerPos.m_7918_(x, y, z);
                        // Positions whose state returns true from m_60795_ are left alone; every
                        // other passing position becomes the EROSION block's default state.
                        if (!this.f_58857_.m_8055_(targetPos).m_60795_()) {
                            this.f_58857_.m_7731_(targetPos, ModBlocks.EROSION.get().m_49966_(), 3);
                        }
                    }
                }
            }
        }
    }

    /**
     * Erosion is added before putItemToOutput because getCurrentCost returns 0 once hasRecipe
     * fails, and hasRecipe needs a free output. Once the output is filled, the cost would read as
     * 0. Example: cost 400 adds 100, while cost 3 adds 0 after truncation.
     */
    private void assemble() {
        ItemStack result = SignatureItem.getOriginalStack(
                this.getInputItemStack(0)
        );
        this.erosion += (int)(this.getCurrentCost() * 0.25);
        this.putItemToOutput(0, result);
    }

    /**
     * Only a ModItems.SIGNATURE item in input slot 0 counts, and only while the output is free;
     * the same check gates getCurrentCost.
     */
    private boolean hasRecipe() {
        final Item itemInInputSlot = this.getInputItemStack(0).m_41720_();
        boolean hasAssembleTarget = itemInInputSlot == ModItems.SIGNATURE.get();

        return hasAssembleTarget && this.outputIsFree();
    }

    /**
     * Returns 0 whenever hasRecipe is false, so the menu shows 0 and getFluidConsumption is 0
     * while the output is occupied or the input holds no signature. Otherwise it reads
     * SignatureItem.getCost from the input stack.
     */
    private double getCurrentCost() {
        if (!this.hasRecipe()) {
            return 0;
        }
        return SignatureItem.getCost(this.getInputItemStack(0));
    }

    /**
     * Adds read access to cost, erosion and max erosion under indices 12 to 14; only erosion gets
     * a setter. Example: a cost of 12.345 reaches the menu as 1234.
     */
    @Override
    protected void registerNewDataAccessors() {
        super.registerNewDataAccessors();
        // The cost goes to the menu in hundredths, as the screen reads it.
        GETTERS.put(DATA_CURRENT_COST, () -> (int)(this.getCurrentCost() * 100));
        GETTERS.put(DATA_EROSION, () -> this.erosion);
        GETTERS.put(DATA_MAX_EROSION, this::getMaxErosion);
        SETTERS.put(DATA_EROSION, v -> this.erosion = v);
    }

    /**
     * Restores erosion from the same "erosion" key that onSave writes, after the base class has
     * handled the tag.
     */
    @Override
    protected void onLoad(CompoundTag tag) {
        super.onLoad(tag);
        this.erosion = tag.m_128451_("erosion");
    }

    @Override
    protected void onSave(CompoundTag tag) {
        super.onSave(tag);
        tag.m_128405_("erosion", this.erosion);
    }

    /**
     * 25,000 per tick at level 1 and 400,000 at level 2, since getLevelMultiplier returns 1 or 16.
     */
    @Override
    public int getEnergyPerTickConsumption() {
        return 25_000 * this.getLevelMultiplier();
    }

    /**
     * A tenth of the current cost, truncated: cost 400 takes 40 and cost 9 takes 0. With no recipe
     * the cost is 0, so nothing is taken.
     */
    @Override
    public int getFluidConsumption() {
        return (int) (this.getCurrentCost() * 0.1f);
    }

    /**
     * Grows with the multiplier: BASE_FLUID_CAPACITY at level 1 and sixteen times that at level 2.
     */
    @Override
    public int getFluidCapacity() {
        return BASE_FLUID_CAPACITY * this.getLevelMultiplier();
    }

    /**
     * structureLevel to the fourth power via Math.pow, cast back to int: level 1 gives 1 and level
     * 2 gives 16. Energy use, fluid capacity, erosion limit, progress step and eroded cube in this
     * class all scale by this result.
     */
    @Override
    protected int getLevelMultiplier() {
        return (int) Math.pow(this.structureLevel, 4);
    }

    /**
     * Three more entries than the base class, one each for DATA_CURRENT_COST, DATA_EROSION and
     * DATA_MAX_EROSION.
     */
    @Override
    protected int finalNewDataSize() {
        return super.finalNewDataSize() + 3;
    }

    /**
     * Both isEroded and the DATA_MAX_EROSION menu entry read this value, so the screen shows the
     * same limit that triggers explode.
     */
    protected final int getMaxErosion() {
        return MAX_EROSION * this.getLevelMultiplier();
    }
}
