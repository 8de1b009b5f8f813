/*
 * Stand-in for Forge's IModGuiFactory, supplied by the game: what the mod list calls to open
 * a mod's config screen.
 */
package net.minecraftforge.fml.client;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

public interface IModGuiFactory {

	void initialize(Minecraft minecraftInstance);

	boolean hasConfigGui();

	GuiScreen createConfigGui(GuiScreen parentScreen);

	Set<RuntimeOptionCategoryElement> runtimeGuiCategories();

	class RuntimeOptionCategoryElement {
	}
}
