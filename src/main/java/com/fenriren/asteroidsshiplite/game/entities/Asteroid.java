package com.fenriren.asteroidsshiplite.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.game.managers.GraphBox;
import com.fenriren.asteroidsshiplite.mytools.VJTools;

/**
 * A rock that drifts, spins and wraps. Types run from 3 (large) to 0 (smallest); extra shape 0
 * makes it a crystal pickup, any other shape a rock.
 */
public class Asteroid extends SpaceObject {

	private int type;
	private int extraShape;
	private long score;

	private Sprite sprite;

	public Asteroid(float x, float y, int type, int extraShape, int level) {

		this.x = x;
		this.y = y;
		this.type = type;
		this.extraShape = extraShape;
		this.level = level;

		// Side length 40 per type step: 160 for a large rock down to 40 for the smallest piece.
		width = 40 * (type + 1) * GameKamikaze.mobProportion;
		height = width;

		// Smaller pieces are faster: 50-80 units/s for a large rock, 170-200 for the smallest.
		speed = MathUtils.random(50f, 80f) + 40f * (3 - type);
		radians = MathUtils.random(2 * PI);
		dx = MathUtils.cos(radians) * speed;
		dy = MathUtils.sin(radians) * speed;

		// spin in degrees per second, either way
		rotationSpeed = MathUtils.random(20f, 60f) * VJTools.changeSignRND();
		degrees = MathUtils.random(360f);

		// Hits to destroy: one more per size step and per level, so a large rock at level 1
		// takes 4.
		shield = type + level;
		maxShield = shield;

		// Worth per hit, as in PlayState's example of 10: smaller pieces are worth more.
		score = 10 * (4 - type);

		String textureName = extraShape == 0 ? "goldbar" : "a" + MathUtils.random(1, 5);
		sprite = new Sprite(GraphBox.getTexture(textureName));
		sprite.setSize(width, height);
		sprite.setOriginCenter();

		spriteMini = new Sprite(GraphBox.getTexture(textureName));
		spriteMini.setScale(GameKamikaze.radarSpriteMiniProportion);

		energyBar = new Sprite(GraphBox.getTexture("energyBar"));
	}

	public void update(float dt) {
		x += dx * dt;
		y += dy * dt;
		degrees += rotationSpeed * dt;
		wrapScreenBorders();
	}

	public void draw(SpriteBatch sb) {
		if (checkIfToShowDraw()) {
			sprite.setCenter(x, y);
			sprite.setRotation(degrees);
			sprite.draw(sb);
		}
	}

	public boolean shouldRemove() {
		return shield < 1;
	}

	public long getScore() {
		return score;
	}

	public int getType() {
		return type;
	}

	public int getExtraShape() {
		return extraShape;
	}

}
