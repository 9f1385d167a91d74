/*
 * Builds the former's menu with two inputs and one output on the default layout. Both constructors
 * pass through MechanismBaseMenu, which adds the player slots before calling createSlots. The
 * handler indices come from the mechanism's getSlot mapping of type and ordinal.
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

public class FormerMenu extends MechanismBaseMenu {

    public FormerMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        super(ModMenuTypes.FORMER_MENU.get(), pContainerId, inv, extraData, (() -> MAX_CONTAINER_SIZE));
    }

    public FormerMenu(int pContainerId, Inventory inv, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.FORMER_MENU.get(), pContainerId, inv, blockEntity, data);
    }

    @Override
    protected void createSlots(IItemHandler itemHandler) {
        // The two inputs sit 18 pixels apart at y 27 and y 45. That puts the output's y of 36
        // exactly midway between them.
        this.m_38897_(new SlotItemHandler(itemHandler, mechanism.getSlot(BaseModBlockEntity.SlotType.INPUT,0), 44, 27));
        this.m_38897_(new SlotItemHandler(itemHandler, mechanism.getSlot(BaseModBlockEntity.SlotType.INPUT,1), 44, 45));
        this.m_38897_(new SlotItemHandler(itemHandler, mechanism.getSlot(BaseModBlockEntity.SlotType.OUTPUT,0), 116, 36));
    }

    @Override
    protected Block getMenuBlock() {
        return ModBlocks.FORMER.get();
    }

    @Override
    protected Utils.GUIType getGUIType() {
        return Utils.GUIType.Default;
    }

}
