/*
 * The player's ship, driven by a touch joystick in the bottom-left corner of the screen. Each
 * update() reads the touch slots for a press inside the joystick square, turns the stick offset
 * into a heading and a thrust strength, then moves the ship by its velocity, limiting it between a
 * slow-down threshold and a top speed. shoot() and shootManual() add volleys to a bullet list
 * handed in by the caller, and the volley's shape depends on the crystal count passed in. hit()
 * runs a timed energy shield before a hit is counted, and reset() clears the hit state. draw()
 * uses the heading that update() last computed, so update() must run before draw() each frame.
 */
package com.fenriren.asteroidsshiplite.game.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.game.managers.EffectBox;
import com.fenriren.asteroidsshiplite.game.managers.GameKeys;
import com.fenriren.asteroidsshiplite.game.managers.GraphBox;
import com.fenriren.asteroidsshiplite.game.managers.Jukebox;
import com.fenriren.asteroidsshiplite.game.managers.PreferencesWork;

import java.util.ArrayList;


/**
 * Movement and screen wrapping come from SpaceObject, and this class adds joystick input, weapons,
 * shield timing, lives and a trail of TronBullets.
 */
public class Player extends SpaceObject {


    /**
     * Hard cap on live bullets in the shared list, checked together with CURRENT_BULLETS before
     * each volley.
     */
    protected int MAX_BULLETS;
    private int MAX_TRONBULLETS;

    /**
     * Current volley tier from 1 to 8. oldWeapon holds the last tier so the new-weapon sound plays
     * only when the tier changes.
     */
    private int weapon;
    private int oldWeapon;

    protected ArrayList<Bullet> bullets;
    protected int level;

    /**
     * Level-based bullet cap, level * 20. Level 1 allows 20 and level 3 allows 60, but MAX_BULLETS
     * still limits it to 40. At level 0 no volley can ever be fired.
     */
    private int CURRENT_BULLETS;

    //MOVEMENT
    protected float maxSpeed;
    protected float acceleration;
    protected float deceleration;

    //ROTATION
    private float degrees;
    /**
     * Heading in degrees as of the last draw. draw() rotates the sprites by the difference from
     * degrees, because libGDX Sprite.rotate adds to the existing rotation.
     */
    private float degreeDiff;
    private float rndChase;


    protected boolean left;
    protected boolean right;
    protected boolean up;
    protected float acceleratedTimer;

    //SHAPE
    protected float[] shapeXMORPH;
    protected float[] shapeYMORPH;
    protected float[] flameX;
    protected float[] flameY;

    /**
     * Speed below which no deceleration is applied, so a coasting ship slows to about this speed
     * but does not stop.
     */
    protected float beginningSpeed;

    /**
     * Time spent spinning after a hit. It wraps back to zero every hitTime seconds and does not
     * clear the hit flag itself.
     */
    protected float hitTimer;
    protected float hitTime;

    /**
     * Time spent with the shield at zero. While it is below energyShieldTime, hit() absorbs damage
     * instead of destroying the ship.
     */
    protected float energyShieldTimer;
    protected float energyShieldTime;

    private boolean energyShieldActivated;

    protected long score;
    protected int extraLives;

    protected boolean dead;
    protected boolean hit;

    protected boolean lifeOver;
    /**
     * Score needed for the next extra life. It doubles on each award: 50000, then 100000, then
     * 200000.
     */
    protected long requiredScore;


    protected Sprite sprite;
    protected Sprite spriteRucica;

    /**
     * Stick knob position in touch coordinates, where y grows downward. draw() flips it with
     * HEIGHT - goY for the HUD camera.
     */
    protected float goX;
    protected float goY;

    /**
     * Centre of the joystick in touch coordinates. Heading and thrust are both measured from this
     * point.
     */
    protected float startingX;
    protected float startingY;
    protected boolean touched;

    /**
     * Minimum gap between automatic volleys in shoot(). Both shoot methods raise it to at least
     * 0.01 seconds.
     */
    private float nextBulletTime;
    private float nextBulletTimer;

    private ArrayList<TronBullet> tronBullets;
    private boolean activeTronBullets;
    /**
     * Time the trail has been active. update() switches the trail off once it reaches tronTime.
     */
    private float tronTimer;
    private float tronTime;


    protected boolean joystickTouched;


    /**
     * Scratch points for the two side gun positions, recomputed before every volley.
     */
    float tempX, tempX2, tempY, tempY2;

    private float distX, distY, distance;


    /**
     * A constructor, used to set values and dependencies.
     *
     * @param bullets a list of bullets, used to pass for objects later
     * @param lev     the level, passed on to the bullets
     */
    public Player(final ArrayList<Bullet> bullets, final int lev) {

        this.MAX_BULLETS = 40;
        this.MAX_TRONBULLETS = 25;


        this.weapon = 1;
        this.oldWeapon = 1;

        this.bullets = bullets;
        this.level = lev;
        this.CURRENT_BULLETS = level * 20;

        // These placeholder sizes are replaced a few lines below by the texture's own size.
        this.width = 75;
        this.height = 100;

        this.x = GameKamikaze.WorldWIDTH / 2;
        // The ship starts in the middle of the world.
        this.y = GameKamikaze.WorldHEIGHT / 2;

        this.maxSpeed = 850;
        this.acceleration = 5500;
        this.deceleration = acceleration * 0.7f;


        shapeXMORPH = new float[4];
        shapeYMORPH = new float[4];
        flameX = new float[3];
        flameY = new float[3];
        // A heading of HALF_PI points straight up, and dy = beginningSpeed gives the ship an
        // initial upward drift at the threshold speed.
        radians = MathUtils.HALF_PI;
        rotationSpeed = 2f;
        beginningSpeed = 100f;
        speed = 0.75f;
        dx = 0;
        dy = beginningSpeed;
        hitTimer = 0f;
        hitTime = 1.5f;
        energyShieldTimer = 0f;
        energyShieldTime = 8f;
        energyShieldActivated = false;
        colors[0] = 0f;
        colors[1] = 0f;
        colors[2] = 1f;
        colors[3] = 1f;
        this.score = 0;
        extraLives = 5;
        dead = false;
        hit = false;
        lifeOver = false;
        requiredScore = 50000;


        sprite = new Sprite(GraphBox.getTexture("playerTXT"));

        spriteMini = new Sprite(GraphBox.getTexture("playerTXT"));


        width = sprite.getWidth();
        height = sprite.getHeight();


        sizeThis(sprite, 0.3f);


        spriteMini.setScale(GameKamikaze.radarSpriteMiniProportion);

        spriteRucica = new Sprite(GraphBox.getTexture("rucica"));
        // The knob sprite is a third of its texture size, scaled by the mobile proportion and the
        // joystick size setting.
        spriteRucica.setBounds(0, 0, (spriteRucica.getWidth() / 3) * GameKamikaze.mobProportion * GameKamikaze.joystickSize, (spriteRucica.getHeight() / 3) * GameKamikaze.mobProportion * GameKamikaze.joystickSize);


        spriteRucica.setCenter(spriteRucica.getWidth() / 2, spriteRucica.getHeight() / 2);
        spriteRucica.setPosition(GameKamikaze.joystick.getWidth() / 2f, GameKamikaze.joystick.getHeight() / 2f);


        //ROTACIJA
        degrees = (radians * 180f) / (float) Math.PI;
        degreeDiff = degrees;
        rndChase = 5f;

        goX = GameKamikaze.joystick.getWidth() / 2f;
        // The knob starts centred on the joystick. Touch y runs downward, so the corner's centre
        // is HEIGHT minus half the joystick height.
        goY = GameKamikaze.HEIGHT - GameKamikaze.joystick.getHeight() / 2f;

        startingX = GameKamikaze.joystick.getWidth() / 2f;
        startingY = GameKamikaze.HEIGHT - GameKamikaze.joystick.getHeight() / 2f;


        touched = false;

        nextBulletTime = 0.5f;
        nextBulletTimer = 0f;

        maxShield = PreferencesWork.gameData.getMeduza() + 5;
        maxShield = 20;

        if (maxShield > 30) {
            maxShield = 30;
        }

        // The shield starts full, and reset() restores it to the same maxShield value.
        shield = maxShield;

        tronBullets = new ArrayList<TronBullet>();

        activeTronBullets = false;

        tronTimer = 0f;
        // Each activation of the trail lasts 30 seconds of active play.
        tronTime = 30f;


        energyBar = new Sprite(GraphBox.getTexture("energyBar"));

    }


    public void setHit(final boolean hit) {
        this.hit = hit;
    }

    private void setFlame() {
        // Starts the thrust effect half the ship's size behind it, using radians - PI, the
        // direction opposite the heading.
        EffectBox.start("fasaz", x + MathUtils.cos(radians - (float) Math.PI) * width / 2f
                , y + MathUtils.sin(radians - (float) Math.PI) * height / 2f);
    }


    /**
     * Brings the ship back after a hit without moving it. It stops all motion and input, clears
     * the shield window and the trail, and refills the shield. Score, lives and position are kept.
     */
    public void reset() {
        joystickTouched = false;
        touched = false;
        dead = false;
        hit = false;
        energyShieldTimer = 0f;
        shield = maxShield;

        dy = 0f;
        dx = 0f;
        up = false;
        right = false;
        left = false;
        activeTronBullets = false;
        tronBullets.clear();
        tronTimer = 0f;
        Jukebox.playRandomSDangerPast();
    }


    /**
     * Automatic fire. It fires at most once every nextBulletTime seconds, using nextBulletTimer,
     * which update() advances. It does nothing while the ship is hit.
     */
    public void shoot(final int lev, final int kristali) {
        if (isHit()) {
            return;
        }


        if (nextBulletTime < 0.01f) {
            nextBulletTime = 0.01f;
        }

        // The size checks run before a volley is added, so a single volley can push the list past
        // a cap. For example, 39 live bullets plus a 10-shot volley gives 49.
        if (bullets.size() < MAX_BULLETS && bullets.size() < CURRENT_BULLETS && nextBulletTimer > nextBulletTime) {


            nextBulletTimer = 0f;


            // Side guns sit 3/5 of the ship's size from its centre, 2.5132742 radians to either
            // side of the heading, which places them behind the ship on its left and right.
            tempX = x + MathUtils.cos(radians - 2.5132742f) * width / 5f * 3f;
            tempY = y + MathUtils.sin(radians - 2.5132742f) * height / 5f * 3f;

            tempX2 = x + MathUtils.cos(radians + 2.5132742f) * width / 5f * 3f;
            tempY2 = y + MathUtils.sin(radians + 2.5132742f) * height / 5f * 3f;

            // the weapon tier grows with the number of crystals collected
            if (kristali < 1) {

                bullets.add(new Bullet(x, y, radians, 2, "greenlaser", level));
                weapon = 1;

            } else if (kristali < 3) {

                bullets.add(new Bullet(x, y, radians - 0.05f, 2, "bluelaser", level));
                bullets.add(new Bullet(x, y, radians + 0.05f, 2, "bluelaser", level));
                weapon = 2;
            } else if (kristali < 5) {
                bullets.add(new Bullet(tempX, tempY, radians, 2, "greenlaser", level));
                bullets.add(new Bullet(tempX2, tempY2, radians, 2, "greenlaser", level));
                weapon = 3;
            } else if (kristali < 12) {
                bullets.add(new Bullet(x, y, radians - 0.1f, 2, "bluelaser", level));
                bullets.add(new Bullet(x, y, radians, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians + 0.1f, 2, "bluelaser", level));
                weapon = 4;
            } else if (kristali < 24) {
                bullets.add(new Bullet(x, y, radians - 0.1f, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians, 2, "bluelaser", level));
                bullets.add(new Bullet(x, y, radians + 0.1f, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians - (float) Math.PI, 2, "greenlaser", level));
                weapon = 5;
            } else if (kristali < 40) {
                bullets.add(new Bullet(x, y, radians - 0.1f, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians - 0.05f, 2, "bluelaser", level));
                bullets.add(new Bullet(x, y, radians, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians + 0.05f, 2, "bluelaser", level));
                bullets.add(new Bullet(x, y, radians + 0.1f, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians - (float) Math.PI, 2, "greenlaser", level));
                weapon = 6;
            } else if (kristali < 70) {
                bullets.add(new Bullet(x, y, radians - MathUtils.HALF_PI, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians - 0.1f, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians - 0.05f, 2, "bluelaser", level));
                bullets.add(new Bullet(x, y, radians, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians + 0.05f, 2, "bluelaser", level));
                bullets.add(new Bullet(x, y, radians + 0.1f, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians + MathUtils.HALF_PI, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians - (float) Math.PI, 2, "greenlaser", level));
                weapon = 7;
            } else {
                bullets.add(new Bullet(x, y, radians - MathUtils.HALF_PI, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians - 0.1f, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians - 0.05f, 2, "bluelaser", level));
                bullets.add(new Bullet(x, y, radians, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians + 0.05f, 2, "bluelaser", level));
                bullets.add(new Bullet(x, y, radians + 0.1f, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians + MathUtils.HALF_PI, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians - (float) Math.PI, 2, "greenlaser", level));

                bullets.add(new Bullet(tempX, tempY, radians, 2, "greenlaser", level));
                bullets.add(new Bullet(tempX2, tempY2, radians, 2, "greenlaser", level));
                weapon = 8;
            }

            // The sound plays only when the tier changes, for example on the volley where kristali
            // first reaches 5.
            if (weapon != oldWeapon) {
                Jukebox.playMusicAna("newweapon");
                oldWeapon = weapon;
            }

        }
    }


    /**
     * Fires one volley on demand. It skips the nextBulletTimer check, so its rate depends only on
     * how often it is called, but it keeps the same bullet caps, tiers and hit guard as shoot().
     * It also plays the laser sound, which shoot() does not.
     */
    public void shootManual(final int lev, final int kristali) {
        if (isHit()) {
            return;
        }
        if (nextBulletTime < 0.01f) {
            nextBulletTime = 0.01f;
        }

        if (bullets.size() < MAX_BULLETS && bullets.size() < CURRENT_BULLETS) {

            tempX = x + MathUtils.cos(radians - 2.5132742f) * width / 5f * 3f;
            tempY = y + MathUtils.sin(radians - 2.5132742f) * height / 5f * 3f;

            tempX2 = x + MathUtils.cos(radians + 2.5132742f) * width / 5f * 3f;
            tempY2 = y + MathUtils.sin(radians + 2.5132742f) * height / 5f * 3f;

            if (kristali < 1) {

                bullets.add(new Bullet(x, y, radians, 2, "greenlaser", level));
                weapon = 1;

            } else if (kristali < 3) {

                bullets.add(new Bullet(x, y, radians - 0.05f, 2, "bluelaser", level));
                bullets.add(new Bullet(x, y, radians + 0.05f, 2, "bluelaser", level));
                weapon = 2;
            } else if (kristali < 5) {
                bullets.add(new Bullet(tempX, tempY, radians, 2, "greenlaser", level));
                bullets.add(new Bullet(tempX2, tempY2, radians, 2, "greenlaser", level));
                weapon = 3;
            } else if (kristali < 12) {
                bullets.add(new Bullet(x, y, radians - 0.1f, 2, "bluelaser", level));
                bullets.add(new Bullet(x, y, radians, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians + 0.1f, 2, "bluelaser", level));
                weapon = 4;
            } else if (kristali < 24) {
                bullets.add(new Bullet(x, y, radians - 0.1f, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians, 2, "bluelaser", level));
                bullets.add(new Bullet(x, y, radians + 0.1f, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians - (float) Math.PI, 2, "greenlaser", level));
                weapon = 5;
            } else if (kristali < 40) {
                bullets.add(new Bullet(x, y, radians - 0.1f, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians - 0.05f, 2, "bluelaser", level));
                bullets.add(new Bullet(x, y, radians, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians + 0.05f, 2, "bluelaser", level));
                bullets.add(new Bullet(x, y, radians + 0.1f, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians - (float) Math.PI, 2, "greenlaser", level));
                weapon = 6;
            } else if (kristali < 70) {
                bullets.add(new Bullet(x, y, radians - MathUtils.HALF_PI, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians - 0.1f, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians - 0.05f, 2, "bluelaser", level));
                bullets.add(new Bullet(x, y, radians, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians + 0.05f, 2, "bluelaser", level));
                bullets.add(new Bullet(x, y, radians + 0.1f, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians + MathUtils.HALF_PI, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians - (float) Math.PI, 2, "greenlaser", level));
                weapon = 7;
            } else {
                bullets.add(new Bullet(x, y, radians - MathUtils.HALF_PI, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians - 0.1f, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians - 0.05f, 2, "bluelaser", level));
                bullets.add(new Bullet(x, y, radians, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians + 0.05f, 2, "bluelaser", level));
                bullets.add(new Bullet(x, y, radians + 0.1f, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians + MathUtils.HALF_PI, 2, "greenlaser", level));
                bullets.add(new Bullet(x, y, radians - (float) Math.PI, 2, "greenlaser", level));

                bullets.add(new Bullet(tempX, tempY, radians, 2, "greenlaser", level));
                bullets.add(new Bullet(tempX2, tempY2, radians, 2, "greenlaser", level));
                weapon = 8;
            }

            if (weapon != oldWeapon) {
                Jukebox.playMusicAna("newweapon");
                oldWeapon = weapon;
            }


            Jukebox.play("laser6", 0.5f);
        }
    }

    public float getNextBulletTime() {
        return nextBulletTime;
    }

    public void setNextBulletTime(final float nextBulletTime) {
        this.nextBulletTime = nextBulletTime;
    }


    /**
     * Runs each frame while the shield is below 1, through update(). For the first
     * energyShieldTime seconds it shows the shield effect and holds the shield at 0, which keeps
     * update() calling it and counting time.
     */
    public void hit() {

        if (energyShieldTimer < energyShieldTime) {

            if (!energyShieldActivated) {
                energyShieldActivated = true;
                Jukebox.playMusicAna("energyshield");
            }

            EffectBox.getParticleEffect("shield1").setDuration(1);

            EffectBox.start("shield1", x, y);

            // Holding the shield at 0 keeps the condition shield < 1 in update() true, so the
            // timer keeps running until the shield window ends.
            shield = 0L;

        } else {

            EffectBox.stop("shield1");

            // Once the window has run out, the ship explodes only if the shield has dropped below
            // zero. Staying at 0 does not trigger it.
            if (shield < 0) {

                Jukebox.play("explode", 1f);
                Jukebox.playMusicAna("nononoComander", 1f);

                EffectBox.start("bigbang", x, y);
                EffectBox.start("asteroid", x, y);

                // The explosion effects play on every such call, but the state changes below
                // happen only once, because hit is set to true.
                if (!hit) {

                    energyShieldTimer = 0f;
                    energyShieldActivated = false;
                    hit = true;
                    shield = maxShield;

                    dy = 0f;
                    dx = 0f;
                    up = false;
                    right = false;
                    left = false;
                }
            }
        }
    }


    /**
     * True only while the ship is not hit, not dead and not out of lives. Movement, the trail and
     * wrapping all depend on it.
     */
    private boolean playerState() {
        return !isHit() && !isDead() && !isLifeOver();
    }


    public void update(final float dt) {

        nextBulletTimer += dt;

        if (hit) {

            // While hit, the ship spins at three times its rotation speed, 6 radians per second,
            // until reset() clears the hit.
            radians += rotationSpeed * dt * 3f;
            hitTimer += dt;

            if (hitTimer > hitTime) {
                hitTimer = 0f;
            }
        }

        // A shield below 1 starts or continues the energy shield window in hit().
        if (shield < 1) {
            energyShieldTimer += dt;
            hit();
        }

        if (!playerState()) {
            joystickTouched = false;
            up = false;
            touched = false;
        }


        // Joystick detection starts again from scratch every frame, so releasing the stick stops
        // thrust on the next update.
        joystickTouched = false;

        // look for a touch inside the joystick area
        for (int i = 0; i < 5; i++) {

            if (GameKamikaze.touches.get(i).isTouched()) {

                distX = startingX - GameKamikaze.touches.get(i).getTouchX();
                distY = startingY - GameKamikaze.touches.get(i).getTouchY();
                distance = (float) Math.sqrt((distX * distX) + (distY * distY));

                if (0f < GameKamikaze.touches.get(i).getTouchX() && GameKamikaze.touches.get(i).getTouchX() < GameKamikaze.joystick.getWidth()) {
                    if ((GameKamikaze.HEIGHT - GameKamikaze.joystick.getHeight()) < (GameKamikaze.touches.get(i).getTouchY()) && GameKamikaze.touches.get(i).getTouchY() < (GameKamikaze.HEIGHT)) {
                        joystickTouched = true;

                        goX = GameKamikaze.touches.get(i).getTouchX();
                        goY = GameKamikaze.touches.get(i).getTouchY();

                        up = true;
                        setChaseRadiansFollowTouch(goX, goY, dt, distance);
                        break;

                    }
                }


            }
        }


        // If no slot matched, this falls back to the single-pointer input and the screen
        // coordinates that GameKamikaze has already converted.
        if (!joystickTouched) {

            if (Gdx.input.isTouched()) {


                distX = startingX - GameKamikaze.screenCoordinates.x;
                distY = startingY - GameKamikaze.screenCoordinates.y;
                distance = (float) Math.sqrt((distX * distX) + (distY * distY));


                if (0f < GameKamikaze.screenCoordinates.x && GameKamikaze.screenCoordinates.x < GameKamikaze.joystick.getWidth()) {
                    if ((GameKamikaze.HEIGHT - GameKamikaze.joystick.getHeight()) < (GameKamikaze.screenCoordinates.y) && GameKamikaze.screenCoordinates.y < (GameKamikaze.HEIGHT)) {
                        joystickTouched = true;

                        goX = GameKamikaze.screenCoordinates.x;
                        goY = GameKamikaze.screenCoordinates.y;

                        up = true;
                        setChaseRadiansFollowTouch(goX, goY, dt, distance);

                        joystickTouched = true;

                        System.out.println("....NASAO u drugoj !!! jbga");

                    }
                }


            }
        }


        // With no touch in the square, the knob snaps back to the centre and thrust stops.
        if (!joystickTouched) {
            up = false;
            goX = GameKamikaze.joystick.getWidth() / 2f;
            goY = GameKamikaze.HEIGHT - GameKamikaze.joystick.getHeight() / 2f;
        }


        if (!playerState()) {
            up = false;
            touched = false;
        }


        // Awards at most one life per update. Doubling the threshold means each later life needs
        // twice as much total score.
        if (score >= requiredScore) {
            extraLives++;
            requiredScore += requiredScore;
            Jukebox.play("extralife", 0.3f);
            Jukebox.playMusicAna("newship");
        }


        // Thrust adds acceleration along the heading. acceleration is set from the stick offset by
        // setChaseRadiansFollowTouch.
        if (up) {
            dx += MathUtils.cos(radians) * acceleration * dt;
            dy += MathUtils.sin(radians) * acceleration * dt;
        }

        // This is the speed before slowing down. The clamp below divides by this same value, so
        // the capped speed ends up slightly under maxSpeed.
        float vector = (float) Math.sqrt(dx * dx + dy * dy);
        speed = vector;


        // Deceleration applies only above beginningSpeed. For example, at speed 300 with
        // deceleration 1200 and dt = 0.01, the speed drops by 12.
        if (vector > beginningSpeed) {
            dx -= (dx / vector) * deceleration * dt;
            dy -= (dy / vector) * deceleration * dt;
        }
        if (vector > maxSpeed) {
            dx = (dx / vector) * maxSpeed;
            dy = (dy / vector) * maxSpeed;
        }

        degrees = (radians * 180f) / (float) Math.PI;


        // Position, the flame, the trail and wrapping update only while playerState() holds.
        // Velocity and heading are still computed above even when it does not.
        if (playerState()) {

            x += dx * dt;

            y += dy * dt;


            if (up) {
                setFlame();
            }

            if (activeTronBullets) {


                tronTimer += dt;

                // Once the trail reaches tronTime it switches itself off, and setActiveTronBullets
                // must be called to restart it.
                if (tronTimer >= tronTime) {
                    tronTimer = 0f;
                    activeTronBullets = false;
                }
            }


            if (activeTronBullets) {

                // While active, one trail segment is dropped at the ship's position every frame.
                tronBullets.add(new TronBullet(x, y, radians, dt, "tronBulletGreen", level, speed));
                EffectBox.start("dim", x, y, true);
            }

            // Removing a segment shifts the list, so i is decremented to avoid skipping the next
            // segment.
            for (int i = 0; i < tronBullets.size(); i++) {
                tronBullets.get(i).update(dt);

                if (tronBullets.get(i).shouldRemove()) {
                    EffectBox.start("fitilj", tronBullets.get(i).getX(), tronBullets.get(i).getY(), true);
                    tronBullets.remove(i);
                    i--;
                }
            }


            // Plays a sound on each frame where the base class's wrapScreenBorders reports true.
            if (wrapScreenBorders()) {
                Jukebox.playMusicAna("teleportused");
            }


        } else {
            up = false;
            touched = false;

        }


    }


    public boolean isActiveTronBullets() {
        return activeTronBullets;
    }

    /**
     * Restarting resets the timer, so every activation gets the full tronTime.
     */
    public void setActiveTronBullets(final boolean activeTronBullets) {
        this.activeTronBullets = activeTronBullets;
        tronTimer = 0f;
    }


    public void draw(final SpriteBatch spriteBatch) {


        // Once lives are over, nothing is drawn, including the joystick knob.
        if (lifeOver) {
            return;
        }


        // The knob is drawn with the HUD camera and the ship with the world camera. The projection
        // must be switched back before drawing the trail and ship.
        spriteBatch.setProjectionMatrix(GameKamikaze.hudCam.combined);

        spriteRucica.setCenter(goX, GameKamikaze.HEIGHT - goY);

        spriteRucica.draw(spriteBatch);


        spriteBatch.setProjectionMatrix(GameKamikaze.ocam.combined);


        for (int i = 0; i < tronBullets.size(); i++) {
            tronBullets.get(i).draw(spriteBatch);
        }


        sprite.setPosition(x - sprite.getWidth() / 2f, y - sprite.getHeight() / 2f);


        // Rotates both the ship sprite and the radar sprite by the change since the last draw,
        // because rotation is cumulative.
        if (degrees != degreeDiff) {
            sprite.rotate(degrees - degreeDiff);
            spriteMini.rotate(degrees - degreeDiff);
        }

        degreeDiff = degrees;

        if (checkIfToShowDraw()) {
            sprite.draw(spriteBatch);
        }


    }


    /**
     * Starting from 5, the fifth call sets lifeOver. Extra calls after that keep extraLives at 0
     * instead of letting it go negative.
     */
    public void loseLife() {
        extraLives--;
        if (extraLives <= 0) {
            lifeOver = true;
            extraLives = 0;
        }
    }


    public void incrementScore(final long poeni) {
        score += poeni;
    }


    public void setLeft(final boolean left) {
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

    public void setRight(final boolean right) {
        this.right = right;
    }

    /**
     * While hit, input is ignored and the thruster sound stops. The looping sound starts only when
     * up changes from false to true, so holding the stick does not restart it every call.
     */
    public void setUp(final boolean enabled) {
        if (hit) {
            Jukebox.stop("thruster");
            return;
        }

        if (enabled && !up) {
            Jukebox.loop("thruster", 0.5f);
        } else if (!enabled) {
            Jukebox.stop("thruster");
        }

        up = enabled;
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

    public void setScore(final long score) {
        this.score = score;
    }


    public int getExtraLives() {
        return extraLives;
    }

    public void setExtraLives(final int extraLives) {
        this.extraLives = extraLives;
    }


    public ArrayList<Bullet> getBullets() {
        return bullets;
    }

    public void setBullets(final ArrayList<Bullet> bullets) {
        this.bullets = bullets;
    }


    public boolean isLifeOver() {
        return lifeOver;
    }

    public void setLifeOver(final boolean lifeOver) {
        this.lifeOver = lifeOver;
    }

    public void setDead(final boolean dead) {
        this.dead = dead;
    }

    public float getAcceleration() {
        return acceleration;
    }

    public void setAcceleration(final float acceleration) {
        this.acceleration = acceleration;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(final float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }


    @Override
    public void setChaseRadians(final SpaceObject so, final float rndChase, final float dt) {
        this.rndChase = rndChase;


        radians = halfwayTurnTo(so.getX(), so.getY(), dt);

        distX = x - so.getX();
        distY = y - so.getY();
        distance = (float) Math.sqrt((distX * distX) + (distY * distY));

        if (distance < width * 10) {
            up = false;
        }


    }


    public void setChaseRadiansFollowTouch2(final float gooX, final float gooY, final float dt, final float joysticDistance) {

        // Negating atan2 converts the stick offset from downward-y touch space to the upward-y
        // world angle. The rotationSpeed * dt term adds a small offset, about 0.033 radians at 60
        // frames per second.
        radians = rotationSpeed * dt - MathUtils.atan2(gooY - startingY, gooX - startingX);

        acceleration = distance;
        deceleration = acceleration;


    }


    /**
     * Called from update() for each frame the stick is held. It sets the heading toward the knob
     * and the thrust strength from how far the knob is from startingX and startingY.
     */
    public void setChaseRadiansFollowTouch(final float gooX, final float gooY, final float dt, final float joysticDistance) {

        radians = rotationSpeed * dt - MathUtils.atan2(gooY - startingY, gooX - startingX);

        distX = startingX - gooX;
        distY = startingY - gooY;

        // thrust grows with how far the stick is pushed from its centre
        distance = (float) Math.sqrt((distX * distX) + (distY * distY));
        // The offset sets the thrust. For example, an offset of 50 gives an acceleration of 1500
        // and a deceleration of 1200, which replaces the 5500 set in the constructor.
        acceleration = (distance * 30);
        deceleration = acceleration * 0.8f;


    }

    public boolean isTouched() {
        return touched;
    }

    public void setTouched(final boolean touched) {
        this.touched = touched;
    }


    public float getEnergyShieldTime() {
        return energyShieldTime;
    }

    public void setEnergyShieldTime(final float energyShieldTime) {
        this.energyShieldTime = energyShieldTime;
    }


    public ArrayList<TronBullet> getTronBullets() {
        return tronBullets;
    }

    public void setTronBullets(final ArrayList<TronBullet> tronBullets) {
        this.tronBullets = tronBullets;
    }


    /**
     * Starts a fire effect at the same point behind the ship that setFlame uses.
     */
    public void startVatra() {
        EffectBox.start("avionvatra", x + MathUtils.cos(radians - (float) Math.PI) * width / 2f
                , y + MathUtils.sin(radians - (float) Math.PI) * height / 2f);
    }


}
