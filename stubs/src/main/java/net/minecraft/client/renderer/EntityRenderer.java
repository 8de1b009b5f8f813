/*
 * Stand-in for Minecraft 1.12.2's EntityRenderer, supplied by the game: it only remembers
 * which post shader is active.
 */
package net.minecraft.client.renderer;

import net.minecraft.util.ResourceLocation;

public class EntityRenderer {

	/** The active post shader, null when none; the launcher prints it. */
	public ResourceLocation activeShader;

	// loadShader
	public void func_175069_a(ResourceLocation location) {
		activeShader = location;
	}

	// isShaderActive
	public boolean func_147702_a() {
		return activeShader != null;
	}

	// stopUseShader
	public void func_181022_b() {
		activeShader = null;
	}
}
