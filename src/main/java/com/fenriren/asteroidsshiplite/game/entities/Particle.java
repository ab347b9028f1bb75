/*
 * A short-lived spark that flies from its start point in a random direction and is flagged for
 * removal after one second. update moves and ages it, and draw paints a small filled circle in a
 * new random colour on each call.
 */
package com.fenriren.asteroidsshiplite.game.entities;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;

public class Particle extends SpaceObject {

    /*#############################################################################################################

        CLASS VARIABLES

    #############################################################################################################*/

    private boolean remove;
    private float timer;
    private float time;


    /*#############################################################################################################

        CLASS CONSTRUCTORS

    ##############################################################################################################*/

    public Particle(float x, float y) {

        this.x = x;
        this.y = y;

        height = 4;
        width = 4;

        speed = 50;
        // Direction is random in 0 to 2π. dx and dy each take their own 0.5 to 1.5 factor, so the
        // actual path and speed differ from radians and the nominal 50, with each component
        // reaching up to 75.
        radians = MathUtils.random(2 * PI);
        dx = MathUtils.cos(radians) * speed * MathUtils.random(0.5f, 1.5f);
        dy = MathUtils.sin(radians) * speed * MathUtils.random(0.5f, 1.5f);

        timer = 0;
        time = 1;
    }

    /*#############################################################################################################

        CLASS METHODS

     #############################################################################################################*/

    public boolean shouldRemove() {
        return remove;
    }

    public void update(float dt) {


        x += dx * dt;
        y += dy * dt;

        timer += dt;

        // remove becomes true once more than one second has passed and never turns back.
        if (timer > time) {
            remove = true;
        }

    }



    public void draw(ShapeRenderer sr) {

        // begin and end are called here, so the renderer must not already be begun when draw is
        // called.
        sr.setColor(MathUtils.random(1), MathUtils.random(1), MathUtils.random(1), 1);
        sr.begin(ShapeRenderer.ShapeType.Filled);
        // The x offset and the radius use separate random divisors of 1, 2 or 3, so the radius is
        // 4, 2 or about 1.33 and changes from frame to frame.
        sr.circle(x - width / MathUtils.random(1, 3), y - width / 2, width / MathUtils.random(1, 3));
        sr.end();

        
    }
}
