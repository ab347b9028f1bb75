/*
 * Turns keyboard and touch events into shared input state: chosen keys set or clear numbered
 * GameKeys slots, and touches for pointers 0 to 4 update entries in GameKamikaze.touches. Key and
 * touch handlers return true so the event is consumed, while mouse moves and scrolls return false
 * so they pass on to any later processor.
 */
package com.fenriren.asteroidsshiplite.game.managers;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;

public class GameInputProcessor extends InputAdapter{

	@Override
	public boolean keyDown(int keycode) {
		// Slot mapping: up 0, left 1, down 2, right 3, enter 4, escape 5, space 6, either shift 7;
		// keyUp must use the same indices so each release clears what its press set.
		if (keycode == Input.Keys.DPAD_UP) GameKeys.setKey(0, true);
		if (keycode == Input.Keys.DPAD_LEFT) GameKeys.setKey(1, true);
		if (keycode == Input.Keys.DPAD_DOWN) GameKeys.setKey(2, true);
		if (keycode == Input.Keys.DPAD_RIGHT) GameKeys.setKey(3, true);
		if (keycode == Input.Keys.ESCAPE) GameKeys.setKey(5, true);
		if (keycode == Input.Keys.ENTER) GameKeys.setKey(4, true);
		if (keycode == Input.Keys.SPACE) GameKeys.setKey(6, true);
		// Both shift keys share slot 7, so releasing one clears the slot even while the other is
		// still held.
		if (keycode == Input.Keys.SHIFT_LEFT || keycode == Input.Keys.SHIFT_RIGHT)
			GameKeys.setKey(7, true);
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		if (keycode == Input.Keys.DPAD_UP) GameKeys.setKey(0, false);
		if (keycode == Input.Keys.DPAD_LEFT) GameKeys.setKey(1, false);
		if (keycode == Input.Keys.DPAD_DOWN) GameKeys.setKey(2, false);
		if (keycode == Input.Keys.DPAD_RIGHT) GameKeys.setKey(3, false);
		if (keycode == Input.Keys.ESCAPE) GameKeys.setKey(5, false);
		if (keycode == Input.Keys.ENTER) GameKeys.setKey(4, false);
		if (keycode == Input.Keys.SPACE) GameKeys.setKey(6, false);
		if (keycode == Input.Keys.SHIFT_LEFT || keycode == Input.Keys.SHIFT_RIGHT)
			GameKeys.setKey(7, false);
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		return true;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Pointers 5 and above are ignored; touches must hold an entry for each index 0 to 4.
		if (pointer < 5) {
			GameKamikaze.touches.get(pointer).setTouchX(x);
			GameKamikaze.touches.get(pointer).setTouchY(y);
			GameKamikaze.touches.get(pointer).setTouched(true);
		}
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (pointer < 5) {
			GameKamikaze.touches.get(pointer).setTouchX(x);
			GameKamikaze.touches.get(pointer).setTouchY(y);
			GameKamikaze.touches.get(pointer).setTouched(false);
			// Clearing the drag flag on release makes the next touch on this pointer start
			// undragged.
			GameKamikaze.touches.get(pointer).setTouchedDragged(false);
		}
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if (pointer < 5) {
			GameKamikaze.touches.get(pointer).setTouchX(x);
			GameKamikaze.touches.get(pointer).setTouchY(y);
			// Only the drag flag is set here; the touched flag keeps the value touchDown gave it.
			GameKamikaze.touches.get(pointer).setTouchedDragged(true);
		}
		return true;
	}

}
