/*
 * Stand-in for Minecraft 1.12.2's World, supplied by the game: only its provider.
 */
package net.minecraft.world;

public abstract class World {

	public final WorldProvider field_73011_w; // provider

	protected World(WorldProvider provider) {
		field_73011_w = provider;
	}
}
