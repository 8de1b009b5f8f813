/*
 * Drives the config screen as the game would. Each test may write a config file, runs the mod's
 * preInit and opens the screen from its gui factory over a parent screen. It then queues Mouse and
 * Keyboard events, runs them through handleInput, and reads what the font renderer recorded or
 * what was saved. Each input helper draws a frame at the mouse position before queuing and another
 * after handleInput, so hover state follows the pointer. Results are read from ConfigHandler's
 * static fields, the world provider's weather renderer, the entity renderer's shader and the file
 * on disk.
 */
package org.norvatec.particlerain.config.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.world.WorldProvider;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.norvatec.particlerain.ParticleRain;
import org.norvatec.particlerain.config.ConfigHandler;
import org.norvatec.particlerain.event.NoWeatherRenderer;

/**
 * The mod started and its screen driven as the game does: preInit, the mod list's factory,
 * input events through handleInput, a frame drawn before and after each.
 */
public class PRConfigScreenTest {

	// On screen: General 26-63, Wind 89-145 (Strength slider at y 112), Streak 152-208, Extra 215-252
	private static final String CFG = "general {\n B:enabled=true\n B:renderDefaultWeather=false\n}\n"
			+ "extra {\n S:note=hello\n}\n"
			+ "streak {\n S:streakColor=#7799FF\n D:streakLength=0.5\n}\n"
			+ "wind {\n D:strength=0.25\n I:gusts=0\n}\n";

	/**
	 * The temporary root serves as the game directory, so each test starts with its own config
	 * folder.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private Minecraft mc;
	private GuiScreen parent;
	private GuiScreen screen;

	/**
	 * A null cfg leaves no file, so preInit writes the defaults. TemporaryFolder.newFolder fails
	 * on an existing folder, so a second call in the same test must pass null, as
	 * doneAndEscapeSaveAndReturnToParent does.
	 */
	private void start(String cfg, boolean world) throws Exception {
		if (cfg != null) {
			dir.newFolder("config");
			Files.write(file().toPath(), cfg.getBytes(StandardCharsets.UTF_8));
		}
		new ParticleRain().preInit(new FMLPreInitializationEvent(dir.getRoot(), "particlerain"));
		mc = new Minecraft();
		// The world is set before the screen opens, so the screen sees it when it is initialised.
		if (world) {
			mc.field_71441_e = new WorldClient(new WorldProvider());
		}
		parent = new GuiScreen();
		// Showing the parent first mirrors the mod list. Opening the config screen then closes the
		// parent, and setWorldAndResolution runs its initGui at 854x480.
		mc.func_147108_a(parent);
		mc.func_147108_a(new PRGuiFactory().createConfigGui(parent));
		screen = mc.field_71462_r;
	}

	private File file() {
		return new File(dir.getRoot(), "config/particlerain.cfg");
	}

	/**
	 * Reads through a new Configuration each time, so a passing check proves the value reached the
	 * file and not just memory.
	 */
	private double saved(String category, String key) {
		return new Configuration(file()).getCategory(category).getValues().get(key).getDouble();
	}

	private String savedString(String category, String key) {
		return new Configuration(file()).getCategory(category).getValues().get(key).getString();
	}

	/** Draws a frame with the mouse at x,y and returns the texts it drew as "text @x,y". */
	private List<String> frame(int x, int y) {
		// Cleared first so the list holds only this frame's texts.
		mc.field_71466_p.drawn.clear();
		screen.func_73863_a(x, y, 0f);
		return new ArrayList<>(mc.field_71466_p.drawn);
	}

	private List<String> texts() {
		List<String> texts = new ArrayList<>();
		for (String drawn : frame(0, 0)) {
			// lastIndexOf strips only the trailing " @x,y", so a text that itself contains " @" is
			// kept whole.
			texts.add(drawn.substring(0, drawn.lastIndexOf(" @")));
		}
		return texts;
	}

	private int yOf(String text) {
		for (String drawn : frame(0, 0)) {
			if (drawn.startsWith(text + " @")) {
				return Integer.parseInt(drawn.substring(drawn.lastIndexOf(',') + 1));
			}
		}
		// Returned when the text was not drawn, so an equality check fails instead of matching a
		// real position.
		return Integer.MIN_VALUE;
	}

	private void input(int x, int y) throws Exception {
		// handleInput drains every queued mouse event, then every key event, and the frame that
		// follows shows the result.
		screen.func_146269_k();
		frame(x, y);
	}

	private void click(int x, int y) throws Exception {
		frame(x, y);
		// A press and a release at the same point reach mouseClicked and then mouseReleased.
		Mouse.addEvent(x, y, 0, true, 0);
		Mouse.addEvent(x, y, 0, false, 0);
		input(x, y);
	}

	private void drag(int x1, int y1, int x2, int y2) throws Exception {
		frame(x1, y1);
		Mouse.addEvent(x1, y1, 0, true, 0);
		// With no button and no press, this move goes to mouseClickMove, because the press left
		// button 0 as the event button.
		Mouse.addEvent(x2, y2, -1, false, 0);
		Mouse.addEvent(x2, y2, 0, false, 0);
		input(x2, y2);
	}

	private void wheel(int x, int y, int notches) throws Exception {
		frame(x, y);
		for (int i = 0; i < Math.abs(notches); i++) {
			// One event of 120 per notch, the sign giving the direction.
			Mouse.addEvent(x, y, -1, false, Integer.signum(notches) * 120);
		}
		input(x, y);
	}

	private void key(int code, char c) throws Exception {
		// Only press events are queued; handleKeyboardInput ignores events that are not presses.
		Keyboard.addEvent(code, c, true);
		input(0, 0);
	}

	private void type(String text) throws Exception {
		for (char c : text.toCharArray()) {
			// Key code 0, so only the character carries the text.
			key(0, c);
		}
	}

	@Test
	public void firstStartWritesBothSettings() throws Exception {
		start(null, false);
		String text = new String(Files.readAllBytes(file().toPath()), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("B:enabled=true") && text.contains("B:renderDefaultWeather=false"));
		assertTrue(ConfigHandler.enabled);
		assertFalse(ConfigHandler.renderDefaultWeather);
	}

	@Test
	public void opensWithCategoriesInOrderAndBlursTheWorldUntilClosed() throws Exception {
		start(CFG, true);
		List<String> texts = texts();
		assertTrue(texts.indexOf("General") < texts.indexOf("Wind"));
		assertTrue(texts.indexOf("Wind") < texts.indexOf("Streak"));
		assertTrue(texts.indexOf("Streak") < texts.indexOf("Extra"));
		assertTrue(texts.contains("Render Default Weather"));
		// The shader is active while the screen is shown over a world. Escape closes the screen,
		// and the shader is gone afterwards.
		assertTrue(mc.field_71460_t.func_147702_a());
		key(Keyboard.KEY_ESCAPE, '\0');
		assertFalse(mc.field_71460_t.func_147702_a());
	}

	@Test
	public void clickingACategoryHeaderCollapsesAndExpandsIt() throws Exception {
		start(CFG, false);
		// y 95 lies on the Wind header, so the first click hides its rows and the second shows
		// them again.
		click(300, 95);
		assertFalse(texts().contains("Strength"));
		click(300, 95);
		assertTrue(texts().contains("Strength"));
	}

	/** Clears the search field (at most 50 characters) with Backspace and types the query. */
	private void search(String query) throws Exception {
		for (int i = 0; i < 50; i++) {
			// Key code 14 with a backspace character, 50 times, empties any query up to 50
			// characters long.
			key(14, '\b');
		}
		type(query);
	}

	@Test
	public void filterKeepsRowsByNameCommentCategoryOrColor() throws Exception {
		start(CFG, false);
		search("gust");
		assertTrue(texts().contains("Gusts"));
		assertFalse(texts().contains("Strength") || texts().contains("General"));
		// Neither the label Render Default Weather nor its category General contains this text,
		// yet the row is kept.
		search("own rain");
		assertTrue(texts().contains("Render Default Weather"));
		assertFalse(texts().contains("Enabled"));
		search("wind");
		assertTrue(texts().contains("Strength") && texts().contains("Gusts"));
		search("color");
		assertTrue(texts().contains("Streak Color"));
		assertFalse(texts().contains("Streak Length"));
	}

	@Test
	public void toggleFlipsSettingAndSwitchesWeatherRenderer() throws Exception {
		start(CFG, true);
		WorldProvider provider = mc.field_71441_e.field_73011_w;
		// At x 580, y 54 toggles Enabled. Disabling the mod leaves a null weather renderer, which
		// is vanilla weather.
		click(580, 54);
		assertFalse(ConfigHandler.enabled);
		assertNull(provider.getWeatherRenderer());
		click(580, 54);
		assertTrue(ConfigHandler.enabled);
		assertTrue(provider.getWeatherRenderer() instanceof NoWeatherRenderer);
		// y 73 toggles Render Default Weather. Turning it on clears the renderer even while the
		// mod stays enabled.
		click(580, 73);
		assertTrue(ConfigHandler.renderDefaultWeather);
		assertNull(provider.getWeatherRenderer());
	}

	@Test
	public void sliderDragSetsValueFromPositionAndSavesOnRelease() throws Exception {
		start(CFG, false);
		// The value comes from where the drag ends, and it is read from the file after the
		// release.
		drag(540, 115, 569, 115);
		assertEquals(0.5, saved("wind", "strength"), 1e-6);
		drag(531, 134, 600, 134);
		assertEquals(1, saved("wind", "gusts"), 0);
	}

	@Test
	public void wheelOnSliderStepsWithinRangeAndSaves() throws Exception {
		start(CFG, false);
		// Each notch steps 0.01, so two notches take 0.25 to 0.27. With shift held a notch steps
		// 0.001, giving 0.269.
		wheel(550, 115, 2);
		assertEquals(0.27, saved("wind", "strength"), 1e-9);
		// Key state is static and outlives the test, so shift is released right after use.
		Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
		wheel(550, 115, -1);
		Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
		assertEquals(0.269, saved("wind", "strength"), 1e-9);
		// One notch down from 0 leaves gusts at 0, and 100 notches up from 0.269 stop at 1.
		wheel(550, 134, -1);
		assertEquals(0, saved("wind", "gusts"), 0);
		wheel(550, 115, 100);
		assertEquals(1, saved("wind", "strength"), 1e-9);
	}

	@Test
	public void colorPickerSetsHexFromSquareAndHueBar() throws Exception {
		start(CFG, false);
		// Clicking the Streak Color row opens the picker below it, which pushes Streak Length's
		// text down to y 262.
		click(600, 177);
		assertEquals(262, yOf("Streak Length"));
		// the picker: square at x 384-444, y 193-253, hue bar at x 454-464
		click(414, 208);
		click(459, 213);
		assertEquals("#60BF60", savedString("streak", "streakColor"));
	}

	@Test
	public void hoveringARowShowsItsComment() throws Exception {
		start(CFG, false);
		List<String> drawn = frame(300, 54);
		// The tooltip is drawn after everything else, so it is the last recorded text.
		assertTrue(drawn.toString(), drawn.get(drawn.size() - 1).startsWith("Turns Particle Rain on or off."));
	}

	@Test
	public void wheelTrackClickAndThumbDragScrollTheList() throws Exception {
		// Forty rows in one category make the list far taller than the visible area, so it can
		// scroll.
		StringBuilder cfg = new StringBuilder("mist {\n");
		for (int i = 1; i <= 40; i++) {
			cfg.append(" B:flag").append(i).append("=true\n");
		}
		start(cfg.append("}\n").toString(), false);
		assertEquals(112, yOf("Flag1"));
		wheel(300, 200, -1);
		// One notch down scrolls 24 pixels: Flag1 moves from 112 to 88.
		assertEquals(88, yOf("Flag1"));
		// 44 rows of 19 and a gap of 6: 842 high, 428 visible; the thumb spans y 36-254,
		// and dragging it 100 down scrolls 100 * 842 / 428 = 197
		drag(617, 40, 617, 140);
		// Unscrolled, Flag12 sits at 112 + 11 * 19 = 321. Take away 24 for the wheel and 197 for
		// the drag, and it lands at 100.
		assertEquals(321 - 24 - 197, yOf("Flag12"));
		// A track click at y 440, below the thumb, scrolls to the end. That is 842 - 428 = 414, so
		// Flag40 moves from 853 to 439.
		click(617, 440);
		assertEquals(112 + 39 * 19 - 414, yOf("Flag40"));
	}

	@Test
	public void resetAllRestoresEveryPropertyAndSaves() throws Exception {
		start(CFG, false);
		click(580, 54);
		drag(540, 115, 600, 115);
		// The button at (260, 470) is Reset All. It undoes both the toggle and the drag back to
		// the file's starting values, and saves them.
		click(260, 470);
		assertTrue(ConfigHandler.enabled);
		assertEquals("true", savedString("general", "enabled"));
		assertEquals(0.25, saved("wind", "strength"), 0);
	}

	@Test
	public void doneAndEscapeSaveAndReturnToParent() throws Exception {
		start(CFG, false);
		click(580, 54);
		// The button at (600, 470) is Done.
		click(600, 470);
		assertSame(parent, mc.field_71462_r);
		assertEquals("false", savedString("general", "enabled"));

		// The file saved above, with enabled=false, stays in place, so this part starts from it.
		start(null, false);
		click(580, 73);
		key(Keyboard.KEY_ESCAPE, '\0');
		assertSame(parent, mc.field_71462_r);
		assertEquals("true", savedString("general", "renderDefaultWeather"));
	}

	@Test
	public void unparsableColorOpensPickerAtWhite() throws Exception {
		start("streak {\n S:streakColor=notacolor\n}\n", false);
		// under General: the Streak header at 89, its row at 108 and the picker from y 130
		click(600, 115);
		// When the stored text is not a color, the picker starts at white. A click on the hue bar
		// alone then still saves white.
		click(459, 150);
		assertEquals("#FFFFFF", savedString("streak", "streakColor"));
	}
}
