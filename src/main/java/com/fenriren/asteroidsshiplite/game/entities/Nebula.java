/*
 * A background nebula sprite with a random picture, size and rotation, fixed at the point where it
 * was built. It keeps its own x and y, which hide those of SpaceObject, and its getters and
 * setters use them. setX and setY change the culling test but do not move the sprite, which is
 * centred once in the constructor; draw skips the nebula when it is far from the world camera.
 */
package com.fenriren.asteroidsshiplite.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.game.managers.GraphBox;

public class Nebula extends SpaceObject {

    //current position
    private float x;
    private float y;


    private int textureNumber;

    private Sprite nebulaSprite;


    public Nebula(float xIn, float yIn) {

        this.x = xIn;
        this.y = yIn;

        // Picks one of three textures, numbered 1 to 3.
        textureNumber = MathUtils.random(1, 3);

        this.nebulaSprite = new Sprite(GraphBox.getTexture("nebulamini" + textureNumber));

        nebulaSprite.setCenter(x, y);

        // Size is the mobile proportion times a random 0.1 to 0.9; rotation is a random 0 to 300
        // degrees.
        this.sizeThis(nebulaSprite, GameKamikaze.mobProportion * MathUtils.random(0.1f, 0.9f));
        this.nebulaSprite.rotate(MathUtils.random() * 300);
    }


    public void draw(SpriteBatch batch) {

        if (this.checkIfToShowDrawNebulica(1.0f)) {
            nebulaSprite.draw(batch);
        }
    }

    /**
     * Visible when the distance from the camera centre, less half the size, stays under 1.1
     * half-screens scaled by zoom and the factor. On a screen 800 wide at zoom 1 and factor 1, the
     * x limit is 440. The results are written to the inherited distX and distY fields.
     */
    public boolean checkIfToShowDrawNebulica(float povecajOdstojanje) {
        distX = Math.abs(x - GameKamikaze.ocam.position.x) - (width / 2);
        distY = Math.abs(y - GameKamikaze.ocam.position.y) - (height / 2);

        return  (distX < (GameKamikaze.WIDTH / 2 * 1.1f) * GameKamikaze.ocam.zoom * povecajOdstojanje) &&
                (distY < (GameKamikaze.HEIGHT * 1.1f * povecajOdstojanje / 2) * GameKamikaze.ocam.zoom);
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public void setX(float x) {
        this.x = x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public void setY(float y) {
        this.y = y;
    }


    public Sprite getNebulaSprite() {
        return nebulaSprite;
    }

    public void setNebulaSprite(Sprite nebulaSprite) {
        this.nebulaSprite = nebulaSprite;
    }



}
