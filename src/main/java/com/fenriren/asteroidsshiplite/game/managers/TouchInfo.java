package com.fenriren.asteroidsshiplite.game.managers;

/**
 * One pointer's last position in screen coordinates (origin at the top left) and its flags.
 */
public class TouchInfo {

	private float touchX;
	private float touchY;
	private boolean touched;
	private boolean touchedDragged;

	public float getTouchX() {
		return touchX;
	}

	public void setTouchX(float touchX) {
		this.touchX = touchX;
	}

	public float getTouchY() {
		return touchY;
	}

	public void setTouchY(float touchY) {
		this.touchY = touchY;
	}

	public boolean isTouched() {
		return touched;
	}

	public void setTouched(boolean touched) {
		this.touched = touched;
	}

	public void setTouchedDragged(boolean touchedDragged) {
		this.touchedDragged = touchedDragged;
	}

}
