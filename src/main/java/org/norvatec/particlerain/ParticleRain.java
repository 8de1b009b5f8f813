/*
 * Client-only mod entry point: its pre-initialization handler loads the settings from the config
 * file Forge suggests, and the annotation names PRGuiFactory as the source of its config screen.
 */
package org.norvatec.particlerain;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.norvatec.particlerain.config.ConfigHandler;

@Mod(modid = "particlerain", name = "Particle Rain", clientSideOnly = true, guiFactory = "org.norvatec.particlerain.config.gui.PRGuiFactory")
public class ParticleRain {

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		ConfigHandler.init(event.getSuggestedConfigurationFile());
	}
}
