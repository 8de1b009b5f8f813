/*
 * Stand-in for Minecraft 1.12.2's GuiScreen, supplied by the game: it takes the size it is
 * shown at and hands the LWJGL Mouse and Keyboard events to its input methods.
 */
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {

	public Minecraft field_146297_k; // mc
	public int field_146294_l; // width
	public int field_146295_m; // height
	protected FontRenderer field_146289_q; // fontRenderer

	private int eventButton = -1;

	// setWorldAndResolution
	public void func_146280_a(Minecraft mc, int width, int height) {
		field_146297_k = mc;
		field_146289_q = mc.field_71466_p;
		field_146294_l = width;
		field_146295_m = height;
		func_73866_w_();
	}

	// initGui
	public void func_73866_w_() {
	}

	// drawScreen
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
	}

	// drawBackground
	public void func_146278_c(int tint) {
	}

	// keyTyped
	protected void func_73869_a(char typedChar, int keyCode) throws IOException {
	}

	// mouseClicked
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
	}

	// mouseReleased
	protected void func_146286_b(int mouseX, int mouseY, int state) {
	}

	// mouseClickMove
	protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
	}

	// handleInput
	public void func_146269_k() throws IOException {
		while (Mouse.next()) {
			func_146274_d();
		}
		while (Keyboard.next()) {
			func_146282_l();
		}
	}

	// handleMouseInput
	public void func_146274_d() throws IOException {
		int x = Mouse.getEventX();
		int y = Mouse.getEventY();
		int button = Mouse.getEventButton();
		if (Mouse.getEventButtonState()) {
			eventButton = button;
			func_73864_a(x, y, button);
		} else if (button != -1) {
			eventButton = -1;
			func_146286_b(x, y, button);
		} else if (eventButton != -1) {
			func_146273_a(x, y, eventButton, 0L);
		}
	}

	// handleKeyboardInput
	public void func_146282_l() throws IOException {
		if (Keyboard.getEventKeyState()) {
			func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
		}
	}

	// onGuiClosed
	public void func_146281_b() {
	}

	// doesGuiPauseGame
	public boolean func_73868_f() {
		return true;
	}
}
