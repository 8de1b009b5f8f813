/*
 * Stand-in for LWJGL 2's GL11, supplied by the game: there is no OpenGL context here,
 * so these calls do nothing.
 */
package org.lwjgl.opengl;

public final class GL11 {

	public static final int GL_QUADS = 0x7;
	public static final int GL_SCISSOR_TEST = 0xC11;
	public static final int GL_FLAT = 0x1D00;
	public static final int GL_SMOOTH = 0x1D01;

	public static void glEnable(int cap) {
	}

	public static void glDisable(int cap) {
	}

	public static void glScissor(int x, int y, int width, int height) {
	}
}
