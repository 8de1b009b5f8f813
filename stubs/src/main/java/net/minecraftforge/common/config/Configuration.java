/*
 * Replaces Forge's Configuration, which no registry here serves: reads and writes a config
 * file in Forge's .cfg text form, a line "name {" opening a category, "}" closing it, and
 * "T:key=value" a property of type T (B, I, D or S) inside; "#" lines are comments.
 */
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Configuration {

	private final File file;
	private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();

	public Configuration(File file) {
		this.file = file;
		if (file.exists()) {
			load();
		}
	}

	/**
	 * This stub does not parse lists or quoted names, which Forge's reader handles.
	 */
	private void load() {
		try {
			ConfigCategory category = null;
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				line = line.trim();
				int eq = line.indexOf('=');
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				} else if (line.endsWith("{")) {
					category = getCategory(line.substring(0, line.length() - 1).trim());
				} else if (line.equals("}")) {
					category = null;
				} else if (category != null && eq > 2 && line.charAt(1) == ':') {
					for (Property.Type type : Property.Type.values()) {
						if (type.name().charAt(0) == line.charAt(0)) {
							String name = line.substring(2, eq);
							category.getValues().put(name, new Property(name, line.substring(eq + 1), type));
						}
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Set<String> getCategoryNames() {
		return categories.keySet();
	}

	public ConfigCategory getCategory(String category) {
		return categories.computeIfAbsent(category, name -> new ConfigCategory());
	}

	/**
	 * Forge resets a stored value that is not a boolean to the default. This stub keeps whatever
	 * value the file held.
	 */
	public Property get(String category, String key, boolean defaultValue, String comment) {
		Property prop = getCategory(category).getValues().computeIfAbsent(key,
				name -> new Property(name, String.valueOf(defaultValue), Property.Type.BOOLEAN));
		prop.defaultValue = String.valueOf(defaultValue);
		prop.comment = comment;
		return prop;
	}

	public void save() {
		StringBuilder out = new StringBuilder();
		for (Map.Entry<String, ConfigCategory> category : categories.entrySet()) {
			out.append(category.getKey()).append(" {\n");
			for (Property prop : category.getValue().getValues().values()) {
				for (String line : prop.getComment().split("\n")) {
					if (!line.isEmpty()) {
						out.append("    # ").append(line).append('\n');
					}
				}
				out.append("    ").append(prop.getType().name().charAt(0)).append(':')
						.append(prop.getName()).append('=').append(prop.getString()).append("\n\n");
			}
			out.append("}\n\n");
		}
		try {
			file.getAbsoluteFile().getParentFile().mkdirs();
			Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
