package com.fenriren.asteroidsshiplite.game.entities;

/**
 * The player's and the friendly ship's shot: an IntruderBullet with its arguments in this order.
 */
public class Bullet extends IntruderBullet {

	public Bullet(float x, float y, float radians, float width, String spriteName, int level) {
		super(x, y, radians, width, level, spriteName);
	}

}
