/*
 * An on-screen button drawn with the HUD camera, shown and pressable only while ON is set. The
 * constructor sizes the texture by the mobile proportion and anchors it by its right edge, and
 * checkIfPressed tests a touch point and returns true only while the button is on.
 */
package com.fenriren.asteroidsshiplite.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.game.managers.GraphBox;

public class MyButton {

    private Sprite onSprite;
    private Sprite offSprite;
    private Sprite pressedSprite;

    private float width;
    private float height;
    private boolean ON = false;
    private boolean PRESSED = false;

    private float x;
    private float y;


    public MyButton(float x1, float y1, String spriteOnName) {

        this.onSprite = new Sprite(GraphBox.getTexture(spriteOnName));

        this.width = onSprite.getWidth() * GameKamikaze.mobProportion;
        this.height = onSprite.getHeight() * GameKamikaze.mobProportion;
        // x1 is the right edge: the sprite's left edge is placed one button width to the left of
        // it.
        x = x1 - width;
        y = y1;

        this.onSprite.setBounds(x, y, width, height);

    }

    public boolean checkIfPressed(float x1, float y1) {

        if (ON) {
            // The hit test ignores x and y. It checks a fixed area 20 units in from the top-right
            // corner of the screen. While the button is off, it reports no press.
            if (x1 > GameKamikaze.WIDTH - 20 - width && y1 > GameKamikaze.HEIGHT - 20 - height) {
                PRESSED = true;
            } else {
                PRESSED = false;
            }
        }

        // PRESSED keeps its last value while the button is off, but the result is still false
        // then.
        return ON && PRESSED;
    }

    public void draw(SpriteBatch batch) {

        // The batch stays on the HUD camera after this call, so any world drawing afterwards must
        // set its own matrix.
        batch.setProjectionMatrix(GameKamikaze.hudCam.combined);

        if (ON) {

            onSprite.draw(batch);


        }

    }

    public boolean isON() {
        return ON;
    }

    public void setON(boolean ON) {
        this.ON = ON;
    }


}
