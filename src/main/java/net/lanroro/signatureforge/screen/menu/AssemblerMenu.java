/*
 * Defines the assembler's menu, which places four inputs around one central output on the medium
 * GUI layout. Both constructors delegate to MechanismBaseMenu, which adds the player slots before
 * calling createSlots. The four inputs and then the output therefore follow the player slots in
 * the menu's slot list.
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

public class AssemblerMenu extends MechanismBaseMenu {

    public AssemblerMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        super(ModMenuTypes.ASSEMBLER_MENU.get(), pContainerId, inv, extraData, (() -> MAX_CONTAINER_SIZE));
    }

    public AssemblerMenu(int pContainerId, Inventory inv, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.ASSEMBLER_MENU.get(), pContainerId, inv, blockEntity, data);
    }

    @Override
    protected void createSlots(IItemHandler itemHandler) {
        // Inputs 0 and 1 sit left and right of the output at y 47, and inputs 2 and 3 sit above
        // and below it at x 97. Together they form a cross centred on the output at (97, 47).
        this.m_38897_(new SlotItemHandler(itemHandler, mechanism.getSlot(BaseModBlockEntity.SlotType.INPUT,0), 42, 47));
        this.m_38897_(new SlotItemHandler(itemHandler, mechanism.getSlot(BaseModBlockEntity.SlotType.INPUT,1), 152, 47));
        this.m_38897_(new SlotItemHandler(itemHandler, mechanism.getSlot(BaseModBlockEntity.SlotType.INPUT,2), 97, 10));
        this.m_38897_(new SlotItemHandler(itemHandler, mechanism.getSlot(BaseModBlockEntity.SlotType.INPUT,3), 97, 84));
        this.m_38897_(new SlotItemHandler(itemHandler, mechanism.getSlot(BaseModBlockEntity.SlotType.OUTPUT,0), 97, 47));
    }

    @Override
    protected Block getMenuBlock() {
        return ModBlocks.ASSEMBLER.get();
    }

    @Override
    protected Utils.GUIType getGUIType() {
        // This type picks the GUI size that the base class uses to place the player inventory and
        // hotbar rows.
        return Utils.GUIType.Medium;
    }

}
