/*
 * Draws bar frames and fillers from the shared widgets texture, each as a source region looked up
 * in BARS by ProgressBarType. justRenderProgressBar draws a whole region, and renderProgressBar
 * clips its width or height to a progress value. renderFluidProgressBar fills the inside of a bar
 * frame with the fluid's tinted still sprite in pieces of at most 16 px. getProgressBarSize
 * returns a region's height or width, which callers use as the maximum for scaling.
 */
package net.lanroro.signatureforge.screen.helpers;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidStack;

public class ProgressBarHelper
{	
	public enum ProgressBarType{Slim, SmallSlim, Square, Fat, SmallSlimFillerDarkRed, SmallSlimFillerDarkRedBlue, SmallSlimFillerLight, SmallSlimFillerLightFire}
	/**
	 * A texture region: top-left u/v in xPos/yPos, and width and height in xSize/ySize.
	 */
	public record ProgressBarData(int xPos, int yPos, int xSize, int ySize){}
	
	private static final ResourceLocation BARS_SOURCE = ResourceLocation.fromNamespaceAndPath("signatureforge", "textures/gui/widgets.png");
	/**
	 * Each filler is 2 px narrower and shorter than SmallSlim (6 by 73 against 8 by 75), so it
	 * fits inside that frame with a one-pixel border.
	 */
	private static final Map<ProgressBarType, ProgressBarData> BARS = Map.of
	(
		ProgressBarType.Slim, new ProgressBarData(146, 0, 8, 97),
		ProgressBarType.SmallSlim, new ProgressBarData(120, 0, 8, 75),
		ProgressBarType.Square, new ProgressBarData(70, 26, 26, 26),
		ProgressBarType.Fat, new ProgressBarData(36, 0, 18, 88),
		ProgressBarType.SmallSlimFillerDarkRed, new ProgressBarData(96, 0, 6, 73),
		ProgressBarType.SmallSlimFillerDarkRedBlue, new ProgressBarData(102, 0, 6, 73),
		ProgressBarType.SmallSlimFillerLight, new ProgressBarData(108, 0, 6, 73),
		ProgressBarType.SmallSlimFillerLightFire, new ProgressBarData(114, 0, 6, 73)
	);
	
	public static void justRenderProgressBar(ProgressBarType type, GuiGraphics pGuiGraphics, int x, int y, int xOffset, int yOffset)
	{
		ProgressBarData data = BARS.get(type);
		if(data == null) System.out.println("Unknown bar type!");
		else pGuiGraphics.m_280218_(BARS_SOURCE, x + xOffset, y + yOffset, data.xPos, data.yPos, data.xSize, data.ySize);
	}
	/**
	 * As with the arrows, progress is not clamped here, and the clip keeps the top or left part of
	 * the region.
	 */
	public static void renderProgressBar(ProgressBarType type, GuiGraphics pGuiGraphics, int x, int y, int xOffset, int yOffset, int progress, boolean vertical)
	{
		ProgressBarData data = BARS.get(type);
		if(data == null) {System.out.println("Unknown bar type!"); return;}
		else
		{
			if(vertical) pGuiGraphics.m_280218_(BARS_SOURCE, x + xOffset, y + yOffset, data.xPos, data.yPos, data.xSize, progress);
			else pGuiGraphics.m_280218_(BARS_SOURCE, x + xOffset, y + yOffset, data.xPos, data.yPos, progress, data.ySize);
		}
	}
	public static void renderFullProgressBar(ProgressBarType type, GuiGraphics pGuiGraphics, int x, int y, int xOffset, int yOffset, int progress, boolean vertical)
	{
		
	}
	
	public static void renderFluidProgressBar(ProgressBarHelper.ProgressBarType type, FluidStack fluidStack, int capacity, GuiGraphics guiGraphics, int x, int y, int xOffset, int yOffset, boolean vertical)
	{
		// The capacity check also guards the division below, where a zero capacity would give an
		// infinite ratio instead of a pixel count.
		if (fluidStack.isEmpty() || capacity <= 0) return;
		// Получаем данные о текстуре прогресс-бара
		ProgressBarHelper.ProgressBarData data = BARS.get(type);
		// Only the frame's size is used from the region; the frame itself is not drawn here.
		if (data == null) return;
		// Корректируем положение и размер для "внутренней" части
		// Рамка 1 пиксель со всех сторон
		final int borderSize = 1;
		int innerXPos = x + xOffset + borderSize;
		int innerYPos = y + yOffset + borderSize;
		int innerXSize = data.xSize() - (borderSize * 2);
		// For SmallSlim, this gives an inner area of 6 by 73 px starting one pixel inside the
		// frame.
		int innerYSize = data.ySize() - (borderSize * 2);
		// Рассчитываем уровень заполнения в пикселях
		int fillLevel = (int) (((double) fluidStack.getAmount() / capacity) * (vertical ? innerYSize : innerXSize));
		// The pixel count is truncated, so small fills vanish; 10 of 1000 mB on a 73 px bar gives
		// 0.73, which becomes 0.
		if (fillLevel <= 0) return; // Если ничего не рисуем
		// Получаем текстуру жидкости
		var clientFluidExtensions = IClientFluidTypeExtensions.of(fluidStack.getFluid());
		ResourceLocation fluidStillTexture = clientFluidExtensions.getStillTexture(fluidStack);
		if (fluidStillTexture == null) return;
		// Получаем спрайт из атласа блоков
		TextureAtlasSprite fluidSprite = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(fluidStillTexture);
		// Получаем цвет жидкости
		int rgb = clientFluidExtensions.getTintColor(fluidStack);
		// The tint is unpacked as ARGB, one byte per channel, each scaled to the 0 to 1 range the
		// shader colour expects.
		float alpha = ((rgb >> 24) & 0xFF) / 255.0F;
		float red = ((rgb >> 16) & 0xFF) / 255.0F;
		float green = ((rgb >> 8) & 0xFF) / 255.0F;
		float blue = (rgb & 0xFF) / 255.0F;
		// Рендеринг
		RenderSystem.enableBlend();
		// The shader colour is global render state, so it tints every later draw until it is reset
		// after the loop.
		RenderSystem.setShaderColor(red, green, blue, alpha);
		// Рисуем текстуру жидкости, заполняя область
		if (vertical)
		{
			// Для вертикального прогресс-бара
			int remainingHeight = fillLevel;
			// A vertical bar fills upward from the bottom edge of the inner area.
			int currentYPos = innerYPos + innerYSize; // Нижняя граница области
			// With 36 px to fill, the pieces are drawn at bottom-36 (16 px tall), bottom-20 (16
			// px) and bottom-4 (4 px), stacking up to exactly the inner bottom.
			while (remainingHeight > 0)
			{
				// Определяем высоту текущего фрагмента текстуры
				int textureHeight = Math.min(remainingHeight, 16);
				// Рисуем фрагмент текстуры
				int drawYPos = currentYPos - remainingHeight;
				// Each piece spans the full inner width; only its height varies.
				guiGraphics.m_280159_(innerXPos, drawYPos, 0, innerXSize, textureHeight, fluidSprite);
				remainingHeight -= textureHeight;
			}
		}
		else
		{
			// Для горизонтального прогресс-бара
			int remainingWidth = fillLevel;
			// A horizontal bar fills left to right from the inner left edge, advancing by each
			// piece's width.
			int currentXPos = innerXPos;
			while (remainingWidth > 0)
			{
				// Определяем ширину текущего фрагмента текстуры
				int textureWidth = Math.min(remainingWidth, 16);
				// Рисуем фрагмент текстуры
				guiGraphics.m_280159_(currentXPos, innerYPos, 0, textureWidth, innerYSize, fluidSprite);
				currentXPos += textureWidth;
				remainingWidth -= textureWidth;
			}
		}
		// Возвращаем цвет и отключаем смешивание
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		// Blending is turned off only after the colour reset, restoring both pieces of state
		// changed above.
		RenderSystem.disableBlend();
	}
	
	/**
	 * Unknown types fall back to 16, the same as the arrow size fallback.
	 */
	public static int getProgressBarSize(ProgressBarType type, boolean vertical)
	{
		var data = BARS.get(type);
		if (data == null) return 16;
		return vertical ? data.ySize : data.xSize;
	}
}
