/*
 * Stand-in for Minecraft 1.12.2's ScaledResolution, supplied by the game: the GUI is drawn at scale 1 here.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {

	public ScaledResolution(Minecraft mc) {
	}

	// getScaleFactor
	public int func_78325_e() {
		return 1;
	}
}
