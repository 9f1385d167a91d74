/*
 * Builds the alloy maker's menu. The client constructor finds the block entity through extraData,
 * the server constructor receives it directly, and both end in the MechanismBaseMenu constructor.
 * That constructor adds the player slots before it calls createSlots, so the three input slots and
 * the one output slot here take the next four menu indices in that order.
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

public class AlloyMakerMenu extends MechanismBaseMenu {

    public AlloyMakerMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        super(ModMenuTypes.ALLOY_MAKER_MENU.get(), pContainerId, inv, extraData, (() -> MAX_CONTAINER_SIZE));
    }

    public AlloyMakerMenu(int pContainerId, Inventory inv, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.ALLOY_MAKER_MENU.get(), pContainerId, inv, blockEntity, data);
    }

    @Override
    protected void createSlots(IItemHandler itemHandler) {
        // The inputs stack in one column 18 pixels apart, at y 18, 36 and 54. The output sits
        // level with the middle one at y 36.
        this.m_38897_(new SlotItemHandler(itemHandler, mechanism.getSlot(BaseModBlockEntity.SlotType.INPUT,0), 44, 18));
        this.m_38897_(new SlotItemHandler(itemHandler, mechanism.getSlot(BaseModBlockEntity.SlotType.INPUT,1), 44, 36));
        this.m_38897_(new SlotItemHandler(itemHandler, mechanism.getSlot(BaseModBlockEntity.SlotType.INPUT,2), 44, 54));
        this.m_38897_(new SlotItemHandler(itemHandler, mechanism.getSlot(BaseModBlockEntity.SlotType.OUTPUT,0), 116, 36));
    }

    @Override
    protected Block getMenuBlock() {
        return ModBlocks.ALLOY_MAKER.get();
    }

    @Override
    protected Utils.GUIType getGUIType() {
        return Utils.GUIType.Default;
    }

}
