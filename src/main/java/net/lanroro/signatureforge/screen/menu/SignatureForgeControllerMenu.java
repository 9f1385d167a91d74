/*
 * Builds the menu for the signature forge block. Both constructors pass the same menu type into
 * the shared MechanismBaseMenu setup: one takes a live block entity and its data, the other takes
 * a network buffer and a size supplier. The overrides give the base class the slot layout, the
 * owning block and the GUI type, and a getter reads back whether the structure is valid.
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

public class SignatureForgeControllerMenu extends MechanismBaseMenu {
    public SignatureForgeControllerMenu(int pContainerId, Inventory inv,
                                        BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.SIGNATURE_FORGE_CONTROLLER_MENU.get(),
                pContainerId, inv, blockEntity, data);
    }

    public SignatureForgeControllerMenu(int pContainerId, Inventory inv,
                                        FriendlyByteBuf extraData) {
        super(ModMenuTypes.SIGNATURE_FORGE_CONTROLLER_MENU.get(),
                pContainerId, inv, extraData, () -> MAX_CONTAINER_SIZE);
    }

    @Override
    protected void createSlots(IItemHandler itemHandler) {
        // Each SlotItemHandler binds handler index 0 or 1 to screen x 44 or 116, both at y 40, so
        // the two slots sit side by side on one row.
        this.m_38897_(new SlotItemHandler(itemHandler, 0, 44, 40));
        this.m_38897_(new SlotItemHandler(itemHandler, 1, 116, 40));
    }

    @Override
    protected Block getMenuBlock() {
        return ModBlocks.SIGNATURE_FORGE.get();
    }

    @Override
    protected Utils.GUIType getGUIType() {
        return Utils.GUIType.Default;
    }

    /**
     * Only the exact value 1 at index DATA_STRUCTURE_VALID counts as a valid structure, so 0 or
     * any other number reads as false.
     */
    public final boolean getStructureStatus() {
        return data.m_6413_(MechanismStructureBaseBlockEntity.DATA_STRUCTURE_VALID) == 1;
    }
}
