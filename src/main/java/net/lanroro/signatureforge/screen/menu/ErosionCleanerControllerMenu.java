/*
 * Provides the erosion cleaner controller's menu, which shows no machine item slots but reports
 * whether the controller's structure is valid. It is checked against the erosion cleaner block,
 * and the structure flag is read from the shared container data.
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

public class ErosionCleanerControllerMenu extends MechanismBaseMenu {

    public ErosionCleanerControllerMenu(int pContainerId, Inventory inv, BlockEntity blockEntity, ContainerData data) {
        super( ModMenuTypes.EROSION_CLEANER_CONTROLLER_MENU.get(), pContainerId, inv, blockEntity, data);
    }

    public ErosionCleanerControllerMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        super(ModMenuTypes.EROSION_CLEANER_CONTROLLER_MENU.get(), pContainerId, inv, extraData, (() -> MAX_CONTAINER_SIZE));
    }

    @Override
    protected void createSlots(IItemHandler itemHandler) {}

    @Override
    protected Block getMenuBlock() {
        return ModBlocks.EROSION_CLEANER.get();
    }

    @Override
    protected Utils.GUIType getGUIType() {
        return Utils.GUIType.Default;
    }

    public final boolean getStructureStatus() {
        // Only a data value of exactly 1 counts as valid; 0 or any other value reads as not valid.
        return this.data.m_6413_(MechanismStructureBaseBlockEntity.DATA_STRUCTURE_VALID) == 1;
    }

}
