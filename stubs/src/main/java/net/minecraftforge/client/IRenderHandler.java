/*
 * Stand-in for Forge's IRenderHandler, supplied by the game: a renderer that replaces a
 * part of the world's rendering, such as the weather.
 */
package net.minecraftforge.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;

public abstract class IRenderHandler {

	public abstract void render(float partialTicks, WorldClient world, Minecraft mc);
}
