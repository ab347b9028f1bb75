/*
 * Moves a projectile in a straight line at a fixed velocity, wrapping at the screen edges. After
 * 0.9 s it raises a removal flag, which its owner polls through shouldRemove.
 */
package com.fenriren.asteroidsshiplite.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.game.managers.GraphBox;

public class IntruderBullet extends SpaceObject {
	
	private boolean remove;
	
	private float lifetimer;
	private float lifetime;
	
	private Sprite sprite;
	
	public IntruderBullet(float x, float y, float radians, float width, int lev, String spriteName) {
		
		this.x = x;
		this.y = y;
		this.radians = radians;
		this.width = width;
		height = width;
		
		// At lev 3 the speed is 730 units per second, so over its 0.9 s life the bullet covers
		// about 657 units.
		speed = 700 + 10 * lev;
		dx = MathUtils.cos(radians) * speed;
		dy = MathUtils.sin(radians) * speed;
		
		lifetimer = 0;
		lifetime = 0.9f;
		
		sprite = new Sprite(GraphBox.getTexture(spriteName));
		sprite.setCenter(x, y);
		degrees = radians * 180 / PI;
		sizeThis(sprite, 0.7f * GameKamikaze.mobProportion);
		// The heading never changes, so the sprite is rotated once here, with a fixed 90 degree
		// offset, and never again.
		sprite.rotate(degrees + 90f);
		
	}
	
	public boolean shouldRemove() { return remove; }
	
	public void update(float dt) {
		
		x += dx * dt;
		y += dy * dt;
		
		wrapScreenBorders();
		
		lifetimer += dt;
		// The bullet is only flagged here; removing it from any list is the owner's job.
		if(lifetimer > lifetime) {
			remove = true;
		}
	}
	
	public void draw(SpriteBatch sb) {
		
		sprite.setCenter(x, y);
		
		if(checkIfToShowDraw()) {
			sprite.draw(sb, 1);
		}
	}
}
