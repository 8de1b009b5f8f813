/*
 * Immutable screen rectangle that gives its far edges and tests whether the cursor lies inside it.
 */
package org.norvatec.particlerain.config.gui;

/**
 * A screen rectangle: position and size in GUI pixels.
 */
public final class Dim2i {

	private final int x;
	private final int y;
	private final int width;
	private final int height;

	public Dim2i(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int x() {
		return x;
	}

	public int y() {
		return y;
	}

	public int height() {
		return height;
	}

	public int getLimitX() {
		return x + width;
	}

	public int getLimitY() {
		return y + height;
	}

	/**
	 * Left and top edges count as inside, but right and bottom edges do not. For example, with
	 * x=10 and width=20, mx of 10 to 29.99 is inside and mx of 30 is not.
	 */
	public boolean containsCursor(double mx, double my) {
		return mx >= x && mx < getLimitX() && my >= y && my < getLimitY();
	}
}
