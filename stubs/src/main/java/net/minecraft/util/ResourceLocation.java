/*
 * Stand-in for Minecraft 1.12.2's ResourceLocation, supplied by the game: a path by name.
 */
package net.minecraft.util;

public class ResourceLocation {

	private final String path;

	public ResourceLocation(String path) {
		this.path = path;
	}

	@Override
	public String toString() {
		return path;
	}
}
