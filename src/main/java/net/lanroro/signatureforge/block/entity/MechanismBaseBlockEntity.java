/*
 * Base for powered machines that hold an optional energy storage and fluid tank, built by
 * subclasses through the init helpers. It exposes these as Forge capabilities and publishes their
 * values, progress, side and enabled state through index-keyed getter and setter maps for menus.
 * All of it is written to NBT, and that same save tag is the client update tag, which syncClient
 * pushes after fluid changes. Progress advances by a chance scaled by hardness, and side settings
 * are decimal digits of one int.
 */
package net.lanroro.signatureforge.block.entity;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MechanismBaseBlockEntity extends BaseModBlockEntity implements MenuProvider {
    protected static final int BASE_ENERGY_CAPACITY = 100_000;
    protected static final int BASE_FLUID_CAPACITY = 100_000;
    /**
     * Hardness at or above this value makes increaseProgress never advance.
     */
    protected final int HARDNESS_SCALE = 1000;
    protected EnergyStorage energyStorage;
    protected FluidTank fluidTank;
    protected LazyOptional<IEnergyStorage> lazyEnergyStorage = LazyOptional.empty();
    protected LazyOptional<IFluidHandler> lazyFluidHandler = LazyOptional.empty();
    protected int progress = 0;
    protected final int MAX_PROGRESS = 100;
    protected boolean enabled = true;

    // Одна цифра на каждую сторону
    protected int sidesConfiguration = 111111;

    // ============================== \/ \/ \/ DATA \/ \/ \/ ==============================

    public static final int DATA_ENERGY = 0;
    public static final int DATA_MAX_ENERGY = 1;
    public static final int DATA_ENERGY_CONSUMPTION = 2;
    public static final int DATA_PROGRESS = 3;
    public static final int DATA_MAX_PROGRESS = 4;
    public static final int DATA_SIDE_CONFIGURATION = 5;
    public static final int DATA_FLUID_AMOUNT = 6;
    public static final int DATA_FLUID_CAPACITY = 7;
    public static final int DATA_FLUID_CONSUMPTION = 8;
    public static final int DATA_ENABLED = 9;

    // ============================== \/ \/ \/ SETUP \/ \/ \/ ==============================

    public MechanismBaseBlockEntity(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState) {
        super(pType, pPos, pBlockState);
    }

    @Override
    protected abstract void setupMechanism();

    /**
     * Energy and fluid getters are added only if the matching handler already exists when this
     * runs; the misc getters and the three setters are always added, and the enabled setter treats
     * only 1 as true.
     */
    @Override
    protected void registerNewDataAccessors() {
        // ---------------------------------- ENERGY
        if (energyStorage != null) {
            GETTERS.put(DATA_ENERGY, this::getEnergy);
            GETTERS.put(DATA_MAX_ENERGY, this::getMaxEnergy);
            GETTERS.put(DATA_ENERGY_CONSUMPTION, this::getEnergyPerTickConsumption);
        }

        // ---------------------------------- FLUID
        if (fluidTank != null) {
            GETTERS.put(DATA_FLUID_AMOUNT, this::getFluidAmount);
            GETTERS.put(DATA_FLUID_CAPACITY, this::getFluidCapacity);
            GETTERS.put(DATA_FLUID_CONSUMPTION, this::getFluidConsumption);
        }

        // ---------------------------------- MISC
        GETTERS.put(DATA_PROGRESS, () -> this.progress);
        GETTERS.put(DATA_MAX_PROGRESS, () -> this.MAX_PROGRESS);
        GETTERS.put(DATA_SIDE_CONFIGURATION, () -> this.sidesConfiguration);
        GETTERS.put(DATA_ENABLED, () -> this.enabled ? 1 : 0);

        // ---------------------------------- SETTERS
        SETTERS.put(DATA_PROGRESS, (v) -> this.progress = v);
        SETTERS.put(DATA_SIDE_CONFIGURATION, (v) -> this.sidesConfiguration = v);
        SETTERS.put(DATA_ENABLED, (v) -> this.enabled = v == 1);
    }

    protected final void initEnergyHandler(int capacity, int maxReceive, int maxExtract) {
        this.energyStorage = new EnergyStorage(capacity, maxReceive, maxExtract);
    }

    protected final void initFluidHandler(int capacity) {
        this.fluidTank = new FluidTank(capacity);
    }

    protected final void initFluidHandler(int capacity, Predicate<FluidStack> predicate) {
        this.fluidTank = new FluidTank(capacity, predicate);
    }

    // Пересоздаёт хранилище энергии и заново отдаёт его как capability
    protected final void reinitEnergyHandler(int capacity, int maxReceive, int maxExtract) {
        // Invalidating the old optional tells holders of the previous storage to drop it before
        // the new one replaces it.
        if (this.lazyEnergyStorage != null)
            this.lazyEnergyStorage.invalidate();
        this.initEnergyHandler(capacity, maxReceive, maxExtract);
        this.lazyEnergyStorage = LazyOptional.of(() -> energyStorage);
        // Getters are registered again because the first registration may have skipped them while
        // energyStorage was still null.
        GETTERS.put(DATA_ENERGY, this::getEnergy);
        GETTERS.put(DATA_MAX_ENERGY, this::getMaxEnergy);
        this.m_6596_();
    }

    protected final void reinitFluidHandler(int capacity, Predicate<FluidStack> predicate) {
        if (this.lazyFluidHandler != null) {
            this.lazyFluidHandler.invalidate();
        }
        this.initFluidHandler(capacity, predicate);
        this.lazyFluidHandler = LazyOptional.of(() -> this.fluidTank);
        GETTERS.put(DATA_FLUID_AMOUNT, this::getFluidAmount);
        GETTERS.put(DATA_FLUID_CAPACITY, this::getFluidCapacity);
        this.m_6596_();
    }

    protected Predicate<FluidStack> getFluidPredicate() { return null;  }

    @Override
    public abstract void onTick(Level pLevel, BlockPos pPos, BlockState pState);

    @Override
    public abstract void onRareTick(Level pLevel, BlockPos pPos, BlockState pState);

    // ============================== \/ \/ \/ EVENTS \/ \/ \/ ==============================

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The side argument is not checked, so every face exposes the same storage and tank
        // whatever sidesConfiguration says; before onLoad the optionals are still empty.
        if (cap == ForgeCapabilities.ENERGY && energyStorage != null) {
            return lazyEnergyStorage.cast();
        } else if (cap == ForgeCapabilities.FLUID_HANDLER && fluidTank != null) {
            return lazyFluidHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Wrapping happens here rather than in the init helpers, so a handler must exist by this
        // point to be offered as a capability.
        if (this.energyStorage != null) {
            lazyEnergyStorage = LazyOptional.of(() -> this.energyStorage);
        }
        if (this.fluidTank != null) {
            lazyFluidHandler = LazyOptional.of(() -> this.fluidTank);
        }
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Both fields start as empty optionals and are only ever replaced by new ones, so these
        // calls never meet null, even on a machine without energy or fluid.
        this.lazyEnergyStorage.invalidate();
        this.lazyFluidHandler.invalidate();
    }

    // ============================== \/ \/ \/ NBT / UPDATES \/ \/ \/ ==============================

    @Override
    protected void m_183515_(CompoundTag pTag) {
        // Keys energy, fluid, progress, sideConfiguration and enabled are taken here; onSave
        // writes into the same tag afterwards, so subclass keys must differ or they overwrite
        // these.
        if (this.energyStorage != null) pTag.m_128365_("energy", this.energyStorage.serializeNBT());
        if (this.fluidTank != null) pTag.m_128365_("fluid", this.fluidTank.writeToNBT(new CompoundTag()));
        pTag.m_128405_("progress", this.progress);
        pTag.m_128405_("sideConfiguration", this.sidesConfiguration);
        pTag.m_128379_("enabled", this.enabled);
        this.onSave(pTag);
        super.m_183515_(pTag);
    }

    @Override
    protected abstract void onSave(CompoundTag pTag);

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        // Handler data is read only when both the handler and its key exist; the three plain
        // fields are read unconditionally, so a missing key falls back to the tag's default.
        if (this.energyStorage != null && pTag.m_128441_("energy")) {
            this.energyStorage.deserializeNBT(pTag.m_128423_("energy"));
        }
        if (this.fluidTank != null && pTag.m_128441_("fluid")) {
            fluidTank.readFromNBT(pTag.m_128469_("fluid"));
        }
        this.progress = pTag.m_128451_("progress");
        this.sidesConfiguration = pTag.m_128451_("sideConfiguration");
        this.enabled = pTag.m_128471_("enabled");
        // Только на клиенте
        if (this.f_58857_ != null && this.f_58857_.f_46443_) {
            // The old optional is invalidated and a fresh one built, so client code holding the
            // previous one learns it is stale.
            lazyFluidHandler.invalidate();
            lazyFluidHandler = LazyOptional.of(() -> fluidTank);
        }
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // The whole save data is copied into this tag, so the client copy receives energy, fluid,
        // progress, sides and subclass fields.
        this.m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // The packet is built from this entity and carries the same tag as above.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.m_131708_();
        if (tag != null) {
            this.m_142466_(tag);
            if (fluidTank != null) {
                fluidTank.readFromNBT(tag.m_128469_("fluid"));
            }
            // On the server nothing more is done; on the client the fluid optional is rebuilt as
            // in load.
            if (!this.f_58857_.f_46443_) return;
            lazyFluidHandler.invalidate();
            this.lazyFluidHandler = LazyOptional.of(() -> this.fluidTank);
        }
    }

    public void syncClient() {
        this.m_6596_();
        // Without a level, or on the client, only the change mark is set; on the server the
        // current state is passed as both old and new with flag 3 to push the data to clients.
        if (this.f_58857_ == null || this.f_58857_.f_46443_) return;
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    }

    // ============================== \/ \/ \/ ENERGY \/ \/ \/ ==============================

    protected void consumeEnergyByProcess() {
        this.consumeEnergy(getEnergyPerTickConsumption());
    }

    public final void consumeEnergy(int amount) {
        // Does nothing without storage; the amount actually taken is capped by what is stored and
        // by maxExtract.
        if (energyStorage != null) energyStorage.extractEnergy(amount, false);
    }

    public final void giftEnergy(int amount) {
        // Capped by free space and maxReceive; the accepted amount is not returned.
        if (energyStorage != null) energyStorage.receiveEnergy(amount, false);
    }

    // "Сколько я могу здесь взять?"
    public final int getEnergy() { return this.energyStorage != null ? this.energyStorage.getEnergyStored() : 0; }

    /**
     * Both energy getters report 0 without storage; hasEnoughEnergy compares against half the
     * request with integer division, e.g. 301 needs 150, so 0 or 1 passes even with no storage.
     */
    public final int getMaxEnergy() { return this.energyStorage != null ? this.energyStorage.getMaxEnergyStored() : 0; }

    // "У меня этого достаточно?"
    public final boolean hasEnoughEnergy(int amount) { return this.getEnergy() >= amount / 2; }

    // "Хранилище уже заполнено?"
    public final boolean energyIsFull() { return this.getEnergy() >= this.getMaxEnergy(); }

    // "Есть ли хоть немного энергии?"
    public final boolean hasEnergy() { return this.getEnergy() > 0; }

    // "Сколько энергии потребуется..."
    public int getEnergyPerTickConsumption() { return 0; }

    // ============================== \/ \/ \/ PROGRESS \/ \/ \/ ==============================

    protected final boolean hasProgressFinished() { return this.progress >= this.MAX_PROGRESS; }

    /**
     * Hardness 1 gives a 99.9% chance per call.
     */
    protected final void increaseProgress() { increaseProgress(1); }

    protected final void increaseProgress(int hardness) {
        // Chance falls linearly with hardness, e.g. 250 gives 0.75 and 1000 or more gives 0;
        // negative hardness clamps to a chance of 1.
        double chance = 1 - (hardness / (double) HARDNESS_SCALE);
        chance = Math.max(0, Math.min(1, chance));
        if (Math.random() < chance) {
            this.progress++;
        }
    }

    protected final void resetProgress() { this.progress = 0; }

    // ============================== \/ \/ \/ FLUID HANDLING \/ \/ \/ ==============================

    public FluidTank getFluidTank() { return fluidTank; }

    /**
     * These accessors use fluidTank directly, so on machines without a tank callers must check
     * hasTank first.
     */
    public int getFluidAmount() { return fluidTank.getFluidAmount(); }

    public int getFluidCapacity() { return fluidTank.getCapacity(); }

    public FluidStack getFluidStack() { return fluidTank.getFluid(); }

    public int fill(FluidStack resource, IFluidHandler.FluidAction action) {
        int filled = fluidTank.fill(resource, action);
        // Clients are synced only after executed transfers that moved fluid; simulated calls
        // change nothing.
        if (filled > 0 && action.execute()) {
            this.syncClient();
        }
        return filled;
    }

    public FluidStack drain(int maxDrain, IFluidHandler.FluidAction action) {
        FluidStack drained = fluidTank.drain(maxDrain, action);
        if (!drained.isEmpty() && action.execute()) {
            this.syncClient();
        }
        return drained;
    }

    public boolean isFluidTankEmpty() { return fluidTank.isEmpty(); }

    public final boolean hasTank() { return fluidTank != null; }

    public final boolean hasEnoughFluid(FluidType fluid) {
        // Compares the stored fluid's type by identity before checking the amount.
        if (getFluidStack().getFluid().getFluidType() != fluid) return false;
        return hasEnoughFluid();
    }

    public final boolean hasEnoughFluid() {
        // As with energy, only half the consumption must be present, e.g. 250 per process needs
        // 125.
        return getFluidAmount() >= getFluidConsumption() / 2;
    }

    public int getFluidConsumption() { return 0; }

    /**
     * Drains the tank directly, so unlike drain() it does not call syncClient.
     */
    public final void consumeFluid(int amount) { fluidTank.drain(amount, IFluidHandler.FluidAction.EXECUTE); }

    protected void consumeFluidByProcess() { consumeFluid(getFluidConsumption()); }

    // ============================== \/ \/ \/ HANDLERS INITIALIZATION \/ \/ \/ ==============================

    public final boolean hasEnergyHandler() { return this.energyStorage != null; }

    // ============================== \/ \/ \/ DATA SYNC \/ \/ \/ ==============================

    @Override
    protected int finalNewDataSize() { return 9; }

    // ============================== \/ \/ \/ SIDE CONFIGURATION \/ \/ \/ ==============================

    protected final Direction getDirectionBySide(int side) {
        // Sides 1 to 6 map to directions; any other value falls back to DOWN.
        return switch (side) {
            case 1 -> Direction.NORTH;
            case 2 -> Direction.SOUTH;
            case 3 -> Direction.EAST;
            case 4 -> Direction.WEST;
            case 5 -> Direction.UP;
            case 6 -> Direction.DOWN;
            default -> Direction.DOWN;
        };
    }

    protected final int getSideByDirection(Direction direction) {
        // Inverse of getDirectionBySide for all six directions.
        return switch (direction) {
            case NORTH -> 1;
            case SOUTH -> 2;
            case EAST -> 3;
            case WEST -> 4;
            case UP -> 5;
            case DOWN -> 6;
        };
    }

    /**
     * Steps one digit through 1 to 6, since setSideConfiguration turns 7 into 1: e.g. 111111 with
     * side 2 becomes 112111, and a 6 there wraps back to 1.
     */
    protected final void toggleSideConfiguration(int side) {
        this.setSideConfiguration(side, this.getSideConfiguration(side) + 1);
    }

    protected final int getSideConfiguration(int side) {
        // Digits are indexed from the left starting at 0, so side 0 is the first digit; an index
        // outside the digit count returns 0.
        char[] data = String.valueOf(this.sidesConfiguration).toCharArray();
        if (side < 0 || side >= data.length) return 0;
        return data[side] - '0';
    }

    protected final void setSideConfiguration(int side, int cfg) {
        // 0 and 7 both become 1, so digits written here are never zero and parseInt cannot drop a
        // leading one; side must lie within the digit count and cfg must be a single digit, or the
        // array write or the parse throws.
        if (cfg == 7 || cfg == 0) cfg = 1;
        char[] currentCfg = String.valueOf(this.sidesConfiguration).toCharArray();
        currentCfg[side] = (char) ('0' + cfg); // цифра в символ
        this.sidesConfiguration = Integer.parseInt(new String(currentCfg));
    }

    // ============================== \/ \/ \/ ENABLE / DISABLE \/ \/ \/ ==============================

    public final void toggleEnabled() { this.enabled = !this.enabled; }

    protected final boolean isEnabled() { return this.enabled; }
}
