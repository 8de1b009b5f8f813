/*
 * Stand-in for Minecraft 1.12.2's WorldProvider with Forge's weather renderer hook,
 * supplied by the game: null is vanilla weather.
 */
package net.minecraft.world;

import net.minecraftforge.client.IRenderHandler;

public class WorldProvider {

	private IRenderHandler weatherRenderer;

	public void setWeatherRenderer(IRenderHandler renderer) {
		weatherRenderer = renderer;
	}

	public IRenderHandler getWeatherRenderer() {
		return weatherRenderer;
	}
}
