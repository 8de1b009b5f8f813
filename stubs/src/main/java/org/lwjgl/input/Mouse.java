/*
 * Stand-in for LWJGL 2's Mouse, supplied by the game: a queue of mouse events that the
 * launcher (net.minecraft.client.main.Main) adds to. Coordinates are the GUI's own.
 */
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

public final class Mouse {

	private static final Deque<int[]> EVENTS = new ArrayDeque<>();
	private static int[] event;

	/** Queues an event: position, button (-1 for none), pressed, wheel delta. */
	public static void addEvent(int x, int y, int button, boolean state, int dWheel) {
		EVENTS.add(new int[] {x, y, button, state ? 1 : 0, dWheel});
	}

	public static boolean next() {
		event = EVENTS.poll();
		return event != null;
	}

	public static int getEventX() {
		return event[0];
	}

	public static int getEventY() {
		return event[1];
	}

	public static int getEventButton() {
		return event[2];
	}

	public static boolean getEventButtonState() {
		return event[3] != 0;
	}

	public static int getEventDWheel() {
		return event[4];
	}
}
