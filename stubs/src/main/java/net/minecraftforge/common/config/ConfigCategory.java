/*
 * Replaces Forge's ConfigCategory, which no registry here serves: a named group of
 * properties in a Configuration.
 */
package net.minecraftforge.common.config;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigCategory {

	private final Map<String, Property> values = new LinkedHashMap<>();

	/** The properties by name, in the order they came. */
	public Map<String, Property> getValues() {
		return values;
	}
}
