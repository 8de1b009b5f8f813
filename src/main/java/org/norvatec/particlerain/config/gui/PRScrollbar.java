/*
 * Keeps a scrollbar offset between 0 and total minus visible, and draws it as a dark track with a
 * lighter thumb whose size and position are proportional to visible/total. setContext supplies the
 * sizes that every other method reads. Scrolling, clicks and drags all move the offset through the
 * same clamp, and render shows the bar only while it is hovered, dragged or recently scrolled.
 */
package org.norvatec.particlerain.config.gui;

import net.minecraft.client.gui.Gui;

public class PRScrollbar {

	private static final int COLOR = 0x96323232;
	private static final int HIGHLIGHT_COLOR = 0x96646464;

	private final Dim2i dim;

	private int visible;
	private int total;
	private int scrollAmount;
	private long lastScrollTime;
	private boolean dragging;

	public PRScrollbar(Dim2i dim) {
		this.dim = dim;
	}

	public void setContext(int visible, int total) {
		this.visible = visible;
		this.total = total;
		// Re-clamps the kept offset when the sizes change: with visible 4 and total 10, an offset
		// of 8 becomes 6; if total is below visible, the inner min goes negative and the outer max
		// gives 0.
		scrollAmount = Math.max(0, Math.min(total - visible, scrollAmount));
	}

	public boolean canScroll() {
		return total > visible;
	}

	public int getScrollAmount() {
		return scrollAmount;
	}

	public void scroll(int amount) {
		scrollTo(scrollAmount + amount);
	}

	public void scrollTo(int target) {
		int old = scrollAmount;
		scrollAmount = Math.max(0, Math.min(total - visible, target));
		if (old != scrollAmount) {
			lastScrollTime = System.currentTimeMillis();
		}
	}

	public void render(int mouseX, int mouseY, float delta) {
		if (!canScroll()) return;

		boolean hover = dim.containsCursor(mouseX, mouseY);
		if (hover) {
			// Backdating to at least 500 ms ago means that, once the cursor leaves, the bar stays
			// shown about 1000 ms more before the 1500 ms window closes.
			lastScrollTime = Math.max(lastScrollTime, System.currentTimeMillis() - 500L);
		}
		long diff = System.currentTimeMillis() - lastScrollTime;
		if (hover || dragging || diff < 1500L) {
			Gui.func_73734_a(dim.x(), dim.y(), dim.getLimitX(), dim.getLimitY(), COLOR);
			int y1 = dim.y() + highlightStart(dim.height());
			int y2 = y1 + highlightLength(dim.height());
			Gui.func_73734_a(dim.x(), y1, dim.getLimitX(), y2, HIGHLIGHT_COLOR);
		}
	}

	private int highlightStart(int len) {
		return (int) Math.round(((double) scrollAmount / total) * len);
	}

	private int highlightLength(int len) {
		return (int) Math.round(((double) visible / total) * len);
	}

	public boolean mouseClicked(double mx, double my, int btn) {
		if (dim.containsCursor(mx, my) && canScroll()) {
			int hs = dim.y() + highlightStart(dim.height());
			int he = hs + highlightLength(dim.height());
			if (my >= hs && my <= he) {
				dragging = true;
			} else {
				// A track click outside the thumb pages by one visible span toward the click.
				scroll(my > hs ? visible : -visible);
			}
			return true;
		}
		return false;
	}

	public void mouseReleased(double mx, double my, int btn) {
		dragging = false;
		lastScrollTime = Math.max(lastScrollTime, System.currentTimeMillis() - 500L);
	}

	public boolean mouseDragged(double mx, double my, int btn, double dx, double dy) {
		if (dragging) {
			// Scales pointer movement by total/visible: dy 2 with total 20 and visible 5 scrolls
			// by 8.
			scroll((int) Math.round(dy * ((double) total / visible)));
			return true;
		}
		return false;
	}
}
