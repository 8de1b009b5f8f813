/*
 * Stand-in for Minecraft 1.12.2's GlStateManager, supplied by the game: there is no OpenGL
 * context here, so these calls do nothing.
 */
package net.minecraft.client.renderer;

public class GlStateManager {

	public enum SourceFactor { SRC_ALPHA, ONE }

	public enum DestFactor { ONE_MINUS_SRC_ALPHA, ZERO }

	// disableTexture2D
	public static void func_179090_x() {
	}

	// enableBlend
	public static void func_179147_l() {
	}

	// disableAlpha
	public static void func_179118_c() {
	}

	// tryBlendFuncSeparate
	public static void func_187428_a(SourceFactor srcFactor, DestFactor dstFactor, SourceFactor srcFactorAlpha, DestFactor dstFactorAlpha) {
	}

	// shadeModel
	public static void func_179103_j(int mode) {
	}

	// disableBlend
	public static void func_179084_k() {
	}

	// enableAlpha
	public static void func_179141_d() {
	}

	// enableTexture2D
	public static void func_179098_w() {
	}
}
