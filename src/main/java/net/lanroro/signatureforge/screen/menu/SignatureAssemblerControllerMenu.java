/*
 * Supplies the signature assembler controller's menu, with two machine slots on the default layout
 * and a flag showing whether its structure is valid. Both constructors run through
 * MechanismBaseMenu, which adds the player slots before createSlots. The menu is checked against
 * the signature assembler block.
 */
package net.lanroro.signatureforge.screen.menu;

import net.lanroro.signatureforge.Utils;
import net.lanroro.signatureforge.block.ModBlocks;
import net.lanroro.signatureforge.block.entity.MechanismStructureBaseBlockEntity;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class SignatureAssemblerControllerMenu extends MechanismBaseMenu {

    public SignatureAssemblerControllerMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        super(ModMenuTypes.SIGNATURE_ASSEMBLER_CONTROLLER_MENU.get(), pContainerId, inv, extraData, (() -> MAX_CONTAINER_SIZE));
    }

    public SignatureAssemblerControllerMenu(int pContainerId, Inventory inv, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.SIGNATURE_ASSEMBLER_CONTROLLER_MENU.get(), pContainerId, inv, blockEntity, data);
    }

    @Override
    protected void createSlots(IItemHandler itemHandler) {
        // These slots use the fixed handler indices 0 and 1 rather than the getSlot mapping, so
        // they stay tied to the handler's first two entries.
        this.m_38897_(new SlotItemHandler(itemHandler, 0, 44, 36));
        this.m_38897_(new SlotItemHandler(itemHandler, 1, 116, 36));
    }

    @Override
    protected Block getMenuBlock() {
        return ModBlocks.SIGNATURE_ASSEMBLER.get();
    }

    @Override
    protected Utils.GUIType getGUIType() {
        return Utils.GUIType.Default;
    }

    public final boolean getStructureStatus() {
        // Only a stored value of exactly 1 reports true.
        return this.data.m_6413_(MechanismStructureBaseBlockEntity.DATA_STRUCTURE_VALID) == 1;
    }

}
