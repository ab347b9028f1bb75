/*
 * Drives an allied ship that flies, fires and lays a timed trail alongside the player. Steering
 * comes from the left/right/up flags set by callers, or from setChaseRadians, which aims it at a
 * target and decides when to cut thrust or hold fire. update integrates velocity with a pull back
 * toward a cruising speed. shoot appends into a bullet list the caller owns and shares. Once hit()
 * sets the hit flag, update only counts down to the dead flag, and reset() clears it.
 */
package com.fenriren.asteroidsshiplite.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.game.managers.EffectBox;
import com.fenriren.asteroidsshiplite.game.managers.GraphBox;
import com.fenriren.asteroidsshiplite.game.managers.Jukebox;

import java.util.ArrayList;

public class FriendlyPlayer extends SpaceObject {
	
	private Player player;
	
	//firing
	private int MAX_BULLETS = 2;
	protected ArrayList<Bullet> bullets;
	/**
	 * Owned by the caller; this class only appends to it, so removing spent bullets is left to
	 * whoever holds the list.
	 */
	private ArrayList<Bullet> friendlyBullets;
	protected boolean dontShoot = false; //to not shoot small chunks

	//starting position, values
	protected float startingX;
	protected float startingY;

	protected float goX;
	protected float goY;
	protected boolean touched;
	private int level;

	private float maxSpeed;
	private float acceleration;
	private float deceleration;

	private float beginningSpeed;

	private boolean hit;
	private float hitTimer;
	private float hitTime;

	protected int extraLives;
	private boolean dead;
	protected boolean lifeOver;

	protected Sprite sprite;

	private float degrees;
	private float degreeDiff;
	/**
	 * Starts at 5, and only that value lets the left/right flags turn the ship; any other value
	 * passed to setChaseRadians disables manual turning.
	 */
	private float rndChase;
	
	protected long score;
	protected long requiredScore;
	protected boolean left;
	protected boolean right;
	protected boolean up;
	private float acceleratedTimer;
	
	//tron bullets	
	private ArrayList<TronBullet> tronBullets;
	private boolean activeTronBullets;
	private float tronTimer;
	private float tronTime;

	public FriendlyPlayer(ArrayList<Bullet> friendlyBullets, int lev, Player player) {
		this.friendlyBullets = friendlyBullets;

		level = lev;
		this.player = player; //for scaling sounds

		// set position
		width = 75f;
		height = 100f;
		x = GameKamikaze.WorldWIDTH / 2;
		y = GameKamikaze.WorldHEIGHT / 2 - 200;

		// At level 1 this gives maxSpeed 270, acceleration 170 and deceleration 42.5 units per
		// second.
		maxSpeed = level * 20 + 250;
		acceleration = level * 20 + 150;
		deceleration = acceleration / 4;

		
		// set vectors
		radians = (float) Math.PI / 2;
		speed = 0.75f;
		beginningSpeed = 40f;
		dx = 0f;
		dy = beginningSpeed;

		rotationSpeed = 3f;

		// set hit
		hit = false;
		hitTimer = 0;
		hitTime = 2;

		// set colors
		colors[0] = 0f;
		colors[1] = 1f;
		colors[2] = 0f;
		colors[3] = 1f;

		// set lives and dead
		extraLives = 15;
		dead = false;
		hit = false;
		lifeOver = false;

		//sprite 
		sprite = new Sprite(GraphBox.getTexture("friendlyPlayerTXT"));
		spriteMini = new Sprite(GraphBox.getTexture("friendlyPlayerTXT"));
		
		//degrees
		degrees = radians * 180 / PI;
		degreeDiff = degrees;
		rndChase = 5;

		// setting score
		score = 0;
		requiredScore = 2000;
		left = false;
		right = false;
		up = false;

		//setting sprite
		width = sprite.getWidth();
		height = sprite.getHeight();

		sizeThis(sprite, 0.3f);
		spriteMini.setScale(GameKamikaze.radarSpriteMiniProportion);
		
		//setting maxShield
		maxShield = 20;
		shield = maxShield;
		
		//starting Tron
		tronBullets = new ArrayList<TronBullet>(); //tron bullets
		activeTronBullets = false;
		tronTimer = 0;
		tronTime = 15;
		
		energyBar = new Sprite(GraphBox.getTexture("energyBar"));

	}

	public void update(float dt) {

		// update player
		if (!hit) {

			// requiredScore doubles on each award (2000, 4000, 8000). Only one life is granted per
			// frame, so a score that jumps past two thresholds at once collects the rest over the
			// following frames.
			if(score >= requiredScore) {
				extraLives++;
				requiredScore += requiredScore;
			}

			//turning player
			if(rndChase == 5) {
				if (left) {
					radians += rotationSpeed * dt;
				}
				else if (right) {
					radians -= rotationSpeed * dt;
				}
			}

			//up
			if (up) {
				dx += MathUtils.cos(radians) * acceleration * dt;
				dy += MathUtils.sin(radians) * acceleration * dt;
				acceleratedTimer += dt;
				if(acceleratedTimer > 0.16f) {
					acceleratedTimer = 0;
				}
			}
			else {
				acceleratedTimer = 0;
			}

			//trying to keep constant speed all the time
			float vector = (float)Math.sqrt(dx * dx + dy * dy);
			speed = vector;
			if(vector > beginningSpeed){
				dx -= (dx / vector) * deceleration * dt;
				dy -= (dy / vector) * deceleration * dt;
			}

			//going full throttle and getting right angle
			if(vector > maxSpeed) {
				dx = (dx / vector) * maxSpeed;
				dy = (dy / vector) * maxSpeed;
			}

			x += dx * dt;
			y += dy * dt;

			degrees = radians * 180 / PI;

			//flame
			if(up) {
				setFlame();
			}
			
			//tron bullets
			if(activeTronBullets) {
				tronTimer += dt;
				if (tronTimer >= tronTime) {
					tronTimer = 0;
					activeTronBullets = false;
				}
			}
			
			// While active, a new TronBullet is spawned on every frame, so the trail density
			// follows the frame rate.
			if(activeTronBullets) {
				tronBullets.add(new TronBullet(x, y, radians, dt, "tronBulletBlue", level, speed));
				EffectBox.start("dim", x, y, true);
			}
			
			for(int i = 0; i < tronBullets.size(); i++) {
				tronBullets.get(i).update(dt);
				if(tronBullets.get(i).shouldRemove()) {
					EffectBox.start("fitilj", tronBullets.get(i).getX(), tronBullets.get(i).getY(), true);
					// The index steps back after removal so the element shifted into slot i is not
					// skipped.
					tronBullets.remove(i);
					i--;
				}
			}

			// wrap
			wrapScreenBorders();

		}
		else {

			hitTimer += dt;
			if (hitTimer > hitTime) {

				dead = true;
				hitTimer = 0;
			
			}

		}

	}
	
	private void setFlame() {
		// Places the exhaust effect half a ship length behind the nose, opposite the heading.
		EffectBox.start("fasaz2", x + MathUtils.cos(radians - PI) * width / 2, y + MathUtils.sin(radians - PI) * height / 2);
	}
	
	public void shoot(int lev) {
		
		// One shot adds two bullets. It is allowed only while friendlyBullets holds fewer than
		// MAX_BULLETS and fewer than lev + 2.
		if(!isHit() && !dontShoot && friendlyBullets.size() < MAX_BULLETS && friendlyBullets.size() < lev + 2){

			// The two muzzle points sit mirrored about the heading, three fifths of the sprite
			// size from the centre.
			float tempX = x + MathUtils.cos(radians - 2.5132742f) * width / 5 * 3;
			float tempY = y + MathUtils.sin(radians - 2.5132742f) * height / 5 * 3;
			
			float tempX2 = x + MathUtils.cos(radians + 2.5132742f) * width / 5 * 3;
			float tempY2 = y + MathUtils.sin(radians + 2.5132742f) * height / 5 * 3;
			
			
			friendlyBullets.add(new Bullet(tempX, tempY, radians, 1, "bluelaser", level));

			friendlyBullets.add(new Bullet(tempX2, tempY2, radians, 1, "bluelaser", level));
			// Sound is positioned using both the player's position and this ship's, so the caller
			// must supply a non-null player.
			Jukebox.playSoundSurround("laser6", player.getX(), player.getY(), x, y);
		}
	}
	
	public void setUp(boolean b) {
		up = b;
	}
	
	@Override
	public void setChaseRadians(SpaceObject so, float rndChase, float dt) {
	
		this.rndChase = rndChase;
		
		radians = halfwayTurnTo(so.getX(), so.getY(), dt);
		
		float distX = x - so.getX();
		float distY = y - so.getY();
		float distance = (float) Math.sqrt(distX * distX + distY * distY);
		
		//close to the target, cut the throttle
		if(distance < so.getWidth() * 12) up = false;
		
		//close to a flying saucer, cut the throttle
		if(FlyingSaucer.class.isInstance(so)) {
			if(distance < width * 30) up = false;
		}
		
		//do not shoot at close asteroids of the basic shape
		dontShoot = false;
		if (Asteroid.class.isInstance(so)) {
			if(((Asteroid)so).getExtraShape() == 0) {
				if(distance < width * 5) {
					dontShoot = true;
				}
			}
			else {
				dontShoot = false;
			}
		}
	}

	public void draw(SpriteBatch spriteBatch) {

		if(lifeOver) return;
		if(hit) return;

		spriteBatch.setProjectionMatrix(GameKamikaze.ocam.combined);
		
		for(int i = 0; i < tronBullets.size(); i++) {
			tronBullets.get(i).draw(spriteBatch);
		}

		sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);

		//turning sprite
		if(degrees != degreeDiff) {
			sprite.rotate(degrees - degreeDiff);
			spriteMini.rotate(degrees - degreeDiff);
		}

		degreeDiff = degrees;
		spriteBatch.enableBlending();

		// The rotation bookkeeping above still runs when the sprite is not drawn, so the sprite's
		// angle stays in step.
		if(checkIfToShowDraw()) {
			sprite.draw(spriteBatch);
		}

	}

	public boolean isHit() {
		return hit;
	}

	public boolean isDead() {
		return dead;
	}
	
	public long getScore() {
		return score;
	}

	public void setScore(long score) {
		this.score = score;
	}

	public int getExtraLives() {
		return extraLives;
	}

	public void setExtraLives(int extraLives) {
		this.extraLives = extraLives;
	}

	public boolean isLifeOver() {
		return lifeOver;
	}

	public void setLifeOver(boolean lifeOver) {
		this.lifeOver = lifeOver;
	}

	public void setDead(boolean dead) {
		this.dead = dead;
	}
	
	public float getAcceleration() {
		return acceleration;
	}

	public void setAcceleration(float acceleration) {
		this.acceleration = acceleration;
	}

	public float getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public void loseLife() {

		// At 1 remaining life this drops to 0, sets lifeOver and stops draw from rendering
		// anything.
		extraLives--;

		if (extraLives < 1) {

			lifeOver = true;
			Jukebox.playMusicAna("Joeisdead");

		}

	}

	public void incrementScore(long poeni) {

		score += poeni;

	}

	/**
	 * Clears the hit/dead state, motion, input flags and trail for a fresh life. It does not
	 * restore lives or score.
	 */
	public void reset() {

		dead = false;
		hit = false;
		shield = maxShield;

		dy = 0;
		dx = 0;

		up = false;
		right = false;
		left = false;
		
		activeTronBullets = false;
		tronBullets.clear();
		tronTimer = 0;
		
		Jukebox.playRandomSDanger();

	}

	public void hit() {

		// The explosion effects play on every call, even when the ship is already hit. Only the
		// state changes below are guarded.
		EffectBox.start("bigbang", x, y);
		EffectBox.start("asteroid", x, y);
		
		if (hit) {
			return;
		}

		hit = true;
		// Zeroing velocity and input flags freezes the ship during the two-second hit countdown in
		// update.
		shield = maxShield;

		dy = 0;
		dx = 0;

		up = false;
		right = false;
		left = false;
		
	}

	
	public void setLeft(boolean left) {
		this.left = left;
	}
	
	public boolean isLeft() {
		return left;
	}
	
	public boolean isRight() {
		return right;
	}

	public boolean isUp() {
		return up;
	}

	public void setRight(boolean right) {
		this.right = right;
	}
	
	
	public ArrayList<TronBullet> getTronBullets() {
		return tronBullets;
	}

	public void setTronBullets(ArrayList<TronBullet> tronBullets) {
		this.tronBullets = tronBullets;
	}

	public float getTronTimer() {
		return tronTimer;
	}

	public void setTronTimer(float tronTimer) {
		this.tronTimer = tronTimer;
	}

	public boolean isActiveTronBullets() {
		return activeTronBullets;
	}

	public void setActiveTronBullets(boolean activeTronBullets) {
		this.activeTronBullets = activeTronBullets;
		// Each activation restarts the timer, so the trail always lasts a full tronTime (15 s)
		// from the latest call.
		tronTimer = 0;
	}
}
