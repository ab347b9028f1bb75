/*
 * Runs one enemy ship that steers toward a chosen target, thrusts, fires into a bullet list shared
 * with its creator and can leave a trail of tron bullets. The constructor rolls a ship type from
 * the level, and that type sets the texture, shield, speed limits, shot pattern and whether tron
 * bullets can appear. Each update turns and moves the ship and ages its tron bullets, and draw
 * then applies the heading change to the sprite. Once hit, update stops steering and sets dead
 * after hitTime has passed; reset clears those flags and the motion state so the ship can be
 * reused.
 */
package com.fenriren.asteroidsshiplite.game.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.game.managers.EffectBox;
import com.fenriren.asteroidsshiplite.game.managers.GraphBox;
import com.fenriren.asteroidsshiplite.game.managers.Jukebox;

import java.util.ArrayList;

public class IntruderPlayer extends SpaceObject {

    /*#############################################################################################################

        CLASS VARIABLES

    #############################################################################################################*/

    protected int MAX_BULLETS = 2;

    /**
     * Held by reference from the constructor, so the caller sees every shot added here and is the
     * one that removes them; shoot only ever adds.
     */
    private ArrayList<IntruderBullet> bullets;




    //types of movement and rotation
    protected boolean left;
    protected boolean right;
    protected boolean up;

    protected float acceleratedTimer;
    protected float shapeXMORPH[];
    protected float shapeYMORPH[];

    protected float maxSpeed;
    protected float acceleration;
    protected float deceleration;

    private Player player;
    private FriendlyPlayer friendlyPlayer;

    protected int level;
    protected float[] flameX;
    protected float[] flameY;
    protected float beginningSpeed;
    /**
     * Target selector read in update: 0 chases the player, 1 the friendly player, 4 the asteroid
     * and 6 the moon; any other value is turned into 0.
     */
    float rndChase;
    protected boolean hit;
    private Asteroid asteroid;

    protected float hitTimer;
    /**
     * Seconds a hit ship waits before update sets dead; the constructor sets it to 1 s.
     */
    protected float hitTime;

    protected int extraLives;

    protected boolean dead;
    protected boolean lifeOver;

    protected long score;
    protected long requiredScore;

    //other variables
    private int maxIntruderTypes;

    private int intruderType;

    private Texture texture;

    protected Sprite sprite;


    /**
     * Heading in degrees, refreshed by update; degreeDiff below is the value draw last applied to
     * the sprites, so draw rotates them only by the difference.
     */
    private float degrees;
    private float degreeDiff;

    /**
     * Trail of tron bullets, one added per update while activeTronBullets is on; tronTime (8 s)
     * limits how long that lasts.
     */
    private ArrayList<TronBullet> tronBullets;
    private boolean activeTronBullets;
    private float tronTimer;
    private float tronTime;

    /*#############################################################################################################

        CLASS CONSTRUCTORS

    ##############################################################################################################*/

    public IntruderPlayer(float xcoor, float ycoor, ArrayList<IntruderBullet> bulletsP, Player player, FriendlyPlayer friendlyPlayer, int levelP, float rndChase, Asteroid as) {

        bullets = bulletsP;
        this.level = levelP;
        this.player = player;
        this.friendlyPlayer = friendlyPlayer;
        this.rndChase = rndChase;
        this.asteroid = as;

        //default
        this.x = xcoor;
        this.y = ycoor;
        this.width = 75;
        this.height = 100;
        this.maxSpeed = 340 + 4 * level;
        this.acceleration = 100 + 4 * level;
        this.deceleration = acceleration / 3;
        flameX = new float[3];
        flameY = new float[3];
        beginningSpeed = 200;
        dx = 0;
        dy = 0;
        rotationSpeed = 4;

        hit = false;
        this.hitTimer = 0f;
        this.hitTime = 1;

        this.extraLives = 1;

        this.dead = false;
        this.hit = false;
        this.lifeOver = false;

        colors[0] = 1;
        colors[1] = 0;
        colors[2] = 0;
        colors[3] = 1;

        score = 0;

        this.requiredScore = 30000L;

        radians = -MathUtils.HALF_PI;


        // Ship type is rolled from 1 up to the level, capped at 6: level 4 allows types 1 to 4,
        // and level 6 and above allow all six.
        maxIntruderTypes = level;
        if (maxIntruderTypes > 6) {
            maxIntruderTypes = 6;
        }

        intruderType = MathUtils.random(1, maxIntruderTypes);

        if (intruderType == 1) {
            texture = GraphBox.getTexture("intruderTXT");
        } else if (intruderType == 2) {
            texture = GraphBox.getTexture("intruder2TXT");
        } else if (intruderType == 3) {
            texture = GraphBox.getTexture("intruder3TXT");
        } else if (intruderType == 4) {
            texture = GraphBox.getTexture("intruder4TXT");
        } else if (intruderType == 5) {
            texture = GraphBox.getTexture("intruder5TXT");
        } else if (intruderType == 6) {
            texture = GraphBox.getTexture("intruder6TXT");
        }

        // Each limit is scaled by its own random factor from 0.5 to 1 and rounded, then grows with
        // the type. Example at level 3, type 2, factors 1: maxSpeed 352 + 60 = 412, acceleration
        // 112 + 30 = 142, deceleration 142 / 3 ≈ 47.3.
        maxSpeed = Math.round(MathUtils.random(0.5f, 1f) * maxSpeed);
        acceleration = Math.round(MathUtils.random(0.5f, 1f) * acceleration);

        // Shield grows with type and level, e.g. type 2 at level 3 gives 2 + 3 + 3 = 8.
        shield = (intruderType + 3 + level);
        maxShield = shield;

        maxSpeed = maxSpeed + (30 * intruderType);
        acceleration = acceleration + (15 * intruderType);
        deceleration = acceleration / (1.5f * intruderType);


        sprite = new Sprite(texture);
        spriteMini = new Sprite(texture);

        // width and height are read from the texture before any sizing call, and shoot uses them
        // for the muzzle offsets.
        width = sprite.getWidth();
        height = sprite.getHeight();

        sizeThis(sprite, 0.7f);
        spriteMini.setScale(GameKamikaze.radarSpriteMiniProportion);

        sprite.setPosition(x, y);
        // With the starting heading of -pi/2, degrees is -90 and the sprites turn -180. degreeDiff
        // starts at -90 and draw only adds later changes, so this extra -90 stays as a fixed
        // offset between sprite and heading.
        degrees = (this.radians * 180f / (float) Math.PI);
        sprite.rotate(degrees * 2);
        spriteMini.rotate(degrees * 2);
        degreeDiff = degrees;

        // Types 1 to 3 get a second, smaller sizing on top of the 0.7 call.
        if (intruderType == 1 || intruderType == 2 || intruderType == 3) {
            sizeThis(sprite, 0.38f);
        }

        tronBullets = new ArrayList<TronBullet>();
        activeTronBullets = false;
        tronTimer = 0;
        tronTime = 8;
        // Only types 4 and 6 can start with tron bullets, each with a 40% chance (random above
        // 0.6).
        if (intruderType == 4 || intruderType == 6) {
            if (Math.random() > 0.6) {
                activeTronBullets = true;
            }
        }

        // create energy bar for this player
        energyBar = new Sprite(GraphBox.getTexture("energyBar"));
    }

    /*#############################################################################################################

            CLASS METHODS

     #############################################################################################################*/

    public void shoot(int levely) {

        // A hit ship cannot fire.
        if (isHit()) {
            return;
        }
        // The level cap is round(levely / 1.9): levely 0 gives 0 and never fires, 1 and 2 give 1,
        // and 3 gives 2. From there MAX_BULLETS holds it at 2.
        if (bullets.size() >= MAX_BULLETS || bullets.size() >= Math.round(levely / 1.9f)) {
            return;
        }

        // Two muzzle points at equal angles either side of the heading, at three fifths of width
        // along x and three fifths of height along y.
        float tempX = x + MathUtils.cos(radians - 2.5132742f) * width / 5 * 3;
        float tempY = y + MathUtils.sin(radians - 2.5132742f) * height / 5 * 3;
        float tempX2 = x + MathUtils.cos(radians + 2.5132742f) * width / 5 * 3;
        float tempY2 = y + MathUtils.sin(radians + 2.5132742f) * height / 5 * 3;

        // Types 1, 2 and 5 fire a pair from those two points; every other type fires one shot from
        // the ship centre.
        if (intruderType == 1 || intruderType == 2 || intruderType == 5) {
            bullets.add(new IntruderBullet(tempX, tempY, radians, 2f, level, "redlaser"));
            bullets.add(new IntruderBullet(tempX2, tempY2, radians, 2f, level, "redlaser"));
        } else {
            // The shot leaves within 0.2 rad either side of the heading, whatever the heading.
            bullets.add(new IntruderBullet(x, y, MathUtils.random(radians - 0.2f, radians + 0.2f), 2f, level, "redlaser"));
        }


        // The sound is placed relative to the player, so it is skipped when there is no player.
        if (player != null)
            Jukebox.playSoundSurround("shoot", player.getX(), player.getY(), x, y);
    }

    public void setUp(boolean b) {
        up = b;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public float getAcceleration() {
        return acceleration;
    }

    public void setAcceleration(float acceleration) {
        this.acceleration = acceleration;
    }

    /**
     * Clears flight, hit and tron state so the ship can be reused; extraLives, lifeOver, score and
     * shield keep their values.
     */
    public void reset() {

        dead = false;
        hit = false;

        up = false;
        right = false;
        left = false;

        dy = 0;
        dx = 0;

        activeTronBullets = false;
        tronBullets.clear();
        tronTimer = 0;

    }

    public void hit() {

        // The effects fire on every call, including repeats; only the first call sets hit and
        // stops the ship.
        EffectBox.start("bigbang", x, y);
        EffectBox.start("asteroid", x, y);

        if (hit) {
            return;
        }
        hit = true;

        dy = 0;
        dx = 0;

        up = false;
        right = false;
        left = false;
    }

    public void update(float dt) {
        // when ship hit stop playing
        if (!hit) {

            // Chasing the friendly player falls back to chasing the player once the friendly one
            // is hit, out of lives or dead.
            if (rndChase == 1) {
                if (friendlyPlayer.isHit() || friendlyPlayer.isLifeOver() || friendlyPlayer.isDead()) {
                    rndChase = 0;
                }
            }

            if (rndChase == 0) {
                if (!player.isHit()) {
                    // The new heading is the bearing to the target plus (old heading +
                    // rotationSpeed) * dt, so at small dt it points almost straight at the target.
                    // While the player is hit, the heading is left as it is.
                    radians = ((radians + rotationSpeed) * dt + (MathUtils.atan2(player.getY() - y, player.getX() - x))) / 1;
                }
            } else if (rndChase == 1 && (!friendlyPlayer.isHit() || !friendlyPlayer.isLifeOver())){
                radians = ((radians + rotationSpeed) * dt + (MathUtils.atan2(friendlyPlayer.getY() - y, friendlyPlayer.getX() - x))) / 1;
            } else if (rndChase == 4) {
                radians = ((radians + rotationSpeed) * dt + (MathUtils.atan2(asteroid.getY() - y, asteroid.getX() - x))) / 1;
            } else if (rndChase == 6) {
                radians = ((radians + rotationSpeed) * dt + (MathUtils.atan2((GameKamikaze.moon.getY() - y), (GameKamikaze.moon.getX() - x)))) / 1;
            } else {
                // Any other value is reset to 0. For this frame the heading is the average of the
                // old heading and the bearing, taken the short way across plus or minus pi, and
                // left and right steering are applied only here.
                rndChase = 0;
                if (!player.isHit()) {
                    radians = halfwayTurnTo(player.getX(), player.getY(), dt);
                }

                if (left) {
                    radians += rotationSpeed * dt;
                } else if (right) {
                    radians -= rotationSpeed * dt;
                }
            }

            // Thrust adds acceleration along the heading. acceleratedTimer climbs and wraps to 0
            // after 0.16 s, which makes the flame length in setFlame pulse.
            if (up) {
                dx += MathUtils.cos(radians) * acceleration * dt;
                dy += MathUtils.sin(radians) * acceleration * dt;
                acceleratedTimer += dt;
                if (acceleratedTimer > 0.16f) {
                    acceleratedTimer = 0;
                }
            } else {
                acceleratedTimer = 0;
            }

            // speed keeps the magnitude from before this frame's drag, and both checks below use
            // that same value.
            float vector = (float) Math.sqrt(dx * dx + dy * dy);
            speed = vector;

            // Above beginningSpeed (200) the ship loses deceleration * dt along its direction of
            // travel; above maxSpeed the velocity is rescaled down to that limit.
            if (vector > beginningSpeed) {
                dx -= (dx / vector) * deceleration * dt;
                dy -= (dy / vector) * deceleration * dt;
            }
            if (vector > maxSpeed) {
                dx = (dx / vector) * maxSpeed;
                dy = (dy / vector) * maxSpeed;
            }

            // Position advances with the limited velocity; degrees is refreshed here and applied
            // to the sprite in draw.
            x += dx * dt;
            y += dy * dt;
            degrees = (this.radians * 180f / (float) Math.PI);

            if (up) {
                setFlame();
            }

            // The tron window runs for tronTime seconds, then switches itself off and resets its
            // timer.
            if (activeTronBullets) {
                tronTimer += dt;

                if (tronTimer >= tronTime) {
                    tronTimer = 0;
                    activeTronBullets = false;

                }
            }

            // One tron bullet and one dim effect are added on every frame while the window is
            // active, so the count grows with the frame rate.
            if (activeTronBullets) {
                tronBullets.add(new TronBullet(x, y, radians, dt, "tronBullet", level, speed));
                EffectBox.start("dim", x, y, true);
            }

            // The i-- after a removal keeps the loop from skipping the element that shifts into
            // slot i.
            for (int i = 0; i < tronBullets.size(); i++) {
                tronBullets.get(i).update(dt);
                if (tronBullets.get(i).shouldRemove()) {
                    EffectBox.start("fitilj", tronBullets.get(i).getX(), tronBullets.get(i).getY(), true);
                    tronBullets.remove(i);
                    i--;
                }
            }

            wrapScreenBorders();

        } else {
            // A hit ship no longer moves. After hitTime seconds dead is set and the timer
            // restarts, and hit stays true until reset.
            hitTimer += dt;
            if (hitTimer > hitTime) {
                dead = true;
                hitTimer = 0f;
            }
        }
    }

    public void draw(SpriteBatch spriteBatch) {

        // Nothing is drawn once the ship is hit or out of lives.
        if (lifeOver || hit) {
            return;
        }

        // x and y are the ship centre, so the sprite is offset by half its size.
        sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);

        // Both the ship sprite and the radar sprite turn by the change since the last draw, and
        // the applied value is then remembered.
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
     * Three flame points: two at 5 units at equal angles either side of the rear, and a tip
     * straight behind at 6 + acceleratedTimer * 100, so about 6 to 22 units as the timer cycles.
     */
    private void setFlame() {

        flameX[0] = x + MathUtils.cos(radians - 2.617994f) * 5;
        flameY[0] = y + MathUtils.sin(radians - 2.617994f) * 5;
        flameX[1] = x + MathUtils.cos(radians - (float) Math.PI) * (6 + acceleratedTimer * 100);
        flameY[1] = y + MathUtils.sin(radians - (float) Math.PI) * (6 + acceleratedTimer * 100);
        flameX[2] = x + MathUtils.cos(radians + 2.617994f) * 5;
        flameY[2] = y + MathUtils.sin(radians + 2.617994f) * 5;
    }

    /**
     * extraLives starts at 1, so the first call drops it to 0 and sets lifeOver.
     */
    public void loseLife() {
        extraLives--;
        if (extraLives < 1) {
            lifeOver = true;
        }
    }

    public void incrementScore(long poeni) {
        score += poeni;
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

    public ArrayList<IntruderBullet> getBullets() {
        return bullets;
    }

    public void setBullets(ArrayList<IntruderBullet> bullets) {
        this.bullets = bullets;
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

    public ArrayList<TronBullet> getTronBullets() {
        return tronBullets;
    }

    public void setTronBullets(ArrayList<TronBullet> tronBullets) {
        this.tronBullets = tronBullets;
    }

    public boolean isActiveTronBullets() {
        return activeTronBullets;
    }

    /**
     * Setting the flag also restarts the timer, so switching it on gives a full tronTime window.
     */
    public void setActiveTronBullets(boolean activeTronBullets) {
        this.activeTronBullets = activeTronBullets;

        tronTimer = 0;
    }
}
