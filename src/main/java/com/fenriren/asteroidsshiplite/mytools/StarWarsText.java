/*
 * Draws a long block of centered orange text on the ground plane of a tilted perspective camera,
 * and slides that camera along y each frame so the lines drift away from the viewer. The
 * constructor builds the text and font, then resize creates the camera; update moves it and draw
 * renders through it. Since resize builds a new camera, it also restarts the scroll.
 */
package com.fenriren.asteroidsshiplite.mytools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Align;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;

public class StarWarsText {

	private int WIDTH;
	private int HEIGHT;
	private PerspectiveCamera cam3d;
	private Texture square;
	/**
	 * Camera travel per second; 8 seconds of updates move it 10 units.
	 */
	private final float scrollSpeed = 1.25f;
	private String text;

	// ###################################
	// FONT
	// ###################################
	private FreeTypeFontGenerator fontGenerator;
	private BitmapFont bitmapFont;

	public StarWarsText() {

		text = "Kosmotron\n\nCommander\nWelcome\n\nMy name is Ana\n"
				+ "I am your ship computer\n" + "I am here to\n"
				+ "serve you\n" + "mission \n" + "save the planet\n\n" + "First\n"
				+ "clear the  field\n"
				+ "of asteroids\n"
				+ "large group\n"
				+ "alien space ships\n\n"
				+ "Planet X\n"
				+ "\n"
				+ "Nibiru\n"
				+ "is coming closer\n"
				+ "expect\n"
				+ "danger\n"
				+ "\n"
				+ "\n"
				+ "space federation\n\n"
				+ "Kamikaze Joe\n"
				+ "your partner\n"
				+ "Follow  his lead\n\n"
				+ "Collect Crystals\n"
				+ "power up\n"
				+ "shield and laser\n\n"
				+ "pleasant flight\n\n"
				+ "Space Ship Log\n\n" + "6 September\n" + " 2073";
		// Repeats the message so it scrolls by twice before the closing lines.
		text = text + "\n" + text;

		text = text + "\n\nWELCOME TO THE\n\nKOSMOTRON\n\n\nENJOY THE GAME\n\n\n.BLUE HERON GAMES";
		// ###################################
		// FONT
		// ###################################

		fontGenerator = new FreeTypeFontGenerator(
				Gdx.files.internal("fonts/oreos.ttf"));
		bitmapFont = VJTools.generateFont(fontGenerator, Math
				.round(30f * GameKamikaze.mobProportion));
		bitmapFont
				.getRegion()
				.getTexture()
				.setFilter(Texture.TextureFilter.Linear,
						Texture.TextureFilter.Linear);
		bitmapFont.setUseIntegerPositions(false);
		// The view is only 10 units wide, so a 30 px glyph is scaled down to 1.5 units; integer
		// positions are off because snapping to whole units would jolt text this small.
		bitmapFont.getData().setScale(0.05f);
		bitmapFont.setColor(Color.ORANGE);

		// ###################################
		// PERSPECTIVE CAMERA
		// ###################################

		resize(GameKamikaze.WIDTH, GameKamikaze.HEIGHT);
	}

	public void resize(int width, int height) {
		this.WIDTH = width;
		this.HEIGHT = height;

		float camWidth = 10f;
		// Height follows the screen aspect, e.g. 1920x1080 gives 10 * 1080 / 1920 = 5.625.
		float camHeight = camWidth * this.HEIGHT / this.WIDTH;
		cam3d = new PerspectiveCamera(90, camWidth, camHeight);
		// Sits 10 units back and 3 up from the origin, looking down onto the z = 0 plane the text
		// lies on.
		cam3d.translate(0, -10, 3);
		cam3d.lookAt(0, 0, 0);
		cam3d.update(true);
	}

	public void update(float dt) {
		cam3d.translate(0, -dt * scrollSpeed, 0);
		cam3d.update(false);
	}

	public void draw(SpriteBatch spriteBatch) {
		spriteBatch.setProjectionMatrix(cam3d.combined);
		// The top of the text sits one view height below the origin, centered in a box as wide as
		// the view.
		bitmapFont.draw(spriteBatch, text, -cam3d.viewportWidth / 2f,
				-cam3d.viewportHeight, cam3d.viewportWidth,
				Align.center, false);
	}

	public void dispose() {
		bitmapFont.dispose();
		fontGenerator.dispose();
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
