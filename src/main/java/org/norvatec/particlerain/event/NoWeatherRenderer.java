package org.norvatec.particlerain.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraftforge.client.IRenderHandler;

/**
 * Weather renderer that draws nothing, so that Minecraft's own rain and snow are hidden.
 */
public class NoWeatherRenderer extends IRenderHandler {

	@Override
	public void render(float partialTicks, WorldClient world, Minecraft mc) {
	}
}
