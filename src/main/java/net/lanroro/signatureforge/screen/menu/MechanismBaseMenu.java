/*
 * Provides the shared menu for mechanism block entities. It adds the player inventory and hotbar,
 * lets each subclass add its machine slots through createSlots, and handles shift-click moves
 * between the two groups. The server constructor receives the block entity and its ContainerData.
 * The client constructor looks the block entity up from extraData and makes a new
 * SimpleContainerData instead. The read helpers turn data values into scaled bar lengths or on/off
 * flags for the screen.
 */
package net.lanroro.signatureforge.screen.menu;

import java.util.function.IntSupplier;

import net.lanroro.signatureforge.Utils;
import net.lanroro.signatureforge.block.entity.MechanismBaseBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.items.IItemHandler;

import org.jetbrains.annotations.Nullable;

public abstract class MechanismBaseMenu extends AbstractContainerMenu {

    public static final int MAX_CONTAINER_SIZE = 64;

    public final MechanismBaseBlockEntity mechanism;
    protected Level level;
    protected ContainerData data;
    private static final int HOTBAR_SLOT_COUNT = 9;
    private static final int PLAYER_INVENTORY_ROW_COUNT = 3;
    private static final int PLAYER_INVENTORY_COLUMN_COUNT = 9;
    private static final int PLAYER_INVENTORY_SLOT_COUNT = PLAYER_INVENTORY_COLUMN_COUNT * PLAYER_INVENTORY_ROW_COUNT;
    private static final int VANILLA_SLOT_COUNT = HOTBAR_SLOT_COUNT + PLAYER_INVENTORY_SLOT_COUNT;
    private static final int VANILLA_FIRST_SLOT_INDEX = 0;
    /**
     * The slot order is the inventory rows (menu indices 0-26), then the hotbar (27-35), so
     * machine slots start at index 36.
     */
    private static final int TE_INVENTORY_FIRST_SLOT_INDEX = VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT;

    public MechanismBaseMenu(@Nullable MenuType<?> pMenuType, int pContainerId, Inventory inv, FriendlyByteBuf extraData, IntSupplier maxContainerSize) {
        // On the client, the block entity is looked up in the player's level using a value read
        // from extraData. A new SimpleContainerData with maxContainerSize entries takes the place
        // of the server's data.
        this(pMenuType, pContainerId, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(maxContainerSize.getAsInt()));}

    public MechanismBaseMenu(@Nullable MenuType<?> pMenuType, int pContainerId, Inventory inv, BlockEntity blockEntity, ContainerData data) {
        super(pMenuType, pContainerId);
        // A null block entity also fails this pattern match, and the message then reports null
        // instead of a type.
        if (!(blockEntity instanceof MechanismBaseBlockEntity mech))
            throw new IllegalArgumentException("Block entity must be a MechanismBaseBlockEntity but received " + (blockEntity != null ? blockEntity.m_58903_() : null));
        m_38869_(inv,mech.getMaxContainerSize());
        mechanism = mech;
        level = inv.f_35978_.m_9236_();
        this.data = data;

        // Player slots must be added before createSlots, because quick move takes
        // TE_INVENTORY_FIRST_SLOT_INDEX as the first mechanism index.
        this.addPlayerInventory(inv);
        this.addPlayerHotbar(inv);

        // If the block entity has no item handler capability, createSlots is never called and the
        // menu holds only player slots.
        this.mechanism.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(this::createSlots);
        this.m_38884_(data);
    }

    protected abstract void createSlots(IItemHandler itemHandler);

    protected abstract Block getMenuBlock();

    @Override
    public final boolean m_6875_(Player pPlayer) {
        // The check combines the level, the mechanism's position and the block that the subclass
        // returns from getMenuBlock.
        return m_38889_(ContainerLevelAccess.m_39289_(this.level, this.mechanism.m_58899_()), pPlayer, this.getMenuBlock());
    }

    // Quick move between the player inventory and the mechanism slots
    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        Slot sourceSlot = this.f_38839_.get(pIndex);
        if (sourceSlot != null && sourceSlot.m_6657_()) {
            ItemStack sourceStack = sourceSlot.m_7993_();
            ItemStack copyOfSourceStack = sourceStack.m_41777_();
            // Indices below 36 are player slots and move into the machine range [36, 36 +
            // getMaxContainerSize()). Indices at or past the end of that range are rejected, and
            // the rest move back into [0, 36). Any move that places nothing returns an empty
            // stack.
            if (pIndex < VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT) {
                if (!this.m_38903_(sourceStack, TE_INVENTORY_FIRST_SLOT_INDEX, TE_INVENTORY_FIRST_SLOT_INDEX + this.mechanism.getMaxContainerSize(), false))
                    return ItemStack.f_41583_;
            } else if (pIndex >= TE_INVENTORY_FIRST_SLOT_INDEX + this.mechanism.getMaxContainerSize()) {
                System.out.println("Invalid slotIndex: " + pIndex);
                return ItemStack.f_41583_;
            } else if (!this.m_38903_(sourceStack, VANILLA_FIRST_SLOT_INDEX, VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT, false))
                return ItemStack.f_41583_;

            // A count of 0 means the whole stack left the slot, which is then set empty. Otherwise
            // the slot is only marked changed.
            if (sourceStack.m_41613_() == 0)
                sourceSlot.m_5852_(ItemStack.f_41583_);
            else
                sourceSlot.m_6654_();

            sourceSlot.m_142406_(pPlayer, sourceStack);
            return copyOfSourceStack;
        }
        return ItemStack.f_41583_;
    }

    private void addPlayerInventory(Inventory playerInventory) {
        // getGUIType runs here while the base constructor is still executing, so subclass
        // implementations must not depend on their own instance fields. For a width of 176, startX
        // is (176 - 159) / 2 = 8.
        var startX = (getGUI().size.x - 159) / 2;
        var startY = getGUI().size.y - 82;
        // The inventory index is col + row * 9 + 9, which skips the nine hotbar indices. Row 0,
        // col 0 maps to index 9, and row 2, col 8 maps to 35.
        for (int row = 0; row < PLAYER_INVENTORY_ROW_COUNT; ++row)
            for (int col = 0; col < PLAYER_INVENTORY_COLUMN_COUNT; ++col)
                this.m_38897_(new Slot(playerInventory, col + row * PLAYER_INVENTORY_COLUMN_COUNT + HOTBAR_SLOT_COUNT, startX + col * 18, startY + row * 18));
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        var startX = (getGUI().size.x - 159) / 2;
        // For a height of 166, the inventory rows start at 84 and end at 138, and the hotbar lands
        // at y 142, leaving a 4-pixel gap.
        var y = getGUI().size.y - 24;
        for (int i = 0; i < HOTBAR_SLOT_COUNT; ++i)
            this.m_38897_(new Slot(playerInventory, i, startX + i * 18, y));
    }

    private Utils.GUI getGUI(){ return Utils.GUIS.get(getGUIType()); }

    protected abstract Utils.GUIType getGUIType();

    public final int getScaledValueByData(int totalDataSource, int maxDataSource, int maxScale) {
        int total = this.data.m_6413_(totalDataSource);
        int max = this.data.m_6413_(maxDataSource);
        return getScaledValue(total, max, maxScale);
    }

    public final int getScaledValue(int total, int max, int maxScale) {
        // Returns 0 when either value is 0, which avoids dividing by zero; otherwise the integer
        // division truncates. For example, total 50, max 200 and maxScale 24 give 50 * 24 / 200 =
        // 6. The product total * maxScale must fit in an int.
        return (max != 0 && total != 0) ? (total * maxScale / max) : 0;
    }

    public final int getIntNBT(int source) { return this.data.m_6413_(source); }

    public final boolean isEnabled() { return this.getIntNBT(MechanismBaseBlockEntity.DATA_ENABLED) == 1; }

    public final void flushFluidTank() {
        if(this.mechanism != null) {
            // Replaces the tank contents with FluidStack.EMPTY, then calls m_6596_ on the block
            // entity.
            this.mechanism.getFluidTank().setFluid(FluidStack.EMPTY);
            this.mechanism.m_6596_();
        }
    }

    public final BlockPos getPos() {
        return this.mechanism.m_58899_();
    }

}
