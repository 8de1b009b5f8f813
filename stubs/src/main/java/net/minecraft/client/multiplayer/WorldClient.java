/*
 * Stand-in for Minecraft 1.12.2's client world, supplied by the game.
 */
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;

public class WorldClient extends World {

	public WorldClient(WorldProvider provider) {
		super(provider);
	}
}
