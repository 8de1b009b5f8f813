/*
 * Replaces Forge's Property, which no registry here serves: one typed setting, kept as
 * the text of its value.
 */
package net.minecraftforge.common.config;

public class Property {

	/** The first letter of each name is the type's letter in the file. */
	public enum Type { STRING, INTEGER, BOOLEAN, DOUBLE }

	private final String name;
	private final Type type;
	private String value;
	String defaultValue;
	String comment = "";

	Property(String name, String value, Type type) {
		this.name = name;
		this.value = value;
		this.type = type;
		this.defaultValue = value;
	}

	public String getName() {
		return name;
	}

	public String getComment() {
		return comment;
	}

	public Type getType() {
		return type;
	}

	public String getString() {
		return value;
	}

	public boolean getBoolean() {
		return Boolean.parseBoolean(value);
	}

	public int getInt() {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public double getDouble() {
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** No bound is set in this project. */
	public String getMinValue() {
		return null;
	}

	public String getMaxValue() {
		return null;
	}

	public void set(boolean value) {
		set(String.valueOf(value));
	}

	public void set(int value) {
		set(String.valueOf(value));
	}

	public void set(double value) {
		set(String.valueOf(value));
	}

	public void set(String value) {
		this.value = value;
	}

	public void setToDefault() {
		value = defaultValue;
	}
}
