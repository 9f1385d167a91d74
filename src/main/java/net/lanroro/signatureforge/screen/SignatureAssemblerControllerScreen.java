/*
 * Shows the assembler controller's panel with two slot frames, a progress arrow between them, an
 * energy bar and the shared enable toggle. Each frame it also writes the structure's status and
 * level as two text lines. Its layout comes from constants at the bottom, and the live values come
 * from the menu's data indexes.
 */
package net.lanroro.signatureforge.screen;

import net.lanroro.signatureforge.Utils;
import net.lanroro.signatureforge.block.entity.MechanismBaseBlockEntity;
import net.lanroro.signatureforge.block.entity.MechanismStructureBaseBlockEntity;
import net.lanroro.signatureforge.screen.helpers.ProcessArrowHelper;
import net.lanroro.signatureforge.screen.helpers.ProgressBarHelper;
import net.lanroro.signatureforge.screen.menu.SignatureAssemblerControllerMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class SignatureAssemblerControllerScreen extends MechanismBaseScreen<SignatureAssemblerControllerMenu> {

	public SignatureAssemblerControllerScreen(SignatureAssemblerControllerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
		super(pMenu, pPlayerInventory, pTitle);
	}

	@Override
	protected void onInit() {
		createSlot(new Slot(SLOT1_X_POS, SLOT_Y_POS));
		createSlot(new Slot(SLOT2_X_POS, SLOT_Y_POS));

		hideInventoryLabel();

		this.f_97729_ = 4;
		// f_97728_ gets the same quarter-width value that beforeBgRender uses as the x offset for
		// its two text lines, so they line up.
		this.f_97728_ = f_97726_ / 4;

		// The arrow sits between the slot frames at x 43 and 115, level with them. It reads
		// DATA_PROGRESS against DATA_MAX_PROGRESS and is drawn horizontally with angle 0.
		createArrow(new Arrow(ProcessArrowHelper.ArrowType.Transmutate, PROGRESS_ARROW_X_OFFSET, PROGRESS_ARROW_Y_OFFSET, MechanismBaseBlockEntity.DATA_PROGRESS, MechanismBaseBlockEntity.DATA_MAX_PROGRESS, false, 0));
		// DATA_ENERGY_CONSUMPTION is the first data source, which the base class's energy tooltip
		// reads as consumption.
		createProgressBar("energy", new ProgressBar(ProgressBarType.Energy, ProgressBarHelper.ProgressBarType.SmallSlim, DEFAULT_ENERGY_BAR_X, DEFAULT_ENERGY_BAR_Y,
				MechanismBaseBlockEntity.DATA_ENERGY, MechanismBaseBlockEntity.DATA_MAX_ENERGY, MechanismBaseBlockEntity.DATA_ENERGY_CONSUMPTION));
		createStateToggle();
	}

	@Override
	protected void beforeBgRender(GuiGraphics gg, int x, int y) {
		// The status word comes from getStructureStatus through getStateTranslate, so it uses the
		// same translations as the toggle tooltip.
		renderLabel(gg, Component.m_237110_("container.block.signatureforge.info.state", getStateTranslate(f_97732_.getStructureStatus())).getString(), x, y, f_97726_ / 4, SCREEN_LEVEL_Y, LABEL_COLOR);
		// The second line sits LINE_SPACING below the first, so at 62 and 72.
		renderLabel(gg, Component.m_237110_("container.block.signatureforge.info.level", f_97732_.getIntNBT(MechanismStructureBaseBlockEntity.DATA_STRUCTURE_LEVEL)).getString(), x, y, f_97726_ / 4, SCREEN_LEVEL_Y + LINE_SPACING, LABEL_COLOR);
	}

	@Override
	protected Utils.GUIType getGUIType() {
        return Utils.GUIType.Default;
    }

	/**
	 * The spacing between the two status lines drawn in beforeBgRender.
	 */
	private static final int LINE_SPACING = 10;
	private static final int SCREEN_LEVEL_Y = 62;
	private static final int LABEL_COLOR = 7303167;
	/**
	 * Both slots share SLOT_Y_POS, and the arrow at 71 sits between them one pixel lower.
	 */
	private static final int SLOT1_X_POS = 43, SLOT2_X_POS = 115;
	private static final int SLOT_Y_POS = 35;
	private static final int PROGRESS_ARROW_X_OFFSET = 71, PROGRESS_ARROW_Y_OFFSET = 36;
}
