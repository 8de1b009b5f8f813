/*
 * Stand-in for Minecraft 1.12.2's Gui, supplied by the game: there is no renderer here,
 * so it draws nothing.
 */
package net.minecraft.client.gui;

public class Gui {

	// drawRect
	public static void func_73734_a(int left, int top, int right, int bottom, int color) {
	}

	// drawGradientRect
	protected void func_73733_a(int left, int top, int right, int bottom, int startColor, int endColor) {
	}
}
