package net.lanroro.signatureforge.screen.helpers;

import java.util.Map;

public class UnitsTranslateHelper
{
	public static final int FE_TRANSFER_AMOUNT = 450;
	/**
	 * Keys are powers of ten. The loops try every third exponent and skip any that are missing.
	 */
	public static final Map<Integer, String> FE_MARKERS = Map.of
	(
		0, " FE",
		3, " kFE",
		6, " MFE",
		9, " TFE"
	),
	B_MARKERS = Map.of
	(
		0, "mB",
		3, "B",
		6, "kB"
	);
	
	public static String formatEnergy(int amount)
	{
		// Negative amounts are shown as zero.
		if(amount < 0) amount = 0;
		// The largest unit the amount reaches is used; e.g. 1500000 gives "1.5 MFE" and 999 gives
		// "999 FE".
		for(int i = 9; i >= 0; i -= 3)
		{
			String unit = FE_MARKERS.get(i);
			if(unit == null) continue;
			if(amount >= Math.pow(10, i) || i == 0)
			{
				double newAmount = amount / Math.pow(10, i);
				if(i == 0) { return amount + unit; }
				// String.format uses the default locale, so the decimal separator may be a comma.
				return String.format("%.1f", newAmount) + unit;
			}
		}
		return amount + " FE"; // Fallback
	}
	public static String formatFluid(int amount)
	{
		if(amount < 0) amount = 0;
		// Обходим маркеры в порядке убывания
		for(int i = 6; i >= 0; i -= 3)
		{
			String unit = B_MARKERS.get(i);
			if(unit == null) continue;
			// Проверяем, нужно ли использовать текущий маркер
			if(amount >= Math.pow(10, i) || i == 0)
			{
				// Преобразуем значение в новую единицу измерения
				double newAmount = amount / Math.pow(10, i);
				// Если это значение в mB, возвращаем целое число
				if(i == 0) { return amount + unit; }
				// Форматируем значение с одной цифрой после запятой
				return String.format("%.1f", newAmount) + unit;
			}
		}
		return amount + " mB"; // Fallback
	}
}
