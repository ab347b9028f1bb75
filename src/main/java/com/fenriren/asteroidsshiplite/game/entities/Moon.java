/*
 * Moves a moon in a slow circle around the world centre and draws it with the world camera. The
 * constructor places it on that circle from the given centre, radius and angle. Each update
 * recentres on the world size, advances the angle and spins the sprite, and draw then centres the
 * sprite on the new position.
 */
package com.fenriren.asteroidsshiplite.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.game.managers.GraphBox;

public class Moon extends SpaceObject {

    /*#############################################################################################################

        CLASS VARIABLES

    #############################################################################################################*/

    public static Sprite spriteMoon;

    private float angle;
    private float radius;
    private float centarX;
    private float centarY;


    /*#############################################################################################################

        CLASS CONSTRUCTORS

    ##############################################################################################################*/

    public Moon(float xcentar, float ycentar, float radius, float angle) {

        this.angle = angle;
        this.radius = radius;

        this.centarX = xcentar;
        this.centarY = ycentar;

        // The point sits opposite the usual cos/sin direction: angle 0 puts the moon radius units
        // to the left of the centre.
        this.x = (float) (centarX - (Math.cos(this.angle) * this.radius));
        this.y = (float) (centarY - (Math.sin(this.angle) * this.radius));

        spriteMoon = new Sprite(GraphBox.getTexture("moon"));
        sizeThis(spriteMoon, GameKamikaze.mobProportion);

        shield = 1000;

        energyBar = new Sprite(GraphBox.getTexture("energyBar"));
    }

    /*#############################################################################################################

        CLASS METHODS

     #############################################################################################################*/

     public void update(float dt) {

         // The centre passed to the constructor is used only for the first position; from the
         // first update on, the moon circles the middle of the world.
         centarX = GameKamikaze.WorldWIDTH / 2;
         centarY = GameKamikaze.WorldHEIGHT / 2;

         // The angle advances 0.05 rad per second, so one orbit takes about 2π / 0.05 ≈ 126 s.
         angle += 0.05f * dt;

         x = (float) (centarX - (Math.cos(this.angle) * this.radius));
         y = (float) (centarY - (Math.sin(this.angle) * this.radius));

         // The sprite spins 0.05 degrees per call, tied to frames rather than to dt.
         spriteMoon.rotate(0.05f);
    }

    public void draw(SpriteBatch spriteBatch) {

        // Sets the world camera itself, since other draws such as MyButton leave the batch on the
        // HUD camera.
        spriteBatch.setProjectionMatrix(GameKamikaze.ocam.combined);

        spriteMoon.setCenter(x, y);

        if (checkIfToShowDraw()) {
            spriteMoon.draw(spriteBatch);
        }

    }

}
