/*
 * Makes the crusher's menu with one input and two outputs, all built through MechanismBaseMenu.
 * That class adds the player slots before createSlots and checks the menu against the crusher
 * block. The mechanism's getSlot turns each slot type and ordinal into an item handler index.
 */
package net.lanroro.signatureforge.screen.menu;

import net.lanroro.signatureforge.Utils;
import net.lanroro.signatureforge.block.ModBlocks;
import net.lanroro.signatureforge.block.entity.BaseModBlockEntity;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class CrusherMenu extends MechanismBaseMenu {

    public CrusherMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        super(ModMenuTypes.CRUSHER_MENU.get(), pContainerId, inv, extraData, (() -> MAX_CONTAINER_SIZE));
    }

    public CrusherMenu(int pContainerId, Inventory inv, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.CRUSHER_MENU.get(), pContainerId, inv, blockEntity, data);
    }

    @Override
    protected void createSlots(IItemHandler itemHandler) {
        // All three slots sit on the row at y 36. The two outputs are 18 pixels apart, at x 116
        // and 134, so they appear as adjacent cells to the right of the input.
        this.m_38897_(new SlotItemHandler(itemHandler, mechanism.getSlot(BaseModBlockEntity.SlotType.INPUT,0), 44, 36));
        this.m_38897_(new SlotItemHandler(itemHandler, mechanism.getSlot(BaseModBlockEntity.SlotType.OUTPUT,0), 116, 36));
        this.m_38897_(new SlotItemHandler(itemHandler, mechanism.getSlot(BaseModBlockEntity.SlotType.OUTPUT,1), 134, 36));
    }

    @Override
    protected Block getMenuBlock() {
        return ModBlocks.CRUSHER.get();
    }

    @Override
    protected Utils.GUIType getGUIType() {
        return Utils.GUIType.Default;
    }

}
