/*
 * Stand-in for Minecraft 1.12.2's launcher, with the part of Forge that loads the mod and the
 * mod list that opens its config screen. Arguments: --gameDir DIR, and --world to start with a
 * world loaded. It reads commands from standard input, one a line, and draws a frame before and after each:
 *   click X Y | drag X1 Y1 X2 Y2 | wheel X Y N | type TEXT | key CODE | shift on|off | show
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.world.WorldProvider;
import net.minecraftforge.client.IRenderHandler;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Main {

	// Forge finds the @Mod class by scanning the mods folder; here it is given by name.
	private static final String MOD_CLASS = "org.norvatec.particlerain.ParticleRain";

	public static void main(String[] args) throws Exception {
		File gameDir = new File(".");
		Minecraft mc = new Minecraft();
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--gameDir")) {
				gameDir = new File(args[++i]);
			} else if (args[i].equals("--world")) {
				mc.field_71441_e = new WorldClient(new WorldProvider());
			}
		}

		// Forge: create the mod and hand its event handlers the pre-initialization event
		Class<?> modClass = Class.forName(MOD_CLASS);
		Mod mod = modClass.getAnnotation(Mod.class);
		Object instance = modClass.newInstance();
		for (Method method : modClass.getMethods()) {
			if (method.isAnnotationPresent(Mod.EventHandler.class)
					&& method.getParameterTypes()[0] == FMLPreInitializationEvent.class) {
				method.invoke(instance, new FMLPreInitializationEvent(gameDir, mod.modid()));
			}
		}

		// The mod list: open the config screen through the mod's gui factory
		IModGuiFactory factory = (IModGuiFactory) Class.forName(mod.guiFactory()).newInstance();
		factory.initialize(mc);
		GuiScreen modList = new GuiScreen();
		mc.func_147108_a(modList);
		if (!factory.hasConfigGui()) {
			System.out.println(mod.name() + " has no config screen");
			return;
		}
		mc.func_147108_a(factory.createConfigGui(modList));
		GuiScreen screen = mc.field_71462_r;
		int mx = 0;
		int my = 0;
		drawFrame(mc, mx, my);

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			String[] w = line.trim().split("\\s+");
			if (w.length >= 3 && !w[0].equals("type")) {
				mx = Integer.parseInt(w[1]);
				my = Integer.parseInt(w[2]);
			}
			// the game draws frames between events, so hover state follows the mouse
			drawFrame(mc, mx, my);
			switch (w[0]) {
			case "click":
				Mouse.addEvent(mx, my, 0, true, 0);
				Mouse.addEvent(mx, my, 0, false, 0);
				break;
			case "drag":
				Mouse.addEvent(mx, my, 0, true, 0);
				mx = Integer.parseInt(w[3]);
				my = Integer.parseInt(w[4]);
				Mouse.addEvent(mx, my, -1, false, 0);
				Mouse.addEvent(mx, my, 0, false, 0);
				break;
			case "wheel":
				int notches = Integer.parseInt(w[3]);
				for (int n = 0; n < Math.abs(notches); n++) {
					Mouse.addEvent(mx, my, -1, false, Integer.signum(notches) * 120);
				}
				break;
			case "type":
				for (char c : line.trim().substring(4).trim().toCharArray()) {
					Keyboard.addEvent(0, c, true);
				}
				break;
			case "key":
				Keyboard.addEvent(Integer.parseInt(w[1]), '\0', true);
				break;
			case "shift":
				Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, w[1].equals("on"));
				break;
			case "show":
				for (String text : mc.field_71466_p.drawn) {
					System.out.println(text);
				}
				if (mc.field_71441_e != null) {
					IRenderHandler weather = mc.field_71441_e.field_73011_w.getWeatherRenderer();
					System.out.println("weather renderer: " + (weather == null ? "vanilla" : weather.getClass().getSimpleName()));
					System.out.println("post shader: " + mc.field_71460_t.activeShader);
				}
				break;
			default:
				System.out.println("unknown command: " + line);
			}
			screen.func_146269_k();
			if (mc.field_71462_r != screen) {
				System.out.println("config screen closed");
				return;
			}
			drawFrame(mc, mx, my);
		}
	}

	private static void drawFrame(Minecraft mc, int mx, int my) {
		mc.field_71466_p.drawn.clear();
		mc.field_71462_r.func_73863_a(mx, my, 0f);
	}
}
