/*
 * Builds 18 by 18 image buttons from the shared widgets texture. createButton looks up the texture
 * u/v for a ButtonType in BUTTONS_DATA and hands it, with the button size and the action, to an
 * ImageButton; a type missing from the map is rejected with an IllegalArgumentException.
 */
package net.lanroro.signatureforge.screen.helpers;

import java.util.Map;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ButtonHelper
{
	public static final int BUTTON_WIDTH = 18;
	public static final int BUTTON_HEIGHT = 18;
	
	public static enum ButtonType{Sides, State}
	public static class ButtonData{public int xOffset, yOffset; public ButtonData(int xOffset, int yOffset){this.xOffset = xOffset; this.yOffset = yOffset;}}
	
	private static final ResourceLocation BUTTONS = ResourceLocation.fromNamespaceAndPath("signatureforge", "textures/gui/widgets.png");
	
	/**
	 * Each entry is the top-left u/v of the button's normal image inside the 256 by 256 texture.
	 */
	public static final Map<ButtonType, ButtonData> BUTTONS_DATA = Map.of
	(
		ButtonType.Sides, new ButtonData(220, 220),
		ButtonType.State, new ButtonData(162, 220)
	);
	
	public static ImageButton createButton(ButtonType type, int x, int y, Button.OnPress action)
	{
		var data = BUTTONS_DATA.get(type);
		if (data == null) throw new IllegalArgumentException("Неизвестный тип кнопки: " + type);
		// BUTTON_HEIGHT is also passed as the vertical step to the hover image, so State's hover
		// variant is read from v 238 (220 + 18).
		return new ImageButton(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, data.xOffset, data.yOffset, BUTTON_HEIGHT, BUTTONS, 256, 256, action, Component.m_237119_());
	}
}
