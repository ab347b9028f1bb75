/*
 * A straight-moving shot. The constructor fixes a velocity of 60 units per second along its
 * heading. update advances the shot, wraps it across world edges and flags it for removal once 2.5
 * seconds have passed, and draw recentres the sprite and draws it only near the camera view.
 * Callers read shouldRemove to discard it.
 */
package com.fenriren.asteroidsshiplite.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.game.managers.GraphBox;

public class TronBullet extends SpaceObject{
	
	private Sprite sprite;
	private boolean remove;
	private float lifetimer;
	private float lifetime;
	public TronBullet(float x, float y, float radians,float width, String spritename, int Type  ,float dV) {	
		this.x = x;
		this.y = y;
		this.radians = radians;
		this.width =width;
		this.height = width;
		speed = 60f;
		dx = MathUtils.cos(radians) * speed ;
		dy = MathUtils.sin(radians) * speed ;
		lifetimer = 0;
		lifetime = 2.5f;
		sprite =new Sprite(GraphBox.getTexture(spritename));
		sprite.setCenter(x,y);
		degrees=( 180	*radians)/PI;
		// setBounds also moves the sprite to the origin, and draw recentres it every frame before
		// drawing.
		sprite.setBounds(0, 0, sprite.getWidth() * GameKamikaze.mobProportion,  sprite.getHeight() * GameKamikaze.mobProportion);
	}
	public boolean shouldRemove() {
		return remove;
	}
	public void update(float dt) {
		x += dx * dt;
		y += dy * dt;
		
		wrapScreenBorders();
		
		lifetimer += dt;
		if(lifetimer > lifetime) {
			remove = true;
		}
	}
	
	public void draw(SpriteBatch sb) {
		sprite.setCenter(x,y);
		if (checkIfToShowDraw()){
		sprite.draw(sb);
		}
	}
	
}
