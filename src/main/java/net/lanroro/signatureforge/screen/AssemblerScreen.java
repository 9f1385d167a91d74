/*
 * Lays out a larger MechanismBaseScreen. onInit resizes the GUI to 175 by 194 for the Medium GUI
 * type and hides the inventory label. It then registers five slots, an energy bar, two Assemble
 * arrows driven by the same progress values, and a state toggle.
 */
package net.lanroro.signatureforge.screen;

import net.lanroro.signatureforge.Utils;
import net.lanroro.signatureforge.block.entity.MechanismBaseBlockEntity;
import net.lanroro.signatureforge.screen.helpers.ProcessArrowHelper;
import net.lanroro.signatureforge.screen.helpers.ProgressBarHelper;
import net.lanroro.signatureforge.screen.menu.AssemblerMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class AssemblerScreen extends MechanismBaseScreen<AssemblerMenu> {
    public AssemblerScreen(AssemblerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    @Override
    protected void onInit() {
        setGUISize(175, 194);
        super.hideInventoryLabel();
        // Three slots share second coordinate 46 (at 41, 96 and 151), and three share first
        // coordinate 96 (at 9, 46 and 83).
        createSlot(new Slot(41, 46));
        createSlot(new Slot(151, 46));
        createSlot(new Slot(96, 9));
        createSlot(new Slot(96, 83));
        createSlot(new Slot(96, 46));
        createProgressBar("energy", new ProgressBar(ProgressBarType.Energy,
                ProgressBarHelper.ProgressBarType.SmallSlim, DEFAULT_ENERGY_BAR_X, DEFAULT_ENERGY_BAR_Y,
                MechanismBaseBlockEntity.DATA_ENERGY, MechanismBaseBlockEntity.DATA_MAX_ENERGY, MechanismBaseBlockEntity.DATA_ENERGY_CONSUMPTION));
        createArrow(new Arrow(ProcessArrowHelper.ArrowType.Assemble, 60, 47, MechanismBaseBlockEntity.DATA_PROGRESS, MechanismBaseBlockEntity.DATA_MAX_PROGRESS, false,0));
        // This arrow is identical to the one above except for its position, 114, 47, and its final
        // argument, 180 instead of 0. Both arrows therefore advance together from DATA_PROGRESS.
        createArrow(new Arrow(ProcessArrowHelper.ArrowType.Assemble, 114, 47, MechanismBaseBlockEntity.DATA_PROGRESS, MechanismBaseBlockEntity.DATA_MAX_PROGRESS, false,180));
        createStateToggle();
    }

    @Override
    protected void beforeBgRender(GuiGraphics gg, int x, int y) {

    }

    @Override
    protected Utils.GUIType getGUIType() {
        return Utils.GUIType.Medium;
    }
}
