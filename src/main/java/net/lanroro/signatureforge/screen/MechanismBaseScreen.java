/*
 * Gives machine screens a shared way to declare slots, process arrows, progress bars, buttons,
 * tooltips and clickable zones, which a subclass registers in onInit using offsets from the
 * panel's top-left corner. m_7286_ draws the background texture and then the registered pieces.
 * m_88315_ adds tooltips for whatever region the mouse is over, and m_6375_ sends a click to a
 * clickable zone before the parent handles it. Bars, arrows and tooltips read live values from the
 * menu each frame through integer source indexes, so they follow server data without any state of
 * their own. Button presses go back to the server through sendUpdate.
 */
package net.lanroro.signatureforge.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.function.Supplier;

import net.lanroro.signatureforge.SignatureForgeMod;
import net.lanroro.signatureforge.Utils;
import net.lanroro.signatureforge.network.UniversalSFPacket;
import net.lanroro.signatureforge.screen.helpers.ButtonHelper;
import net.lanroro.signatureforge.screen.helpers.ProcessArrowHelper;
import net.lanroro.signatureforge.screen.helpers.ProgressBarHelper;
import net.lanroro.signatureforge.screen.helpers.UnitsTranslateHelper;
import net.lanroro.signatureforge.screen.menu.MechanismBaseMenu;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * T is bound to MechanismBaseMenu, so the rendering code can call the menu's getScaledValueByData,
 * getIntNBT, isEnabled and getPos through f_97732_.
 */
public abstract class MechanismBaseScreen<T extends MechanismBaseMenu> extends AbstractContainerScreen<T> {

	private static final ResourceLocation SLOT_TEXTURE = ResourceLocation.fromNamespaceAndPath("signatureforge", "textures/gui/inventory_slot.png");

	public MechanismBaseScreen(T pMenu, Inventory pPlayerInventory, Component pTitle) {
		super(pMenu, pPlayerInventory, pTitle);
	}

	/**
	 * Centers the panel horizontally: with f_96543_ at 256 and f_97726_ at 176 this gives 40.
	 * Every registered offset is added to this value.
	 */
	public final int getX() {
		return (this.f_96543_ - f_97726_) / 2;
	}

	public final int getY() {
		return (this.f_96544_ - f_97727_) / 2;
	}

	// Methods-helpers for create ui \\

	// Abstract methods block
	// Set the GUI Texture for this screen
    protected abstract Utils.GUIType getGUIType();
	// Call from init block. Use for init any elements, like slots, progress bars and else
	protected abstract void onInit();
	// Call from renderBackground block. Use for custom current screen rendering
	protected abstract void beforeBgRender(GuiGraphics gg, int x, int y);

	// Helping methods block
	private final HashMap<String, ProgressBar> progressBars = new HashMap<>();
	/**
	 * Arrow does not override equals, so each added instance is kept even if its fields match
	 * another. HashSet iteration order is not fixed, so overlapping arrows have no set draw order.
	 */
	private final HashSet<Arrow> arrows = new HashSet<>();
	/**
	 * Keyed by id, so creating a second button with the same id replaces the map entry. The widget
	 * added earlier stays registered with the screen.
	 */
	private final HashMap<String, SelfButton> buttons = new HashMap<>();
	private final HashMap<String, Tooltip> tooltips = new HashMap<>();
	private final HashSet<Slot> slots = new HashSet<>();
	/**
	 * Registration order is not kept, so when zones overlap, the one proceedClickable reaches
	 * first is not predictable.
	 */
	private final HashMap<String, ClickableArea> clickable = new HashMap<>();

	/**
	 * Draws in layers: panel texture, slot frames, arrows, subclass drawing, then progress bars.
	 * Later layers paint over earlier ones, so bars sit above anything beforeBgRender draws.
	 */
	protected final void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
		RenderSystem.setShader(GameRenderer::m_172817_);
		// Resets the shader color to opaque white so a tint left by earlier drawing does not color
		// the panel texture.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.setShaderTexture(0, getGUI().location);
		// The whole texture region from (0,0) is drawn at the panel size held in f_97726_ and
		// f_97727_, so the texture must be at least that large.
		pGuiGraphics.m_280218_(getGUI().location, getX(), getY(), 0, 0, f_97726_, f_97727_);
		renderSlots(pGuiGraphics, getX(), getY());
		renderArrows(pGuiGraphics, getX(), getY());
		beforeBgRender(pGuiGraphics, getX(), getY());
		renderProgressBars(pGuiGraphics, getX(), getY(), pMouseX, pMouseY);
	}

	@Override
	protected final void m_7856_() {
		// onInit runs before super.m_7856_, so the size set there and everything registered
		// already exist when super runs. Tooltips from an earlier init are dropped first, so a
		// resize registers them afresh instead of merging them again.
		tooltips.clear();
		onInit();
		super.m_7856_();
	}

	@Override
	public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
		this.m_280273_(pGuiGraphics);

		// Tooltips are drawn after the parent render so they sit above the container contents. A
		// tooltip is drawn for every area that contains the mouse, not only the first match.
		super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
		renderTooltips(pGuiGraphics, getX(), getY(), pMouseX, pMouseY);
		this.m_280072_(pGuiGraphics, pMouseX, pMouseY);
	}

	// Very important to call this in onInit
	protected final void setGUISize(int width, int height) {
		// getX, getY and the background blit read these two fields. Setting them after buttons are
		// created leaves those buttons at positions based on the old size.
		this.f_97726_ = width;
		this.f_97727_ = height;
	}

	/**
	 * For Energy, the bar frame is drawn first and a SmallSlimFillerDarkRed filler is drawn 1
	 * pixel inside it. The filler's length is the progress/max ratio scaled to the filler's
	 * vertical size. For Fluid, the frame is drawn and then the mechanism's current fluid stack,
	 * measured against the max read from maxProgressSource.
	 */
	private void renderProgressBars(GuiGraphics gg, int x, int y, int mouseX, int mouseY) {
		for (ProgressBar bar : progressBars.values()) {
			switch (bar.type) {
				case Energy:
					ProgressBarHelper.justRenderProgressBar(bar.barType, gg, x, y, bar.xOffset, bar.yOffset);
                    ProgressBarHelper.renderProgressBar(ProgressBarHelper.ProgressBarType.SmallSlimFillerDarkRed, gg, x, y, bar.xOffset + 1, bar.yOffset + 1,
							f_97732_.getScaledValueByData(bar.progressSource, bar.maxProgressSource, ProgressBarHelper.getProgressBarSize(ProgressBarHelper.ProgressBarType.SmallSlimFillerDarkRed, true)), true);
					break;
				case Fluid:
					ProgressBarHelper.justRenderProgressBar(bar.barType, gg, x, y, bar.xOffset, bar.yOffset);
					ProgressBarHelper.renderFluidProgressBar(bar.barType, f_97732_.mechanism.getFluidStack(), f_97732_.getIntNBT(bar.maxProgressSource), gg, x, y, bar.xOffset, bar.yOffset, true);
					break;
			}
		}
	}

	private void renderArrows(GuiGraphics gg, int x, int y) {
		for (Arrow arrow : arrows) {
			// The fill length comes from the menu's progress and max values scaled to the arrow's
			// length along its own orientation. A vertical arrow scales against its height, a
			// horizontal one against its width.
			ProcessArrowHelper.renderFullArrow(arrow.type, gg, x, y, arrow.xOffset, arrow.yOffset,
					f_97732_.getScaledValueByData(arrow.progressSource, arrow.maxProgressSource, ProcessArrowHelper.getArrowSize(arrow.type, arrow.isVertical)), arrow.isVertical, arrow.angle);
		}
	}

	private void renderTooltips(GuiGraphics gg, int x, int y, int mouseX, int mouseY) {
		for (Tooltip tooltip : tooltips.values()) {
			// The hover box is half-open. With the panel at x=40, an offset of 7 and a width of
			// 10, mouseX from 47 to 56 counts as hovered and 57 does not.
			boolean isHovered = mouseX >= x +  tooltip.targetXOffset && mouseX < x + tooltip.targetXOffset + tooltip.targetWidth && mouseY >= y  + tooltip.targetYOffset && mouseY < y + tooltip.targetYOffset + tooltip.targetHeight;
			if (isHovered) gg.m_280666_(f_96547_, tooltip.getTooltip(), mouseX, mouseY);
		}
	}

	private void renderSlots(GuiGraphics gg, int x, int y) {
		for (Slot slot : slots) {
			// The slot texture is drawn whole, at SLOT_SIZE by SLOT_SIZE, with the texture size
			// also given as SLOT_SIZE.
			gg.m_280163_(SLOT_TEXTURE, x + slot.xOffset, y + slot.yOffset, 0, 0, SLOT_SIZE, SLOT_SIZE, SLOT_SIZE, SLOT_SIZE);
		}
	}

	@Override
	public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
		// Any mouse button that lands in a clickable zone is consumed here and never reaches the
		// parent handler. The double coordinates are truncated toward zero before the test.
		if (proceedClickable((int) pMouseX, (int) pMouseY)) return true;
		return super.m_6375_(pMouseX, pMouseY, pButton);
	}

	private boolean proceedClickable(int mouseX, int mouseY) {
		int x = getX();
		int y = getY();
		// Stops at the first zone that contains the point, so only one action runs per click even
		// when zones overlap.
		for (ClickableArea clickable : this.clickable.values()) {
			if (clickable.isHovered(x, y, mouseX, mouseY)) {
				clickable.action.run();
				return true;
			}
		}
		return false;
	}

	protected enum ProgressBarType {
		Energy, Fluid
	}

	/**
	 * progressSource and maxProgressSource are indexes handed to the menu, not values. dataSources
	 * holds extra indexes, and an Energy bar's tooltip reads consumption from the first one.
	 * List.of rejects null elements, so passing a null source throws here.
	 */
	protected class ProgressBar {
		public ProgressBar(ProgressBarType type, ProgressBarHelper.ProgressBarType barType, int xOffset, int yOffset, int progress, int maxProgress, Integer ...sources) {
			this.type = type;
			this.barType = barType;
			this.xOffset = xOffset;
			this.yOffset = yOffset;
			this.progressSource = progress;
			this.maxProgressSource = maxProgress;
			this.dataSources = List.of(sources);
		}

		public ProgressBarType type;
		public ProgressBarHelper.ProgressBarType barType;
		public int xOffset, yOffset, progressSource, maxProgressSource;
		public List<Integer> dataSources;

		/**
		 * Passing true gives the height and false the width, as getWidth and getHeight show.
		 */
		public int getSize(boolean isVertical) {
			return ProgressBarHelper.getProgressBarSize(barType, isVertical);
		}

		public int getWidth() {
			return getSize(false);
		}
		public int getHeight() {
			return getSize(true);
		}
	}

	protected static class Arrow {
		public ProcessArrowHelper.ArrowType type;
		public int xOffset, yOffset, progressSource, maxProgressSource;
		public boolean isVertical;
		public int angle;

		/**
		 * angle is passed on unchanged to ProcessArrowHelper.renderFullArrow each frame.
		 */
		public Arrow(ProcessArrowHelper.ArrowType type, int xOffset, int yOffset, int progressSource, int maxProgressSource, boolean isVertical, int angle) {
			this.type = type;
			this.xOffset = xOffset;
			this.yOffset = yOffset;
			this.progressSource = progressSource;
			this.maxProgressSource = maxProgressSource;
			this.isVertical = isVertical;
			this.angle = angle;
		}

		public int getSize(boolean isVertical) {
			return ProcessArrowHelper.getArrowSize(type, isVertical);
		}

		public int getWidth() {
			return getSize(false);
		}
		public int getHeight() {
			return getSize(true);
		}
	}

	/**
	 * The ImageButton is placed at absolute screen coordinates. The offsets keep its position
	 * relative to the panel so a tooltip can cover the same area.
	 */
	protected static class SelfButton {
		public ImageButton button;
		public int xOffset, yOffset;

		public SelfButton(ImageButton button, int xOffset, int yOffset) {
			this.button = button;
			this.xOffset = xOffset;
			this.yOffset = yOffset;
		}
	}

	protected class Tooltip {

		/**
		 * The given lines are wrapped in a fixed list when the tooltip is built. Use the supplier
		 * constructor for text that must change while the screen is open.
		 */
		public Tooltip(int xOffset, int yOffset, int width, int height, Component ...tips) {
			this.targetXOffset = xOffset;
			this.targetYOffset = yOffset;
			this.targetWidth = width;
			this.targetHeight = height;
			this.tooltipSupplier = () -> List.of(tips);
		}

		/**
		 * The supplier is called again on each frame the area is hovered, so it can read current
		 * menu values.
		 */
		public Tooltip(int xOffset, int yOffset, int width, int height, Supplier<List<Component>> tooltipSupplier) {
			this.targetXOffset = xOffset;
			this.targetYOffset = yOffset;
			this.targetWidth = width;
			this.targetHeight = height;
			this.tooltipSupplier = tooltipSupplier;
		}

		/**
		 * The area matches the bar's own type size, which may differ from the area
		 * createProgressBar registers for its automatic tooltip.
		 */
		public Tooltip(ProgressBar source, Component ...tips) {
			this(source.xOffset, source.yOffset, source.getWidth(), source.getHeight(), tips);
		}

		public Tooltip(ProgressBar source, Supplier<List<Component>> tooltipSupplier) {
			this(source.xOffset, source.yOffset, source.getWidth(), source.getHeight(), tooltipSupplier);
		}

		public Tooltip(Arrow source, Component ...tips) {
			this(source.xOffset, source.yOffset, source.getWidth(), source.getHeight(), tips);
		}

		public Tooltip(Arrow source, Supplier<List<Component>> tooltipSupplier) {
			this(source.xOffset, source.yOffset, source.getWidth(), source.getHeight(), tooltipSupplier);
		}

		/**
		 * Uses the button's m_5711_ and m_93694_ as the area's width and height, anchored at the
		 * panel-relative offsets.
		 */
		public Tooltip(SelfButton source, Component ...tips) {
			this(source.xOffset, source.yOffset, source.button.m_5711_(), source.button.m_93694_(), tips);
		}

		public Tooltip(SelfButton source, Supplier<List<Component>> tooltipSupplier) {
			this(source.xOffset, source.yOffset, source.button.m_5711_(), source.button.m_93694_(), tooltipSupplier);
		}

		public Tooltip(ClickableArea source, Component ...tips) {
			this(source.xPos, source.yPos, source.xSize, source.ySize, tips);
		}

		public Tooltip(ClickableArea source, Supplier<List<Component>> tooltipSupplier) {
			this(source.xPos, source.yPos, source.xSize, source.ySize, tooltipSupplier);
		}

		public final int targetXOffset, targetYOffset, targetWidth, targetHeight;
		public final Supplier<List<Component>> tooltipSupplier;

		public List<Component> getTooltip() {
			return tooltipSupplier.get();
		}
	}

	protected class Slot {
		public int xOffset, yOffset;

		public Slot(int xOffset, int yOffset) {
			this.xOffset = xOffset;
			this.yOffset = yOffset;
		}
	}

	/**
	 * Positions are panel-relative, like every other registered piece. isHovered takes the panel
	 * origin and uses the same half-open rule as tooltips.
	 */
	protected class ClickableArea {
		public int xPos, yPos, xSize, ySize;
		public Runnable action;

		public ClickableArea(int xPos, int yPos, int xSize, int ySize, Runnable action) {
			this.xPos = xPos;
			this.yPos = yPos;
			this.xSize = xSize;
			this.ySize = ySize;
			this.action = action;
		}

		public ClickableArea(ProgressBar bar, Runnable action) {
			this.xPos = bar.xOffset;
			this.yPos = bar.yOffset;
			this.xSize = bar.getWidth();
			this.ySize = bar.getHeight();
			this.action = action;
		}

		public boolean isHovered(int x, int y, int mouseX, int mouseY) {
			return mouseX >= x + xPos && mouseX < x + xPos + xSize && mouseY >= y + yPos && mouseY < y + yPos + ySize;
		}
	}

	// Using this method you register a progress bar together with its tooltip
	protected final void createProgressBar(String id, ProgressBar progressBar) {
		// The bar's tooltip is registered as id + "_tooltip", so a later createTooltip with that
		// id merges its lines under the bar's text.
		progressBars.put(id, progressBar);
		switch (progressBar.type) {
			case Energy:
				// The hover area always uses SmallSlim dimensions, whatever barType the bar was
				// drawn with.
				createTooltip(id + "_tooltip", new Tooltip(progressBar.xOffset, progressBar.yOffset,
						ProgressBarHelper.getProgressBarSize(ProgressBarHelper.ProgressBarType.SmallSlim, false),
						ProgressBarHelper.getProgressBarSize(ProgressBarHelper.ProgressBarType.SmallSlim, true),
						() -> {
							List<Component> tooltip = new ArrayList<>();
							int current = f_97732_.getIntNBT(progressBar.progressSource);
							int max = f_97732_.getIntNBT(progressBar.maxProgressSource);
							// Energy bars need at least one data source. Otherwise List.get throws
							// when the tooltip is first hovered.
							int consumption = f_97732_.getIntNBT(progressBar.dataSources.get(0));

							tooltip.add(Component.m_237110_("container.block.signatureforge.info.energy_bar", UnitsTranslateHelper.formatEnergy(current), UnitsTranslateHelper.formatEnergy(max)));
							tooltip.add(Component.m_237110_("container.block.signatureforge.info.consumption", UnitsTranslateHelper.formatEnergy(consumption)));

							// With current 2500 and max 10000 this shows 25%. A max of 0 shows 0%
							// instead of dividing by zero.
							int percent = max > 0 ? current * 100 / max : 0;
							tooltip.add(Component.m_237113_(percent + "%").m_130940_(ChatFormatting.GRAY));
							return tooltip;
						}));
				break;
			case Fluid:
				// Only the first tank is shown
				createTooltip(id + "_tooltip", new Tooltip(progressBar.xOffset, progressBar.yOffset,
						ProgressBarHelper.getProgressBarSize(progressBar.barType, false),
						ProgressBarHelper.getProgressBarSize(progressBar.barType, true),
						() -> {
							List<Component> tooltip = new ArrayList<>();
							int current = f_97732_.getIntNBT(progressBar.progressSource);
							int max = f_97732_.getIntNBT(progressBar.maxProgressSource);

							tooltip.add(Component.m_237110_("container.block.signatureforge.info.fluid_bar", f_97732_.mechanism.getFluidStack().getDisplayName(), UnitsTranslateHelper.formatFluid(current), UnitsTranslateHelper.formatFluid(max)));

							int percent = max > 0 ? current * 100 / max : 0;
							tooltip.add(Component.m_237113_(percent + "%").m_130940_(ChatFormatting.GRAY));
							return tooltip;
						}));
				break;
		}
	}

	// Using this method you register a process arrow
	protected final void createArrow(Arrow arrow) {
		arrows.add(arrow);
	}

	// Using this method you create a button and add it to the screen
	protected final void createButton(ButtonHelper.ButtonType type, String id,  int xOffset, int yOffset, Button.OnPress action) {
		// The absolute position is computed once, from getX and getY at this moment. It must run
		// after setGUISize and is recomputed only when init runs again.
		buttons.put(id, new SelfButton(ButtonHelper.createButton(type, getX() + xOffset, getY() + yOffset, action), xOffset, yOffset));
		m_142416_(getImageButton(id));
	}

	// Using this method you register a tooltip. Tooltips with the same id are merged
	protected final void createTooltip(String id, Tooltip tooltip) {
		// Merging keeps the first tooltip's area and lists its lines before the new ones. Because
		// m_7856_ clears the map, merging only happens between registrations made in the same init
		// pass.
		if (tooltips.containsKey(id)) {
			Tooltip existing = tooltips.get(id);
			Supplier<List<Component>> combinedSupplier = () -> {
				List<Component> list = new ArrayList<>(existing.tooltipSupplier.get());
				list.addAll(tooltip.tooltipSupplier.get());
				return list;
			};
			Tooltip merged = new Tooltip(existing.targetXOffset, existing.targetYOffset, existing.targetWidth, existing.targetHeight, combinedSupplier);
			tooltips.put(id, merged);
		} else {
			tooltips.put(id, tooltip);
		}
	}

	// Using this method you register a slot background
	protected final void createSlot(Slot slot) {
		slots.add(slot);
	}

	// Using this method you register a clickable zone
	protected final void createClickable(String id, ClickableArea clickable) {
		this.clickable.put(id, clickable);
	}

	// Create universal Enable/Disable mode toggle button with standart tooltip
	protected final void createStateToggle() {
		// Placed STATE_BTN_X_POS pixels left of the panel edge. The tooltip is built from
		// getButton("state_btn"), so the button must be created first or the Tooltip constructor
		// would be given null.
		createButton(ButtonHelper.ButtonType.State, "state_btn", STATE_BTN_X_POS, STATE_BTN_Y_POS, button -> sendUpdate(UniversalSFPacket.NetworkAction.TOGGLE_MECHANISM_ENABLED));
		createTooltip("state_btn_tooltip", new Tooltip(getButton("state_btn"),
				() -> List.of(
						Component.m_237115_("screen.info.button.state").m_7220_(Component.m_237113_(getStateTranslate(f_97732_.isEnabled())).m_130940_(ChatFormatting.YELLOW))
				)
		));
	}

	// Get button wrapper if you needed access to button data
	protected final SelfButton getButton(String id) {
		// Returns null for an unknown id. getImageButton below throws instead, because it reads
		// .button from that null.
		return buttons.get(id);
	}

	// Get button if you needed access to button
	protected final ImageButton getImageButton(String id) {
		return buttons.get(id).button;
	}

	// Get progress bar if you needed access to progress bar data
	protected final ProgressBar getProgressBar(String id) {
		return progressBars.get(id);
	}

	protected final ClickableArea getClickable(String id) {
		return clickable.get(id);
	}

	// Methods for update and send to server blocks \\

	// Method sending update data to server
	protected final void sendUpdate(UniversalSFPacket.NetworkAction action) {
		// The packet carries the menu's block position together with the action, so the server can
		// tell which mechanism to change.
		SignatureForgeMod.NETWORK.sendToServer(new UniversalSFPacket(f_97732_.getPos(), action));
	}

	// Render text on screen coordinates
	protected final void renderLabel(GuiGraphics pGuiGraphics, String content, int x, int y, int xOffset, int yOffset, int color) {
		// x and y are the panel origin and the offsets are added to them, matching how the other
		// registered pieces are positioned.
		pGuiGraphics.m_280488_(this.f_96547_, content, x + xOffset, y + yOffset, color);
	}

	protected final void hideInventoryLabel() {
		this.f_97731_ = 10000;
	}

	protected final String getStateTranslate(boolean state) {
		return state ? Component.m_237115_("screen.info.state.positive").getString() : Component.m_237115_("screen.info.state.negative").getString();
	}

	private Utils.GUI getGUI() {
		// Returns whatever Utils.GUIS maps the type to. m_7286_ reads .location from the result
		// twice per frame.
		return Utils.GUIS.get(getGUIType());
	}

	protected static final int DEFAULT_ENERGY_BAR_X = 7, DEFAULT_ENERGY_BAR_Y = 7;
	/**
	 * -18 equals SLOT_SIZE, so the toggle sits one slot's width to the left of the panel, level
	 * with its top.
	 */
	protected static final int STATE_BTN_X_POS = -18, STATE_BTN_Y_POS = 0;
	protected static final int SLOT_SIZE = 18;
}
