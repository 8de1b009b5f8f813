/*
 * Stand-in for Minecraft 1.12.2's BufferBuilder, supplied by the game: it keeps no vertices.
 */
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {

	// begin
	public void func_181668_a(int glMode, VertexFormat format) {
	}

	// pos
	public BufferBuilder func_181662_b(double x, double y, double z) {
		return this;
	}

	// color
	public BufferBuilder func_181669_b(int red, int green, int blue, int alpha) {
		return this;
	}

	// endVertex
	public void func_181675_d() {
	}
}
