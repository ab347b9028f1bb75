/*
 * Runs the title menu screen. init loads preferences, builds fonts from one TrueType generator,
 * scatters five drifting asteroids and four intruder ships that each target a random asteroid,
 * starts looping menu music and lays out one MenuObject per menu label. Each frame, update calls
 * handleInput and then advances the ambient scene. handleInput maps touches or the up/down/enter
 * keys onto currentItem and calls select, which switches the GameStateManager state. draw renders
 * the scene with the world camera, then the titles and menu with the HUD camera; dispose releases
 * the fonts and empties the lists.
 */
package com.fenriren.asteroidsshiplite.gamestates;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.MathUtils;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.game.entities.Asteroid;
import com.fenriren.asteroidsshiplite.game.entities.IntruderPlayer;
import com.fenriren.asteroidsshiplite.game.entities.MenuObject;
import com.fenriren.asteroidsshiplite.game.managers.GameKeys;
import com.fenriren.asteroidsshiplite.game.managers.GameStateManager;
import com.fenriren.asteroidsshiplite.game.managers.Jukebox;
import com.fenriren.asteroidsshiplite.game.managers.PreferencesWork;
import com.fenriren.asteroidsshiplite.mytools.VJTools;
import com.pelverix.libgdx.NextpeerPlugin;

import java.util.ArrayList;

public class MenuState extends GameState {

	private ArrayList<Asteroid> asteroids;
	private ArrayList<MenuObject> menuObjects;
	private String[] menuItems;
	/**
	 * Index of the highlighted entry; it is both the MenuObject index and the PLAY..QUIT constant,
	 * and key input wraps it between 0 and menuItems.length - 1.
	 */
	private int currentItem;
	private IntruderPlayer intruderPlayer;
	private ArrayList<IntruderPlayer> intruders;
	/**
	 * asteroidTimer accumulates seconds and is reset to 0 once it reaches asteroidTime, which init
	 * sets to 10.
	 */
	private float asteroidTimer, asteroidTime;
	private int nextAsteroid, nextIntruder;
	private int rnd;
	// fonts
	private FreeTypeFontGenerator gen;
	private BitmapFont titleFont, titleSubFont, fontMenu, fontCompany, credits;
	private final String title = "KosmoTron";
	private final String titleSub = "Space War X";
	private final String meduzice = "Crystals collected:";
	// for menu fonts
	private final int PLAY = 0;
	private final int MULTIPLAYER = 1;
	private final int HIGHSCORES = 2;
	private final int CREDITS = 3;
	private final int QUIT = 4;
	/**
	 * Last text size measured in draw; handleInput reuses height as a touch Y offset, so it is 0
	 * until draw first runs.
	 */
	float width, height;
	private String playerName, message; // developer professional company name
	// for ads
	private boolean turnGiftizButton;

	public MenuState(GameStateManager gameStateManager) {
		super(gameStateManager);
		turnGiftizButton = false;
		System.out.println("super(gameStateManager);");

	}

	@Override
	public void init() {

		GameKamikaze.centerOCAM();

		message = ". Nova Games";
		playerName = "Player";
		PreferencesWork.load();

		// The generator stays alive until dispose. Font sizes scale with mobProportion, e.g. a
		// proportion of 0.5 gives a 60-pixel title and 30-pixel menu text.
		gen = new FreeTypeFontGenerator(Gdx.files.internal("fonts/oreos.ttf"));
		titleFont = VJTools.generateFont(gen, Math.round(120 * GameKamikaze.mobProportion));
		titleSubFont = VJTools.generateFont(gen, Math.round(80 * GameKamikaze.mobProportion));
		fontMenu = VJTools.generateFont(gen, Math.round(60 * GameKamikaze.mobProportion));
		fontCompany = VJTools.generateFont(gen, Math.round(20 * GameKamikaze.mobProportion));
		credits = new BitmapFont();

		credits.setColor(Color.YELLOW);

		asteroids = new ArrayList<Asteroid>();
		// The list must be non-empty before spawnIntruders runs, because each intruder picks one
		// of these asteroids as its enemy.
		for (int i = 0; i < 5; i++) {
			asteroids.add(new Asteroid(MathUtils.random(GameKamikaze.WorldWIDTH), MathUtils.random(GameKamikaze.WorldHEIGHT), MathUtils.random
				(0, 3),
				MathUtils.random(0, 3), MathUtils.random(1, 10)));
		}
		intruders = new ArrayList<IntruderPlayer>();
		spawnIntruders();

		// Stops sounds left from the previous state, then starts the menu music at half volume and
		// loops it.
		Jukebox.stopAll();
		Jukebox.playMusic("dunav", 0.5f);
		Jukebox.loopMusic("dunav", true);
		Jukebox.play("danger5");

		asteroidTimer = 0;
		asteroidTime = 10;

		nextAsteroid = 0;
		nextIntruder = 0;
		rnd = 0;

		// MENU START
		menuItems = new String[] { "Play", "Multiplayer", "Highscores", "Credits" };
		menuObjects = new ArrayList<MenuObject>();

		// Centres each label horizontally and stacks the labels downward at HEIGHT/2 + h - 2ih.
		// For example, with h = 40 and HEIGHT = 800 the Y values are 440, 360, 280 and 200.
		for (int i = 0; i < menuItems.length; i++) {
			float fWidth = new GlyphLayout(fontMenu, menuItems[i]).width;
			float fHeight = new GlyphLayout(fontMenu, menuItems[i]).height;
			menuObjects.add(new MenuObject(menuItems[i],
				(GameKamikaze.WIDTH - fWidth) / 2f,
				GameKamikaze.HEIGHT / 2 + fHeight - i * fHeight * 2, fWidth, fHeight, i, false));
		}
		// MENU END

		// inicijalizacija GiftiZa
		if (GameKamikaze.myRequestHandler != null) {
			GameKamikaze.myRequestHandler.showAdsAdMobBanner(3);
			turnGiftizButton = true;
			GameKamikaze.myRequestHandler.showButton();

		}

	} // END init()

	@Override
	public void update(float dt) {

		// Publishes the frame delta globally and adds it to Jukebox.rossSpeakTime, so that timer
		// keeps running while the menu is shown.
		GameKamikaze.deltaTime = dt;
		Jukebox.rossSpeakTime += GameKamikaze.deltaTime;

		handleInput();

		VJTools.zoomInCamera(0.002f, 1.5f, 4f);

		for (int i = 0; i < asteroids.size(); i++) {

			asteroids.get(i).update(dt);

		}
		// Every intruder is told to shoot on every frame and is then updated; the intruderPlayer
		// field is left holding the last intruder processed.
		for (int i = 0; i < intruders.size(); i++) {

			intruderPlayer = intruders.get(i);

			intruderPlayer.shoot(1);

			intruderPlayer.update(dt);

		}
		// UPDATE BULLETS
		for (int v = 0; v < intruders.size(); v++) {
			intruderPlayer = intruders.get(v);
			for (int i = 0; i < intruderPlayer.getBullets().size(); i++) {
				intruderPlayer.getBullets().get(i).update(dt);
				if (intruderPlayer.getBullets().get(i).shouldRemove()) {
					intruderPlayer.getBullets().remove(i);
					i--;
				}
			}
		}
		// Every asteroidTime seconds both counters advance and wrap to 0 at their list size, e.g.
		// with five asteroids nextAsteroid runs 0,1,2,3,4,0. rnd is redrawn as 0 or 1.
		asteroidTimer += dt;
		if (asteroidTimer >= asteroidTime) {
			asteroidTimer = 0;
			nextAsteroid++;
			nextIntruder++;
			if (nextAsteroid == asteroids.size()) {
				nextAsteroid = 0;
			}
			if (nextIntruder == intruders.size()) {
				nextIntruder = 0;
			}
			rnd = MathUtils.random(0, 1);
		}
		// Calls centerOCAM again after the zoom and entity updates, as init does before building
		// the scene.
		GameKamikaze.centerOCAM();

	}

	/**
	 * Places four intruders 150 apart starting at x = 160 (160, 310, 460, 610), each at a random
	 * y. If x passes WorldWIDTH it wraps back to 10 and y rises by 200. Each intruder gets an
	 * empty bullet list, type 6, size 4 and a random asteroid as its enemy.
	 */
	private void spawnIntruders() {

		intruders.clear();

		int numToSpawn = 4;
		float x = 10;
		for (int i = 0; i < numToSpawn; i++) {
			x += 150;
			float y = MathUtils.random(GameKamikaze.WorldHEIGHT);

			if (x > GameKamikaze.WorldWIDTH) {
				x = 10;
				y += 200;
			}

			intruders.add(new IntruderPlayer(x, y, new ArrayList<>(), null, null, // bullets
				6, 4, // type , size
				asteroids.get(MathUtils.random(asteroids.size() - 1))));// enemy
		}

	}

	/**
	 * Stops audio, hides the handler's button if one exists and enters play state; the currentItem
	 * check always passes because the line before it sets PLAY.
	 */
	private void selectPlay() {

		currentItem = PLAY;

		if (currentItem == PLAY) {

			Jukebox.stopAll();
			Jukebox.stopMusic("dunav");
			if (GameKamikaze.myRequestHandler != null)
				GameKamikaze.myRequestHandler.hideButton();
			gameStateManager.setState(GameStateManager.PLAY); // play state
		}

	}

	/**
	 * MULTIPLAYER launches NextpeerPlugin only if a request handler exists, the internet flag is
	 * set and the plugin reports itself available; otherwise it falls back to the single-player
	 * PLAY state. CREDITS only starts the credits music and stays on the menu, and QUIT only
	 * prints.
	 */
	private void select() {

		if (currentItem == PLAY) {
			System.out.println("PLAY");
			Jukebox.stopMusic("dunav");
			Jukebox.stopAll();
			gameStateManager.setState(GameStateManager.PLAY); // play state
			currentItem = 0;
		}

		else if (currentItem == MULTIPLAYER) {
			Jukebox.stopMusic("dunav");
			Jukebox.stopAll();
			if (GameKamikaze.myRequestHandler != null && GameKamikaze.isInternetReallyAvaible) {
				if (NextpeerPlugin.isAvailable()) {
					System.out.println(" NextpeerPlugin.launch();");
					NextpeerPlugin.launch();
				} else {
					System.out.println("PLAY");
					Jukebox.stopMusic("dunav");
					gameStateManager.setState(GameStateManager.PLAY); // play state
				}
			} else {
				System.out.println("PLAY");
				Jukebox.stopMusic("dunav");
				gameStateManager.setState(GameStateManager.PLAY); // play state
			}

		} // MULTIPLAYER
		else if (currentItem == HIGHSCORES) {

			System.out.println("set GameStateManager.HIGHSCORES 2");
			gameStateManager.setState(GameStateManager.HIGHSCORES); // highscores state
		}

		else if (currentItem == CREDITS) {

			Jukebox.playMusic("credits");

		} else if (currentItem == QUIT) {

			System.out.println("QUIT");

		}

	} // end select()

	@Override
	public void handleInput() {

		// Flips the touch Y as HEIGHT - y + height, using the height value draw last measured.
		// Every item hit is selected and triggers select, and every other item is deselected.
		if (Gdx.input.isTouched()) {

			float posX = GameKamikaze.screenCoordinates.x;
			float posy = GameKamikaze.screenCoordinates.y;

			for (int i = 0; i < menuObjects.size(); i++) {

				MenuObject mo = menuObjects.get(i);
				if (mo.checkIfPointInRectangle(posX, GameKamikaze.HEIGHT - posy + height)) {
					mo.setSelected(true);
					currentItem = i;
					select();

				} else {
					mo.setSelected(false);
				}
			}
		}

		// up key
		if (GameKeys.isPressed(0)) {

			if (currentItem > 0) {
				currentItem--;
			} else {
				currentItem = menuItems.length - 1;
			}
			Jukebox.play("pulsehigh");

		}
		// down key
		if (GameKeys.isPressed(2)) {

			if (currentItem < menuItems.length - 1) {
				currentItem++;
			} else {
				currentItem = 0;
			}
			Jukebox.play("pulselow");

		}
		// enter key
		if (GameKeys.isPressed(4)) {
			select();
		}

		// Every intruder that is still alive is set moving up on each frame.
		for (int i = 0; i < intruders.size(); i++) {

			IntruderPlayer intruderPlayer = intruders.get(i);

			if (!intruderPlayer.isLifeOver()) {

				intruderPlayer.setUp(true);

			}

		}

	} // END handleInput()

	@Override
	public void draw(SpriteBatch sb) {

		// The scene is drawn with ocam, then the projection switches to hudCam inside the same
		// begin/end, so text stays fixed on screen while the world camera zooms.
		sb.setProjectionMatrix(GameKamikaze.ocam.combined);
		sb.begin();

		GameKamikaze.nacrtajMeniMapu(5, Gdx.graphics.getDeltaTime());

		for (int i = 0; i < asteroids.size(); i++) {

			asteroids.get(i).draw(sb);

		}
		for (int i = 0; i < intruders.size(); i++) {

			IntruderPlayer intruderPlayer = intruders.get(i);

			// Intruders whose life is over are skipped, along with both of their bullet lists.
			if (!intruderPlayer.isLifeOver()) {

				intruderPlayer.draw(sb);

				for (int j = 0; j < intruderPlayer.getBullets().size(); j++) {
					intruderPlayer.getBullets().get(j).draw(sb);
				}
				for (int z = 0; z < intruderPlayer.getTronBullets().size(); z++) {
					intruderPlayer.getTronBullets().get(z).draw(sb);
				}
			}
		}

		sb.setProjectionMatrix(GameKamikaze.hudCam.combined);

		// The message is right-aligned 20 pixels from the right edge, with its baseline at y 40.
		width = new GlyphLayout(fontCompany, message).width;
		height = new GlyphLayout(fontCompany, message).height;

		fontCompany.setColor(Color.ORANGE);
		fontCompany.draw(sb, message, GameKamikaze.WIDTH - width - 20f, 0 + 40f);

		width = new GlyphLayout(titleFont, title).width;
		height = new GlyphLayout(titleFont, title).height;

		titleFont.setColor(Color.ORANGE);
		titleFont.draw(sb, title, (GameKamikaze.WIDTH - width) / 2, GameKamikaze.HEIGHT - height / 4f);

		width = new GlyphLayout(titleSubFont, titleSub).width;
		// The subtitle height is measured with titleFont, and the subtitle is placed 5/4 of that
		// height below the top.
		height = new GlyphLayout(titleFont, titleSub).height;

		titleSubFont.setColor(Color.RED);
		titleSubFont.draw(sb, titleSub, (GameKamikaze.WIDTH - width) / 2, GameKamikaze.HEIGHT - height / 4f * 5);

		for (int i = 0; i < menuObjects.size(); i++) {

			width = new GlyphLayout(fontMenu, menuObjects.get(i).getName()).width;
			height = new GlyphLayout(fontMenu, menuObjects.get(i).getName()).height;

			// A black copy offset by 2 pixels serves as a shadow; the front copy is drawn at the
			// stored MenuObject position in orange when highlighted and red otherwise.
			fontMenu.setColor(Color.BLACK);
			fontMenu.draw(sb, menuObjects.get(i).getName(), (GameKamikaze.WIDTH - width) / 2 + 2, menuObjects.get(i).getY() + 2);

			if (currentItem == i) {

				fontMenu.setColor(Color.ORANGE);

			} else {

				fontMenu.setColor(Color.RED);
			}
			fontMenu.draw(sb, menuObjects.get(i).getName(), menuObjects.get(i).getX(), menuObjects.get(i).getY());

		}

		sb.end();

	} // END draw()

	@Override
	public void dispose() {

		// Releases the generator and all five fonts, then empties the lists and nulls menuItems,
		// so init must run again before any further update or draw.
		gen.dispose();
		titleFont.dispose();
		titleSubFont.dispose();
		fontMenu.dispose();
		fontCompany.dispose();
		credits.dispose();
		menuItems = null;
		menuObjects.clear();
		intruders.clear();
		asteroids.clear();

	}

}
