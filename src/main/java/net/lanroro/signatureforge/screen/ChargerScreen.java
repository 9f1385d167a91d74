/*
 * Lays out a MechanismBaseScreen with two slots, an energy bar, an Energy-type progress arrow and
 * a state toggle on the Default GUI type. It hides the inventory label and draws nothing extra
 * before the background.
 */
package net.lanroro.signatureforge.screen;

import net.lanroro.signatureforge.Utils;
import net.lanroro.signatureforge.block.entity.MechanismBaseBlockEntity;
import net.lanroro.signatureforge.screen.helpers.ProcessArrowHelper;
import net.lanroro.signatureforge.screen.helpers.ProgressBarHelper;
import net.lanroro.signatureforge.screen.menu.ChargerMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class ChargerScreen extends MechanismBaseScreen<ChargerMenu> {
    public ChargerScreen(ChargerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    @Override
    protected void onInit() {
        super.hideInventoryLabel();
        // The two slots share coordinate 35, at 43 and 115, and the arrow at 70, 37 lies between
        // them.
        createSlot(new Slot(43, 35));
        createSlot(new Slot(115, 35));
        createProgressBar("energy", new ProgressBar(ProgressBarType.Energy,
                ProgressBarHelper.ProgressBarType.SmallSlim, DEFAULT_ENERGY_BAR_X, DEFAULT_ENERGY_BAR_Y,
                MechanismBaseBlockEntity.DATA_ENERGY, MechanismBaseBlockEntity.DATA_MAX_ENERGY, MechanismBaseBlockEntity.DATA_ENERGY_CONSUMPTION));
        // Like the other arrows, it fills by DATA_PROGRESS over DATA_MAX_PROGRESS. Only its
        // ArrowType differs from the crusher's Transmutate arrow.
        createArrow(new Arrow(ProcessArrowHelper.ArrowType.Energy, 70, 37, MechanismBaseBlockEntity.DATA_PROGRESS, MechanismBaseBlockEntity.DATA_MAX_PROGRESS, false, 0));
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
