/*
 * Supplies three-colour palettes by index, always ordered light, mid, dark. A static block fills
 * the shared palettes array with 42 presets when the class loads, so getPalette only reads
 * finished data. buildPalette makes each preset from colour names. Indices past the table get a
 * palette made from three colours drawn from a Random seeded with the index.
 */
package app.palette;

import app.imageutil.NamedColors;
import app.imageutil.Rgb;

import java.util.List;

public final class PresetPalettes {
	/**
	 * Below 42 the call returns the shared preset object, the same instance on every call. From 42
	 * up it builds a new object each time, but the seed makes the colours the same for the same
	 * index. A negative index passes the bound check and then throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final TriToneColours getPalette(int i) {
		TriToneColours triToneFX;
		TriToneColours[] triToneFXArr = palettes;
		if (i < triToneFXArr.length) {
			triToneFX = triToneFXArr[i];
		} else {
			// Past the presets, a palette is built from three colours picked with the index as seed
			kotlin.random.Random random = kotlin.random.RandomKt.Random(i);
			List<Rgb> colors = kotlin.collections.CollectionsKt.mutableListOf(new Rgb[]{NamedColors.randomColor(random), NamedColors.randomColor(random), NamedColors.randomColor(random)});
			// The list always has three entries here, so the sort always runs.
			if (colors.size() > 1) {
				kotlin.collections.CollectionsKt.sortWith(colors, new LuminanceComparator());
			}
			// Colours are taken from the sorted list in reverse: index 2 becomes light, 1 mid and
			// 0 dark. Whichever colour LuminanceComparator places last fills the light slot.
			triToneFX = new TriToneColours((Rgb) colors.get(2), (Rgb) colors.get(1), (Rgb) colors.get(0));
		}
		return triToneFX;
	}

	/**
	 * Filled once in the static block. Its length of 42 is the cut-off where getPalette switches
	 * from presets to seeded colours.
	 */
	public static final TriToneColours[] palettes;

	static {
		// The size must equal the highest index written plus one. A slot that is never assigned
		// stays null and getPalette would return null for it.
		TriToneColours[] res = new TriToneColours[42];
		res[0] = buildPalette("Gold", "LightCoral", "Teal");
		res[1] = buildPalette("Gold", "Magenta", "MediumBlue");
		res[2] = buildPalette("NavajoWhite", "Chocolate", "DarkSlateGray");
		res[3] = buildPalette("Gold", "Turquoise", "MediumOrchid");
		res[4] = buildPalette("FloralWhite", "SkyBlue", "Purple");
		res[5] = buildPalette("LightCyan", "LightSalmon", "DarkSlateGray");
		res[6] = buildPalette("LightCyan", "DarkGreen", "MidnightBlue");
		res[7] = buildPalette("OldLace", "LightBlue", "Red");
		res[8] = buildPalette("Yellow", "CornflowerBlue", "Purple");
		res[9] = buildPalette("LightYellow", "Crimson", "DarkMagenta");
		res[10] = buildPalette("SpringGreen", "MediumSeaGreen", "Purple");
		res[11] = buildPalette("FloralWhite", "SkyBlue", "Red");
		res[12] = buildPalette("YellowGreen", "LightSeaGreen", "Indigo");
		res[13] = buildPalette("PowderBlue", "Tomato", "DarkMagenta");
		res[14] = buildPalette("OldLace", "RoyalBlue", "Crimson");
		res[15] = buildPalette("SpringGreen", "CornflowerBlue", "Purple");
		res[16] = buildPalette("FloralWhite", "SkyBlue", "Purple");
		res[17] = buildPalette("PaleGreen", "Orange", "MediumPurple");
		res[18] = buildPalette("LightGreen", "Tomato", "ForestGreen");
		res[19] = buildPalette("OldLace", "Red", "Black");
		res[20] = buildPalette("NavajoWhite", "DarkRed", "DarkBlue");
		res[21] = buildPalette("Cyan", "MediumOrchid", "Firebrick");
		res[22] = buildPalette("LightYellow", "Salmon", "DarkBlue");
		res[23] = buildPalette("Orange", "DarkCyan", "Maroon");
		res[24] = buildPalette("GreenYellow", "LightCoral", "LightSlateGray");
		res[25] = buildPalette("Cyan", "PaleVioletRed", "DarkSlateGray");
		res[26] = buildPalette("PeachPuff", "DarkTurquoise", "Peru");
		res[27] = buildPalette("LightYellow", "LightSkyBlue", "DeepPink");
		res[28] = buildPalette("PaleGoldenrod", "MediumSeaGreen", "MidnightBlue");
		res[29] = buildPalette("Gold", "DarkSeaGreen", "DarkMagenta");
		res[30] = buildPalette("AliceBlue", "Goldenrod", "Black");
		res[31] = buildPalette("Aquamarine", "HotPink", "DarkSlateGray");
		res[32] = buildPalette("AliceBlue", "Tomato", "Purple");
		res[33] = buildPalette("Turquoise", "LimeGreen", "DeepPink");
		res[34] = buildPalette("Turquoise", "DeepPink", "LimeGreen");
		res[35] = buildPalette("Orange", "Crimson", "DarkViolet");
		res[36] = buildPalette("Ivory", "SeaGreen", "Indigo");
		res[37] = buildPalette("Gainsboro", "DarkGoldenrod", "Gray");
		res[38] = buildPalette("Goldenrod", "MediumVioletRed", "MidnightBlue");
		res[39] = buildPalette("Azure", "Burlywood", "Crimson");
		res[40] = buildPalette("Seashell", "LightSeaGreen", "DarkRed");
		res[41] = buildPalette("LemonChiffon", "DarkOrange", "BlueViolet");
		palettes = res;
	}

	/**
	 * Each name is looked up in NamedColors.colorsByName, and gi.j_2.c is called on the result
	 * before use. A name missing from the map gives null from Map.get. Any change to names in the
	 * static block affects class loading itself.
	 */
	public static final TriToneColours buildPalette(String lightName, String midName, String darkName) {
		Rgb light = NamedColors.colorsByName.get(lightName);
		gi.j_2.c(light);
		Rgb mid = NamedColors.colorsByName.get(midName);
		gi.j_2.c(mid);
		Rgb dark = NamedColors.colorsByName.get(darkName);
		gi.j_2.c(dark);
		return new TriToneColours(light, mid, dark);
	}
}
