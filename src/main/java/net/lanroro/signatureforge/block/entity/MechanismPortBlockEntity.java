/*
 * Acts as a port block entity that holds items, energy and fluid, with a two-value mode that a
 * structure controller reads to decide whether the port feeds it or receives from it. pushItem
 * walks every neighbor direction and offers a copy of the stack to each neighbor's item handler
 * through insertItemIntoInventory. It then shrinks the caller's stack by the amount accepted. The
 * mode is saved and restored under the "mode" key, and toggleMode cycles it.
 */
package net.lanroro.signatureforge.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;

import org.jetbrains.annotations.Nullable;

public class MechanismPortBlockEntity extends MechanismBaseBlockEntity {
    /**
     * Starts as input. toggleMode only ever produces 0 and 1, and any other loaded value makes
     * getModeName answer "Unknown".
     */
    private int mode = INPUT_MODE;

    private static final int MIN_MODE = 0;
    private static final int MAX_MODE = 1;

    private static final int INPUT_MODE = 0;
    private static final int OUTPUT_MODE = 1;

    public MechanismPortBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.MECHANISM_PORT_BE.get(), pPos, pBlockState);
    }


    public void pushItem(ItemStack stack) {
        if (f_58857_ == null || f_58857_.m_5776_() || stack.m_41619_()) return;

        // The stack is reduced in place after each neighbor, so later directions only see what
        // earlier ones refused. For example, 20 items with a first neighbor taking 15 leaves 5 for
        // the rest, and the loop stops once nothing remains.
        for (Direction direction : Direction.values()) {
            if (stack.m_41619_()) break;

            BlockPos neighborPos = f_58858_.m_121945_(direction);
            BlockEntity neighborBE = f_58857_.m_7702_(neighborPos);

            if (neighborBE == null) continue;

            LazyOptional<IItemHandler> neighborCap =
                    neighborBE.getCapability(ForgeCapabilities.ITEM_HANDLER, direction.m_122424_());

            neighborCap.ifPresent(handler -> {
                // Handing over a copy keeps the handler away from the caller's stack. The count
                // difference between stack and leftover is what was really inserted.
                ItemStack remaining = insertItemIntoInventory(handler, stack.m_41777_());
                int transferred = stack.m_41613_() - remaining.m_41613_();

                if (transferred > 0) {
                    stack.m_41774_(transferred);
                    m_6596_();
                }
            });
        }
    }

    /**
     * Tries slots from 0 upward with real insertion and passes each slot's leftover to the next,
     * so lower slots fill first.
     */
    private ItemStack insertItemIntoInventory(IItemHandler inventory, ItemStack stack) {
        ItemStack remaining = stack.m_41777_();

        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            remaining = inventory.insertItem(slot, remaining, false);
            if (remaining.m_41619_()) break;
        }

        return remaining; // Returns leftover items
    }



    //#region MODE

        public boolean isInput() {
            return mode == INPUT_MODE;
        }

        public String getModeName() {
            return switch (mode) {
                default -> "Unknown";
                case INPUT_MODE -> Component.m_237115_("item.configurator_mode." + INPUT_MODE).getString();
                case OUTPUT_MODE -> Component.m_237115_("item.configurator_mode." + OUTPUT_MODE).getString();
            };
        }

        public void toggleMode() {
            mode++;

            // Wraps past the last mode: from 1 the counter becomes 2, which is above MAX_MODE, so
            // it returns to 0.
            if (mode > MAX_MODE) mode = MIN_MODE;
        }

    //#endregion


    @Override
    protected void setupMechanism() {
        // Gives the port one input slot, an energy buffer whose three limits all equal the base
        // capacity, and a 10000-unit tank. The structure controller reads slot 0, the energy and
        // the tank through these handlers.
        createSlots(SlotType.INPUT, 1);

        initItemHandler();

        initEnergyHandler(BASE_ENERGY_CAPACITY, BASE_ENERGY_CAPACITY, BASE_ENERGY_CAPACITY);

        final int maxTankAmount = 10000;
        initFluidHandler(maxTankAmount);
    }


    @Override
    public void onTick(Level pLevel, BlockPos pPos, BlockState pState) {


    }

    @Override
    public void onRareTick(Level pLevel, BlockPos pPos, BlockState pState) {

    }

    @Override
    protected void onLoad(CompoundTag pTag) {
        mode = pTag.m_128451_("mode");
    }

    @Override
    protected void onSave(CompoundTag pTag) {
        pTag.m_128405_("mode", mode);
    }



    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return null;
    }
}
