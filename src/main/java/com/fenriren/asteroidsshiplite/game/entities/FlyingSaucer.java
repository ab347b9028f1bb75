package com.fenriren.asteroidsshiplite.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.game.managers.EffectBox;
import com.fenriren.asteroidsshiplite.game.managers.GraphBox;
import com.fenriren.asteroidsshiplite.game.managers.Jukebox;

import java.util.ArrayList;

/**
 * The boss cruiser. Type 0 is the large kind, 1 the small one; direction 0 enters from the left
 * edge, 1 from the right. It crosses the world and wraps until destroyed, firing at the player
 * at intervals. PlayState sets its shield.
 */
public class FlyingSaucer extends SpaceObject {

	private Player player;
	private ArrayList<IntruderBullet> bullets;

	private boolean remove;
	private long score;

	private float fireTimer;
	private float fireTime;

	private Sprite sprite;

	public FlyingSaucer(int type, int direction, Player player, ArrayList<IntruderBullet> bullets, int level) {

		this.player = player;
		this.bullets = bullets;
		this.level = level;

		sprite = new Sprite(GraphBox.getTexture("spacecruiser1"));
		spriteMini = new Sprite(GraphBox.getTexture("spacecruiser1"));
		spriteMini.setScale(GameKamikaze.radarSpriteMiniProportion);
		energyBar = new Sprite(GraphBox.getTexture("energyBar"));

		width = sprite.getWidth();
		height = sprite.getHeight();

		if (type == 0) {
			// Large: slower, fires less often, kill bonus 1000 per level.
			sizeThis(sprite, 1f);
			speed = 120;
			fireTime = 1.5f;
			score = 1000L * level;
			Jukebox.play("largesaucer");
		} else {
			// Small: faster, fires more often, kill bonus 2000 per level.
			sizeThis(sprite, 0.6f);
			speed = 200;
			fireTime = 1f;
			score = 2000L * level;
			Jukebox.play("smallsaucer");
		}

		y = MathUtils.random(GameKamikaze.WorldHEIGHT);
		if (direction == 0) {
			x = 0;
			dx = speed;
		} else {
			x = GameKamikaze.WorldWIDTH;
			dx = -speed;
		}
		dy = 0;
		fireTimer = 0;
	}

	public void update(float dt, ArrayList<IntruderPlayer> intruders) {

		x += dx * dt;
		y += dy * dt;
		wrapScreenBorders();

		fireTimer += dt;
		if (fireTimer > fireTime) {
			fireTimer = 0;
			float aim = MathUtils.atan2(player.getY() - y, player.getX() - x);
			bullets.add(new IntruderBullet(x, y, aim, 2f, level, "yellowlaser"));
			Jukebox.playSoundSurround("saucershoot", x, y, player.getX(), player.getY());
		}
	}

	public void draw(SpriteBatch sb) {
		if (checkIfToShowDraw()) {
			sprite.setCenter(x, y);
			sprite.draw(sb);
		}
	}

	public void hit() {
		EffectBox.start("bigbang", x, y);
		remove = true;
	}

	public boolean shouldRemove() {
		return remove;
	}

	public long getScore() {
		return score;
	}

}
