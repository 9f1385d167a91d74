/*
 * Draws the progress arrows from the progress texture, each as a fixed source region looked up by
 * ArrowType. ARROWS_DATA holds those regions, and ARROWS_ASSIGNS pairs each filled arrow with its
 * empty background. The plain and rotated draw methods clip the region's width or height to a
 * progress value. renderFullArrow combines them by drawing the empty variant at full size first
 * and the filled one over it. Unknown types make the draw methods print a message and return, and
 * make getArrowSize fall back to 16.
 */
package net.lanroro.signatureforge.screen.helpers;

import com.mojang.math.Axis;

import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class ProcessArrowHelper
{
	private static final int DEFAULT_ARROW_SIZE = 16;
	
	public enum ArrowType
	{
		Transmutate, TransmutateEmpty,
		Merge, MergeEmpty,
		Materialisation, MaterialisationEmpty,
		Energy, EnergyEmpty,
		Assemble, AssembleEmpty
	}
	
	private static final ResourceLocation ARROWS = ResourceLocation.fromNamespaceAndPath("signatureforge", "textures/gui/progress.png");
	
	/**
	 * Each filled arrow's empty variant sits 16 px lower in the texture (186/202, 62/78, 0/16 and
	 * so on), at the same x and size.
	 */
	public static final Map<ArrowType, ProgressBarHelper.ProgressBarData> ARROWS_DATA = Map.of
	(
		ArrowType.Transmutate,				new ProgressBarHelper.ProgressBarData(37, 186, 36, DEFAULT_ARROW_SIZE),
		ArrowType.TransmutateEmpty,			new ProgressBarHelper.ProgressBarData(37, 202, 36, DEFAULT_ARROW_SIZE),
		ArrowType.Merge, 					new ProgressBarHelper.ProgressBarData(0, 62, 36, 15),
		ArrowType.MergeEmpty,				new ProgressBarHelper.ProgressBarData(0, 78, 36, 15),
		ArrowType.Materialisation, 			new ProgressBarHelper.ProgressBarData(37, 0, 36, 15),
		ArrowType.MaterialisationEmpty,		new ProgressBarHelper.ProgressBarData(37, 16, 36, 15),
		ArrowType.Energy, 					new ProgressBarHelper.ProgressBarData(37, 93, 36, 15),
		ArrowType.EnergyEmpty, 				new ProgressBarHelper.ProgressBarData(37, 109, 36, 15),
		ArrowType.Assemble, 				new ProgressBarHelper.ProgressBarData(0, 31, 36, 15),
		ArrowType.AssembleEmpty,			new ProgressBarHelper.ProgressBarData(0, 47, 36, 15)
	);
	/**
	 * Only filled types are keys, so looking up an Empty type yields null.
	 */
	public static final Map<ArrowType, ArrowType> ARROWS_ASSIGNS = Map.of
	(
		ArrowType.Transmutate, 		ArrowType.TransmutateEmpty,
		ArrowType.Merge,			ArrowType.MergeEmpty,
		ArrowType.Materialisation,	ArrowType.MaterialisationEmpty,
		ArrowType.Energy,			ArrowType.EnergyEmpty,
		ArrowType.Assemble,			ArrowType.AssembleEmpty
	);
	
	public static void justRenderArrow(ArrowType type, GuiGraphics pGuiGraphics, int x, int y, int xOffset, int yOffset)
	{
		ProgressBarHelper.ProgressBarData data = ARROWS_DATA.get(type);
		// The region is drawn whole; nothing here depends on progress.
		if (data == null) {System.out.println("Arrow data is empty!"); return;}
		else pGuiGraphics.m_280218_(ARROWS, x + xOffset, y + yOffset, data.xPos(), data.yPos(), data.xSize(), data.ySize());
	}
	public static void renderArrow(ArrowType type, GuiGraphics pGuiGraphics, int x, int y, int xOffset, int yOffset, int progress, boolean vertical)
	{
		ProgressBarHelper.ProgressBarData data = ARROWS_DATA.get(type);
		if (data == null) {System.out.println("Arrow data is empty!"); return;}
		else
		{
			// progress is used as given, without clamping to the region's size; the clip keeps the
			// top or left edge of the region, so the fill grows down or right from there.
			if (vertical) pGuiGraphics.m_280218_(ARROWS, x + xOffset, y + yOffset, data.xPos(), data.yPos(), data.xSize(), progress);
			else pGuiGraphics.m_280218_(ARROWS, x + xOffset, y + yOffset, data.xPos(), data.yPos(), progress, data.ySize());
		}
	}
	public static void renderArrowRotated(ArrowType type, GuiGraphics pGuiGraphics, int x, int y, int xOffset, int yOffset, int progress, boolean vertical, float angleInDegrees)
	{
		ProgressBarHelper.ProgressBarData data = ARROWS_DATA.get(type);
		if(data == null) {System.out.println("Arrow data is empty!"); return;}
		// Clamps progress to the region, so with Materialisation (36 by 15) horizontal, progress
		// 50 draws 36 px and progress 20 draws 20 px, always at full height.
		int drawWidth = vertical ? data.xSize() : Math.min(progress, data.xSize()), drawHeight = vertical ? Math.min(progress, data.ySize()) : data.ySize();
		// The pivot is the middle of the whole region, not of the clipped part, so the rotation
		// does not shift as progress changes; for Materialisation this is (x + xOffset + 18, y +
		// yOffset + 7.5).
		float centerX = x + xOffset + data.xSize() / 2.0f, centerY = y + yOffset + data.ySize() / 2.0f;
		// The push here is matched by the pop at the end, so the translations and rotation do not
		// leak into later GUI drawing; the drawing itself happens at 0,0 in the transformed space.
		pGuiGraphics.m_280168_().m_85836_();
		// Смещаем начало координат в центр прогресс-бара
		pGuiGraphics.m_280168_().m_252880_(centerX, centerY, 0);
		// Поворачиваем вокруг центра
		pGuiGraphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(angleInDegrees));
		// Смещаем обратно, чтобы левый верхний угол прогресс-бара совпал с началом координат
		pGuiGraphics.m_280168_().m_252880_(-data.xSize() / 2.0f, -data.ySize() / 2.0f, 0);
		// Рисуем прогресс-бар
		if (vertical) pGuiGraphics.m_280218_(ARROWS, 0, 0, data.xPos(), data.yPos(), data.xSize(), drawHeight);
		else pGuiGraphics.m_280218_(ARROWS, 0, 0, data.xPos(), data.yPos(), drawWidth, data.ySize());
		// Восстанавливаем матрицу
		pGuiGraphics.m_280168_().m_85849_();
	}
	public static void renderFullArrow(ArrowType type, GuiGraphics pGuiGraphics, int x, int y, int xOffset, int yOffset, int progress, boolean vertical, float angleInDegrees)
	{
		ArrowType emptyType = ARROWS_ASSIGNS.get(type);
		// An Empty type, or any type without a partner, is drawn alone without a background.
		if (emptyType == null){ renderArrowRotated(type, pGuiGraphics, x, y, xOffset, yOffset, progress, vertical, angleInDegrees); return;}
		// The empty variant is given its own full length as progress, so it is always drawn
		// complete before the filled arrow is drawn on top with the same pivot and angle.
		int fullSize = vertical ? (ARROWS_DATA.get(emptyType).ySize()) : (ARROWS_DATA.get(emptyType).xSize());
		renderArrowRotated(emptyType, pGuiGraphics, x, y, xOffset, yOffset, fullSize, vertical, angleInDegrees);
		renderArrowRotated(type, pGuiGraphics, x, y, xOffset, yOffset, progress, vertical, angleInDegrees);
	}
	
	public static int getArrowSize(ArrowType type, boolean vertical)
	{
		ProgressBarHelper.ProgressBarData data = ARROWS_DATA.get(type);
		if (data == null) return DEFAULT_ARROW_SIZE;
		return vertical ? data.ySize() : data.xSize();
	}
}
