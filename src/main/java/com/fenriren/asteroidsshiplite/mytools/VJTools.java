/*
 * Static helpers: a random sign, a center-based box overlap test for raw values or SpaceObjects,
 * back-and-forth zooming of GameKamikaze.ocam, sprite scaling by mobProportion, and font
 * generation. The zoom methods share the static direction and zoomLevel, so successive calls
 * continue one oscillation until stabilizeCamera resets both.
 */
package com.fenriren.asteroidsshiplite.mytools;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.MathUtils;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.game.entities.SpaceObject;

public class VJTools {
	
	
	/**
	 * Sign of each zoom step: 1 lowers zoomLevel, -1 raises it.
	 */
	private static int direction = 1;
	private static float zoomLevel = 1;

	public static float changeSignRND() {
		float sign = 1;
		boolean changeSign = MathUtils.randomBoolean();
		if (changeSign) {
			sign = -1;
		}
		return sign;
	}

	/**
	 * Overlap holds when the centers are within half the summed sizes on both axes, and touching
	 * counts, e.g. x1 = 0, w1 = 4, x2 = 3, w2 = 2 gives 3 <= 3.
	 */
	public static boolean checkIfCloseToObject(float x1, float y1,
			float width1, float height1, float x2, float y2, float width2,
			float height2) {
		boolean recheck = false;
		if (Math.abs(x1 - x2) <= ((width1 + width2) / 2)) {
			recheck = true;
		}
		if (Math.abs(y1 - y2) <= ((height1 + height2) / 2)) {
			if (recheck) {
				recheck = true;
			} else {
				recheck = false;
			}
		} else {
			recheck = false;
		}

		return recheck;
	}

	// OVERLOADING
	public static boolean checkIfCloseToObject(SpaceObject a1, SpaceObject a2) {

		float x1 = a1.getX();
		float y1 = a1.getY();
		float width1 = a1.getWidth();
		float height1 = a1.getHeight();

		float x2 = a2.getX();
		float y2 = a2.getY();
		float width2 = a2.getWidth();
		float height2 = a2.getHeight();

		boolean recheck = false;
		if (Math.abs(x1 - x2) <= ((width1 + width2) / 2)) {
			recheck = true;
		}
		if (Math.abs(y1 - y2) <= ((height1 + height2) / 2)) {
			if (recheck) {
				recheck = true;
			} else {
				recheck = false;
			}
		} else {
			recheck = false;
		}

		return recheck;
	}

	public static void zoomInCamera(float step) {
		if (zoomLevel < (0)) {
			direction = -1;
		}
		if (zoomLevel < (-3)) {
			direction = -1;
		}
		if (zoomLevel > (1)) {
			direction = +1;
			zoomLevel = 1;
		}

		// From 1 with step 0.5 the values go 0.5, 0, -0.5; then below 0 the direction flips and it
		// climbs to 1.5, which the next call clamps to 1 before stepping down again.
		zoomLevel += -direction * step;
		System.out.println("zzzoom=" + zoomLevel);
		GameKamikaze.ocam.zoom = zoomLevel;
		GameKamikaze.ocam.update();
	}

	public static void zoomInCamera(float step, float minimum, float maximum) {
		if (zoomLevel < (minimum)) {
			direction = -1;
		}
		if (zoomLevel > (maximum)) {
			direction = +1;
			zoomLevel = maximum;
		}

		// The value can pass the minimum by one step before turning: from 1 with minimum 0.5 and
		// step 0.25 it goes 0.75, 0.5, 0.25, then back to 0.5.
		zoomLevel += -direction * step;
		GameKamikaze.ocam.zoom = zoomLevel;
		GameKamikaze.ocam.update();
	}

	public static void stabilizeCamera() {
		zoomLevel = 1;
		direction = 1;
		GameKamikaze.ocam.zoom = zoomLevel;
	}

	public static void sizeThisSprite(Sprite s1, float ff) {
		s1.setScale(GameKamikaze.mobProportion * ff);
	}

	/**
	 * Generates a font of the given pixel size from the generator.
	 */
	public static BitmapFont generateFont(FreeTypeFontGenerator gen, int size) {
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = size;
		return gen.generateFont(parameter);
	}

}
