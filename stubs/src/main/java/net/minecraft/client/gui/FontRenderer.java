/*
 * Stand-in for Minecraft 1.12.2's FontRenderer, supplied by the game: 6 pixels a character,
 * 9 a line. It draws nothing but keeps each text it is given, with its position, in a list
 * that the launcher prints and clears: this is how the screen can be read here.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {

	public int field_78288_b = 9; // FONT_HEIGHT

	/** The texts drawn since the launcher last cleared it, as "text @x,y". */
	public final List<String> drawn = new ArrayList<>();

	// getStringWidth
	public int func_78256_a(String text) {
		return text.length() * 6;
	}

	// drawStringWithShadow
	public int func_175063_a(String text, float x, float y, int color) {
		drawn.add(text + " @" + (int) x + "," + (int) y);
		return (int) x + func_78256_a(text);
	}

	// listFormattedStringToWidth
	public List<String> func_78271_c(String str, int wrapWidth) {
		List<String> lines = new ArrayList<>();
		String line = "";
		for (String word : str.split(" ")) {
			String longer = line.isEmpty() ? word : line + " " + word;
			if (!line.isEmpty() && func_78256_a(longer) > wrapWidth) {
				lines.add(line);
				line = word;
			} else {
				line = longer;
			}
		}
		lines.add(line);
		return lines;
	}
}
