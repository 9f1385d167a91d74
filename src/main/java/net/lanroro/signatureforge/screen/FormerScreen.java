/*
 * Lays out a MechanismBaseScreen with three slots, an energy bar, a Merge progress arrow and a
 * state toggle on the Default GUI type. It hides the inventory label and draws nothing before the
 * background.
 */
package net.lanroro.signatureforge.screen;

import net.lanroro.signatureforge.Utils;
import net.lanroro.signatureforge.block.entity.MechanismBaseBlockEntity;
import net.lanroro.signatureforge.screen.helpers.ProcessArrowHelper;
import net.lanroro.signatureforge.screen.helpers.ProgressBarHelper;
import net.lanroro.signatureforge.screen.menu.FormerMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class FormerScreen extends MechanismBaseScreen<FormerMenu> {
    public FormerScreen(FormerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    @Override
    protected void onInit() {
        super.hideInventoryLabel();
        // Two slots sit at 43 with second coordinates 26 and 44, 18 apart and centred on 35. The
        // third is at 115, 35.
        createSlot(new Slot(43, 26));
        createSlot(new Slot(43, 44));
        createSlot(new Slot(115, 35));
        createProgressBar("energy", new ProgressBar(ProgressBarType.Energy,
                ProgressBarHelper.ProgressBarType.SmallSlim, DEFAULT_ENERGY_BAR_X, DEFAULT_ENERGY_BAR_Y,
                MechanismBaseBlockEntity.DATA_ENERGY, MechanismBaseBlockEntity.DATA_MAX_ENERGY, MechanismBaseBlockEntity.DATA_ENERGY_CONSUMPTION));
        // This uses the same arrow type and position as the alloy maker screen and fills from
        // DATA_PROGRESS over DATA_MAX_PROGRESS.
        createArrow(new Arrow(ProcessArrowHelper.ArrowType.Merge, 70, 37, MechanismBaseBlockEntity.DATA_PROGRESS, MechanismBaseBlockEntity.DATA_MAX_PROGRESS, false, 0));
        createStateToggle();
    }

    @Override
    protected void beforeBgRender(GuiGraphics gg, int x, int y) {

    }

    @Override
    protected Utils.GUIType getGUIType() {
        return Utils.GUIType.Default;
    }
}
