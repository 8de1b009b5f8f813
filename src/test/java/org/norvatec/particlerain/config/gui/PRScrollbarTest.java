/*
 * Checks that PRScrollbar keeps its amount between 0 and total minus visible: -5 gives 0, 1000
 * gives 200, and shrinking the total to 150 pulls the amount to 50.
 */
package org.norvatec.particlerain.config.gui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PRScrollbarTest {

	@Test
	public void amountStaysWithinZeroAndTotalMinusVisible() {
		PRScrollbar scrollbar = new PRScrollbar(new Dim2i(0, 0, 4, 100));
		scrollbar.setContext(100, 300);
		scrollbar.scroll(-5);
		assertEquals(0, scrollbar.getScrollAmount());
		scrollbar.scrollTo(1000);
		assertEquals(200, scrollbar.getScrollAmount());
		scrollbar.setContext(100, 150);
		assertEquals(50, scrollbar.getScrollAmount());
	}
}
