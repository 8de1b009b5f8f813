/*
 * Forge's mod list uses this to open the config screen. hasConfigGui offers the button, and
 * createConfigGui builds a PRConfigScreen that is given the screen to return to.
 */
package org.norvatec.particlerain.config.gui;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.IModGuiFactory;

/**
 * Opens PRConfigScreen from Forge's mod list.
 */
public class PRGuiFactory implements IModGuiFactory {

	/**
	 * This needs nothing from the game instance, so the body is empty.
	 */
	@Override
	public void initialize(Minecraft minecraftInstance) {
	}

	@Override
	public boolean hasConfigGui() {
		return true;
	}

	@Override
	public GuiScreen createConfigGui(GuiScreen parentScreen) {
		return new PRConfigScreen(parentScreen);
	}

	@Override
	public Set<RuntimeOptionCategoryElement> runtimeGuiCategories() {
		return null;
	}
}
