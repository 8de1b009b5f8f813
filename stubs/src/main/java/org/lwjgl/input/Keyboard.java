/*
 * Stand-in for LWJGL 2's Keyboard, supplied by the game: the keys the launcher
 * (net.minecraft.client.main.Main) holds down and a queue of key events that it adds to.
 */
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

public final class Keyboard {

	public static final int KEY_ESCAPE = 1;
	public static final int KEY_LSHIFT = 42;

	private static final Set<Integer> DOWN = new HashSet<>();
	private static final Deque<Object[]> EVENTS = new ArrayDeque<>();
	private static Object[] event;

	/**
	 * LWJGL's Keyboard has no setter; there, isKeyDown reads the real keyboard.
	 */
	public static void setKeyDown(int key, boolean down) {
		if (down) {
			DOWN.add(key);
		} else {
			DOWN.remove(key);
		}
	}

	public static boolean isKeyDown(int key) {
		return DOWN.contains(key);
	}

	/** Queues an event: key code, its character, pressed. */
	public static void addEvent(int key, char character, boolean state) {
		EVENTS.add(new Object[] {key, character, state});
	}

	public static boolean next() {
		event = EVENTS.poll();
		return event != null;
	}

	public static int getEventKey() {
		return (Integer) event[0];
	}

	public static char getEventCharacter() {
		return (Character) event[1];
	}

	public static boolean getEventKeyState() {
		return (Boolean) event[2];
	}
}
