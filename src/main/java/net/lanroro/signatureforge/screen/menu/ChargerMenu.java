/*
 * Creates the charger's menu with one input slot and one output slot on the default layout. On the
 * client the data holder gets MAX_CONTAINER_SIZE entries, while on the server the block entity's
 * own ContainerData is used. MechanismBaseMenu adds the player slots first, so the input and
 * output follow them.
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

public class ChargerMenu extends MechanismBaseMenu {

    public ChargerMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        super(ModMenuTypes.CHARGER_MENU.get(), pContainerId, inv, extraData, (() -> MAX_CONTAINER_SIZE));
    }

    public ChargerMenu(int pContainerId, Inventory inv, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.CHARGER_MENU.get(), pContainerId, inv, blockEntity, data);
    }

    @Override
    protected void createSlots(IItemHandler itemHandler) {
        // The input and output share y 36, 72 pixels apart. Their handler indices come from the
        // mechanism's getSlot mapping, not from fixed numbers.
        this.m_38897_(new SlotItemHandler(itemHandler, mechanism.getSlot(BaseModBlockEntity.SlotType.INPUT,0), 44, 36));
        this.m_38897_(new SlotItemHandler(itemHandler, mechanism.getSlot(BaseModBlockEntity.SlotType.OUTPUT,0), 116, 36));
    }

    @Override
    protected Block getMenuBlock() {
        return ModBlocks.CHARGER.get();
    }

    @Override
    protected Utils.GUIType getGUIType() {
        return Utils.GUIType.Default;
    }

}
