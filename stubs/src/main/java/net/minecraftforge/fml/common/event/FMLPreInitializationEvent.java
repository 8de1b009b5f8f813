/*
 * Stand-in for Forge's FMLPreInitializationEvent, supplied by the game: it tells a mod where
 * its config file belongs.
 */
package net.minecraftforge.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {

	private final File configFile;

	public FMLPreInitializationEvent(File gameDir, String modId) {
		configFile = new File(new File(gameDir, "config"), modId + ".cfg");
	}

	public File getSuggestedConfigurationFile() {
		return configFile;
	}
}
