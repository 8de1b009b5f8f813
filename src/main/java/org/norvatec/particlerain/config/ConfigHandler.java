/*
 * Keeps the mod's two switches in static fields read from a Forge config file. init opens the
 * file, syncFields copies each value into its field, and save writes the file back, so a missing
 * entry is written with its default.
 */
package org.norvatec.particlerain.config;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

/**
 * Holds Particle Rain's settings, read from and saved to its Forge config file.
 */
public class ConfigHandler {

	public static Configuration config;

	public static boolean enabled;
	public static boolean renderDefaultWeather;

	public static void init(File file) {
		config = new Configuration(file);
		syncFields();
		config.save();
	}

	/**
	 * This must run after init, because config is null until then. Calling it again refreshes both
	 * fields from the current config values.
	 */
	public static void syncFields() {
		enabled = config.get("general", "enabled", true,
				"Turns Particle Rain on or off.").getBoolean();
		renderDefaultWeather = config.get("general", "renderDefaultWeather", false,
				"Also draws Minecraft's own rain and snow.").getBoolean();
	}
}
