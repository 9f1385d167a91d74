/*
 * Builds a MechanismBaseScreen with no item slots or progress arrow. onInit registers an energy
 * bar, a fluid bar, a click area and a tooltip over the fluid bar, and a state toggle.
 * beforeBgRender writes two text lines on each render, showing the structure state and the scan
 * layer. Clicking the fluid bar sends a TANK_CLEAR action through sendUpdate.
 */
package net.lanroro.signatureforge.screen;

import net.lanroro.signatureforge.Utils;
import net.lanroro.signatureforge.block.entity.ErosionCleanerControllerBlockEntity;
import net.lanroro.signatureforge.block.entity.MechanismBaseBlockEntity;
import net.lanroro.signatureforge.network.UniversalSFPacket;
import net.lanroro.signatureforge.screen.helpers.ProgressBarHelper;
import net.lanroro.signatureforge.screen.menu.ErosionCleanerControllerMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class ErosionCleanerControllerScreen extends MechanismBaseScreen<ErosionCleanerControllerMenu> {
    public ErosionCleanerControllerScreen(ErosionCleanerControllerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    @Override
    protected void onInit() {
        super.hideInventoryLabel();
        super.f_97729_ = 4;
        // Integer division truncates, so a value of 100 in f_97726_ would give 16.
        super.f_97728_ = super.f_97726_ / 6;
        createProgressBar("energy", new ProgressBar(ProgressBarType.Energy,
                ProgressBarHelper.ProgressBarType.SmallSlim, DEFAULT_ENERGY_BAR_X, DEFAULT_ENERGY_BAR_Y,
                MechanismBaseBlockEntity.DATA_ENERGY, MechanismBaseBlockEntity.DATA_MAX_ENERGY, MechanismBaseBlockEntity.DATA_ENERGY_CONSUMPTION));
        // Unlike the energy bar, the fluid bar takes only amount and capacity indices, and it sits
        // at 15, 7.
        createProgressBar("fluid", new ProgressBar(ProgressBarType.Fluid,
                ProgressBarHelper.ProgressBarType.SmallSlim, 15, 7,
                MechanismBaseBlockEntity.DATA_FLUID_AMOUNT, MechanismBaseBlockEntity.DATA_FLUID_CAPACITY));
        // The clickable and the tooltip both look up the bar by the key "fluid", so they depend on
        // the createProgressBar call above running first.
        createClickable("fluid_flush", new ClickableArea(this.getProgressBar("fluid"),
                () -> this.sendUpdate(UniversalSFPacket.NetworkAction.TANK_CLEAR)));
        createTooltip("fluid_tooltip", new Tooltip(this.getProgressBar("fluid"),
                Component.m_237115_("container.block.signatureforge.info.fluid_clear")));
        createStateToggle();
    }

    @Override
    protected void beforeBgRender(GuiGraphics gg, int x, int y) {
        // Both labels share the x offset f_97726_ / 4 and the same colour value, with rows at 50
        // and then 60. They are recomputed on every render, so state and layer changes show at
        // once.
        this.renderLabel(gg, Component.m_237110_("container.block.signatureforge.info.state",
                getStateTranslate(this.f_97732_.getStructureStatus())).getString(), x, y, super.f_97726_ / 4, 50,
                7303167);
        this.renderLabel(gg, Component.m_237110_("container.block.signatureforge.info.layer",
                this.m_6262_().getIntNBT(ErosionCleanerControllerBlockEntity.DATA_SCAN_LAYER)).getString(), x, y, super.f_97726_ / 4,60, 7303167);
    }

    @Override
    protected Utils.GUIType getGUIType() {
        return Utils.GUIType.Default;
    }
}
