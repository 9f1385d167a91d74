/*
 * Sets up the forge controller's GUI. onInit registers the following with the base screen: a
 * progress arrow, energy and fluid bars, two hover tooltips, a state toggle and two slots.
 * beforeBgRender then draws the state, level and cost labels and the erosion bar by hand. Every
 * shown value is read from the menu by data index when drawn or when a tooltip supplier runs, so
 * the screen keeps no fields beyond two offset constants. The erosion bar is not registered as a
 * progress bar, so its hover text comes from a separate tooltip placed over the same rectangle.
 */
package net.lanroro.signatureforge.screen;

import java.util.List;

import net.lanroro.signatureforge.Utils;
import net.lanroro.signatureforge.block.entity.MechanismBaseBlockEntity;
import net.lanroro.signatureforge.block.entity.MechanismStructureBaseBlockEntity;
import net.lanroro.signatureforge.block.entity.SignatureForgeControllerBlockEntity;
import net.lanroro.signatureforge.screen.helpers.ProcessArrowHelper;
import net.lanroro.signatureforge.screen.helpers.ProgressBarHelper;
import net.lanroro.signatureforge.screen.helpers.UnitsTranslateHelper;
import net.lanroro.signatureforge.screen.menu.SignatureForgeControllerMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class SignatureForgeControllerScreen extends MechanismBaseScreen<SignatureForgeControllerMenu>
{
	/**
	 * Offsets of the arrow from the GUI origin; the Materialisation arrow is 36 px wide, so it
	 * spans x 70 to 106, between the two slots created at x 43 and 115.
	 */
	private static final int PROGRESS_ARROW_X_OFFSET = 70;
	private static final int PROGRESS_ARROW_Y_OFFSET = 40;
	
	public SignatureForgeControllerScreen(SignatureForgeControllerMenu pMenu, Inventory pPlayerInventory, Component pTitle){super(pMenu, pPlayerInventory, pTitle);}
	
	@Override
	protected void onInit()
	{
		this.hideInventoryLabel();
		
		this.f_97729_ = 4;
		// Uses a quarter of f_97726_, the same x that beforeBgRender passes for every label, so
		// the title lines up with them; for example, 44 if f_97726_ were 176.
		this.f_97728_ = f_97726_ / 4;
		
		// The arrow is filled from DATA_PROGRESS against DATA_MAX_PROGRESS and is horizontal
		// (false).
		this.createArrow(new Arrow(ProcessArrowHelper.ArrowType.Materialisation, PROGRESS_ARROW_X_OFFSET, PROGRESS_ARROW_Y_OFFSET, MechanismBaseBlockEntity.DATA_PROGRESS, MechanismBaseBlockEntity.DATA_MAX_PROGRESS, false, 0));
		
		this.createProgressBar("energy", new ProgressBar(ProgressBarType.Energy, ProgressBarHelper.ProgressBarType.SmallSlim, DEFAULT_ENERGY_BAR_X, DEFAULT_ENERGY_BAR_Y,
			MechanismBaseBlockEntity.DATA_ENERGY, MechanismBaseBlockEntity.DATA_MAX_ENERGY, MechanismBaseBlockEntity.DATA_ENERGY_CONSUMPTION));
		// Unlike the energy bar, the fluid bar gets no consumption index, which is why consumption
		// is shown through the tooltip below instead.
		this.createProgressBar("fluid", new ProgressBar(ProgressBarType.Fluid, ProgressBarHelper.ProgressBarType.SmallSlim, 15, 7,
			MechanismBaseBlockEntity.DATA_FLUID_AMOUNT, MechanismBaseBlockEntity.DATA_FLUID_CAPACITY));
		
		// The tooltip takes its area from the registered fluid bar. Its supplier reads
		// DATA_FLUID_CONSUMPTION each time it runs and formats it with formatFluid, so 1500
		// becomes "1.5B" and 800 stays "800mB".
		this.createTooltip("fluid_tooltip", new Tooltip(this.getProgressBar("fluid"), () -> List.of(Component.m_237110_("container.block.signatureforge.info.consumption", UnitsTranslateHelper.formatFluid(this.f_97732_.getIntNBT(MechanismBaseBlockEntity.DATA_FLUID_CONSUMPTION)) ))));
		// The hover rectangle sits at (23, 7) and is 8 by 75 px, taken from SmallSlim's size,
		// matching the erosion frame drawn in beforeBgRender, so moving one means moving the
		// other.
		this.createTooltip("erosion_tooltip", new Tooltip(23, 7,
			ProgressBarHelper.getProgressBarSize(ProgressBarHelper.ProgressBarType.SmallSlim, false), ProgressBarHelper.getProgressBarSize(ProgressBarHelper.ProgressBarType.SmallSlim, true),
			() -> List.of(Component.m_237110_("container.block.signatureforge.info.erosion", this.f_97732_.getIntNBT(SignatureForgeControllerBlockEntity.DATA_EROSION), this.f_97732_.getIntNBT(SignatureForgeControllerBlockEntity.DATA_MAX_EROSION)))
		));
		
		this.createStateToggle();
		
		this.createSlot(new Slot(43, 39));
		this.createSlot(new Slot(115, 39));
	}
	
	@Override
	protected void beforeBgRender(GuiGraphics gg, int x, int y)
	{
		this.renderLabel(gg, Component.m_237110_("container.block.signatureforge.info.state", getStateTranslate(this.f_97732_.getStructureStatus())).getString(), x, y, this.f_97726_ / 4, 62, 0x6f6fff);
		this.renderLabel(gg, Component.m_237110_("container.block.signatureforge.info.level",  this.f_97732_.getIntNBT(MechanismStructureBaseBlockEntity.DATA_STRUCTURE_LEVEL)).getString(), x, y, this.f_97726_ / 4, 72, 0x6f6fff);
		
		// The cost is held as an int in hundredths and scaled here, so a stored 250 is passed to
		// the translation as 2.5.
		this.renderLabel(gg, Component.m_237110_("container.block.signatureforge.info.signature_forge.cost", this.f_97732_.getIntNBT(SignatureForgeControllerBlockEntity.DATA_CURRENT_COST) * 0.01F).getString(), x, y, this.f_97726_ / 4, 24, 0x6f6fff);
		
		// The 8 by 75 frame is drawn at (23, 7) and the 6 by 73 filler at (24, 8), which leaves
		// exactly a one-pixel border on all four sides.
		ProgressBarHelper.justRenderProgressBar(ProgressBarHelper.ProgressBarType.SmallSlim, gg, x, y, 23, 7);
		// getScaledValueByData turns erosion over its maximum into a height of at most 73 px, the
		// filler's ySize; vertical=true clips the region's height, so the fill is anchored at the
		// top.
		ProgressBarHelper.renderProgressBar(ProgressBarHelper.ProgressBarType.SmallSlimFillerDarkRedBlue, gg, x, y, 24, 8, this.f_97732_.getScaledValueByData(SignatureForgeControllerBlockEntity.DATA_EROSION, SignatureForgeControllerBlockEntity.DATA_MAX_EROSION, ProgressBarHelper.getProgressBarSize(ProgressBarHelper.ProgressBarType.SmallSlimFillerDarkRedBlue, true)), true);
	}
	
	@Override
	protected Utils.GUIType getGUIType(){return Utils.GUIType.Default;}
}
