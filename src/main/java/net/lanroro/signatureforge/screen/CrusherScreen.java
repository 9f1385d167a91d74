/*
 * Lays out a MechanismBaseScreen with three slots, an energy bar, a Transmutate progress arrow and
 * a state toggle, all registered in onInit. It hides the inventory label and uses the Default GUI
 * type.
 */
package net.lanroro.signatureforge.screen;

import net.lanroro.signatureforge.Utils;
import net.lanroro.signatureforge.block.entity.MechanismBaseBlockEntity;
import net.lanroro.signatureforge.screen.helpers.ProcessArrowHelper;
import net.lanroro.signatureforge.screen.helpers.ProgressBarHelper;
import net.lanroro.signatureforge.screen.menu.CrusherMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class CrusherScreen extends MechanismBaseScreen<CrusherMenu> {
    public CrusherScreen(CrusherMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    @Override
    protected void onInit() {
        super.hideInventoryLabel();
        // One slot is at 43, and two more are at 115 and 133, 18 apart. All three have second
        // coordinate 35.
        createSlot(new Slot(43, 35));
        createSlot(new Slot(115, 35));
        createSlot(new Slot(133, 35));
        createProgressBar("energy", new ProgressBar(ProgressBarType.Energy,
                ProgressBarHelper.ProgressBarType.SmallSlim, DEFAULT_ENERGY_BAR_X, DEFAULT_ENERGY_BAR_Y,
                MechanismBaseBlockEntity.DATA_ENERGY, MechanismBaseBlockEntity.DATA_MAX_ENERGY, MechanismBaseBlockEntity.DATA_ENERGY_CONSUMPTION));
        // Progress comes from DATA_PROGRESS against DATA_MAX_PROGRESS. The false flag and final 0
        // match the other single-arrow screens.
        createArrow(new Arrow(ProcessArrowHelper.ArrowType.Transmutate, 70, 37, MechanismBaseBlockEntity.DATA_PROGRESS, MechanismBaseBlockEntity.DATA_MAX_PROGRESS, false, 0));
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
