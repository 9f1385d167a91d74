/*
 * Lays out a MechanismBaseScreen with four slots, an energy bar, a Merge progress arrow and a
 * state toggle, all registered once in onInit. It uses the Default GUI type and draws nothing
 * extra before the background.
 */
package net.lanroro.signatureforge.screen;

import net.lanroro.signatureforge.Utils;
import net.lanroro.signatureforge.block.entity.MechanismBaseBlockEntity;
import net.lanroro.signatureforge.screen.helpers.ProcessArrowHelper;
import net.lanroro.signatureforge.screen.helpers.ProgressBarHelper;
import net.lanroro.signatureforge.screen.menu.AlloyMakerMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class AlloyMakerScreen extends MechanismBaseScreen<AlloyMakerMenu> {
    public AlloyMakerScreen(AlloyMakerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    @Override
    protected void onInit() {
        // The first three slots share coordinate 43 and step through 17, 35 and 53, 18 apart. The
        // fourth sits alone at 115, 35.
        createSlot(new Slot(43, 17));
        createSlot(new Slot(43, 35));
        createSlot(new Slot(43, 53));
        createSlot(new Slot(115, 35));
        // The energy bar reads current energy, maximum and consumption through the three
        // MechanismBaseBlockEntity data indices, at the base screen's default position.
        createProgressBar("energy", new ProgressBar(ProgressBarType.Energy,
                ProgressBarHelper.ProgressBarType.SmallSlim, DEFAULT_ENERGY_BAR_X, DEFAULT_ENERGY_BAR_Y,
                MechanismBaseBlockEntity.DATA_ENERGY, MechanismBaseBlockEntity.DATA_MAX_ENERGY, MechanismBaseBlockEntity.DATA_ENERGY_CONSUMPTION));
        // The arrow fills by DATA_PROGRESS against DATA_MAX_PROGRESS.
        createArrow(new Arrow(ProcessArrowHelper.ArrowType.Merge, 70, 37, MechanismBaseBlockEntity.DATA_PROGRESS, MechanismBaseBlockEntity.DATA_MAX_PROGRESS, false, 0));
        createStateToggle();
    }

    @Override
    protected void beforeBgRender(GuiGraphics gg, int x, int y) {}

    @Override
    protected Utils.GUIType getGUIType() {
        return Utils.GUIType.Default;
    }
}
