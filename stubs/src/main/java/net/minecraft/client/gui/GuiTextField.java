/*
 * Stand-in for Minecraft 1.12.2's GuiTextField, supplied by the game: it keeps its text,
 * focus and maximum length, and draws nothing.
 */
package net.minecraft.client.gui;

public class GuiTextField extends Gui {

	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private String text = "";
	private int maxStringLength = 32;
	private boolean focused;

	public GuiTextField(int componentId, FontRenderer fontRenderer, int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	// setMaxStringLength
	public void func_146203_f(int length) {
		maxStringLength = length;
	}

	// setFocused
	public void func_146195_b(boolean isFocused) {
		focused = isFocused;
	}

	// drawTextBox
	public void func_146194_f() {
	}

	// getText
	public String func_146179_b() {
		return text;
	}

	// textboxKeyTyped
	public boolean func_146201_a(char typedChar, int keyCode) {
		if (!focused) {
			return false;
		}
		// Backspace (key code 14) always drops the last character in this stub, while Minecraft's
		// field deletes at its cursor.
		if (keyCode == 14) {
			text = text.isEmpty() ? text : text.substring(0, text.length() - 1);
			return true;
		}
		if (typedChar >= ' ' && typedChar != 127 && text.length() < maxStringLength) {
			text += typedChar;
			return true;
		}
		return false;
	}

	// mouseClicked
	public boolean func_146192_a(int mouseX, int mouseY, int mouseButton) {
		focused = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
		return focused;
	}
}
