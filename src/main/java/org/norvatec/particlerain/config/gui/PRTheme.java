/*
 * Shared ARGB color constants for the config GUI, with alpha in the top byte, so panels, rows,
 * sliders and buttons draw from one palette.
 */
package org.norvatec.particlerain.config.gui;

/**
 * PRGui Theme
 */
public class PRTheme {

	// Accent colors
	public static final int ACCENT = 0xFF6CB4EE;
	public static final int ACCENT_LIGHT = 0xFFADD8FF;
	public static final int ACCENT_DARK = 0xFF4A7FB5;

	// foreground
	public static final int FG = 0xFFFFFFFF;
	public static final int FG_DIM = 0xFFAAAAAA;

	// Background panel
	public static final int PANEL_BG = 0xD0111820;
	public static final int HEADER_BG = 0xE00A1018;
	public static final int FOOTER_BG = 0xE00A1018;

	// Toggle indicator
	public static final int TOGGLE_ON = 0xFF6CDD8E;
	public static final int TOGGLE_OFF = 0xFF666666;

	// Slider
	public static final int SLIDER_BG = 0x30FFFFFF;
	/**
	 * Aliases ACCENT_DARK so the slider fill follows any change to that accent.
	 */
	public static final int SLIDER_FILL = ACCENT_DARK;

	// Borders, rows and buttons
	public static final int BORDER = 0x306CB4EE;
	/**
	 * An alpha of 0x18 lays only a faint white tint over whatever is drawn behind the row.
	 */
	public static final int ROW_HOVER = 0x18FFFFFF;
	public static final int BTN_IDLE = 0x18FFFFFF;
	public static final int BTN_HOVER = 0x35FFFFFF;
}
