/*
 * Stand-in for Minecraft 1.12.2's client, supplied by the game: it holds the world, the
 * renderers and the current screen, and swaps screens as the game does.
 */
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.EntityRenderer;

public class Minecraft {

	public WorldClient field_71441_e; // world, null while no world is loaded
	public EntityRenderer field_71460_t = new EntityRenderer(); // entityRenderer
	public FontRenderer field_71466_p = new FontRenderer(); // fontRenderer
	public int field_71443_c = 854; // displayWidth
	public int field_71440_d = 480; // displayHeight
	public GuiScreen field_71462_r; // currentScreen

	// displayGuiScreen
	public void func_147108_a(GuiScreen screen) {
		if (field_71462_r != null) {
			field_71462_r.func_146281_b();
		}
		field_71462_r = screen;
		if (screen != null) {
			screen.func_146280_a(this, field_71443_c, field_71440_d);
		}
	}
}
