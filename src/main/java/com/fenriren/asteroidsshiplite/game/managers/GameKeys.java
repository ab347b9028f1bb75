package com.fenriren.asteroidsshiplite.game.managers;

/**
 * Key state for the slots GameInputProcessor documents: 0 up, 1 left, 2 down, 3 right, 4 enter,
 * 5 escape, 6 space, 7 shift. updateKeys runs once at the start of each frame.
 */
public class GameKeys {

	private static final int NUM_KEYS = 8;

	private static boolean[] keys = new boolean[NUM_KEYS];
	// set when a key goes down, and handed to pressed by the next updateKeys
	private static boolean[] wentDown = new boolean[NUM_KEYS];
	private static boolean[] pressed = new boolean[NUM_KEYS];

	private static boolean touched;

	/**
	 * A key that went down since the last call reads as pressed until the next call, even when it
	 * was released in between.
	 */
	public static void updateKeys() {
		for (int i = 0; i < NUM_KEYS; i++) {
			pressed[i] = wentDown[i];
			wentDown[i] = false;
		}
	}

	public static void setKey(int k, boolean b) {
		if (b && !keys[k]) {
			wentDown[k] = true;
		}
		keys[k] = b;
	}

	public static boolean isDown(int k) {
		return keys[k];
	}

	public static boolean isPressed(int k) {
		return pressed[k];
	}

	public static void setTouched(boolean b) {
		touched = b;
	}

	public static boolean isTouched() {
		return touched;
	}

}
