/*
 * Stand-in for Minecraft 1.12.2's MathHelper, supplied by the game: the two clamps the mod calls.
 */
package net.minecraft.util.math;

public class MathHelper {

	// clamp
	public static float func_76131_a(float num, float min, float max) {
		return num < min ? min : (num > max ? max : num);
	}

	// clamp
	public static double func_151237_a(double num, double min, double max) {
		return num < min ? min : (num > max ? max : num);
	}
}
