/*
 * Holds a single active game state, passes each frame's update and draw to it, and swaps it when
 * setState receives one of the integer codes below. Construction enters the splash state, so
 * update and draw always have a state to call.
 */
package com.fenriren.asteroidsshiplite.game.managers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fenriren.asteroidsshiplite.gamestates.GameOverState;
import com.fenriren.asteroidsshiplite.gamestates.GameState;
import com.fenriren.asteroidsshiplite.gamestates.HighScoreState;
import com.fenriren.asteroidsshiplite.gamestates.IntroState;
import com.fenriren.asteroidsshiplite.gamestates.MenuState;
import com.fenriren.asteroidsshiplite.gamestates.PlayState;
import com.fenriren.asteroidsshiplite.gamestates.SplashState;

public class GameStateManager {

	private GameState gameState;

	/**
	 * Codes accepted by setState; each builds its own state class.
	 */
	public static final int MENU = 0;
	public static final int PLAY = 1;
	public static final int HIGHSCORES = 2;
	public static final int GAMEOVER = 3;
	public static final int INTRO = 4;
	public static final int SPLASH = 5;

	public GameStateManager() {
		setState(SPLASH);
	}

	public void setState(int state) {
		// The outgoing state is disposed before its replacement is built, so the two never hold
		// resources at the same time.
		if(gameState != null) {
			System.out.println("gameState.dispose();");
			gameState.dispose();
		}
		if (state == MENU) {		
			System.out.println("\t\t\t// Switch to Menu State");	
			// Each state receives this manager so it can call setState itself to move on.
			gameState = new MenuState(this);
			System.out.println("uradio switch");
		}
		if (state == PLAY)gameState = new PlayState(this);
		if (state == HIGHSCORES) gameState = new HighScoreState(this);
		if (state == GAMEOVER) gameState = new GameOverState(this);
		if (state == INTRO) gameState = new IntroState(this);
		if (state == SPLASH) gameState = new SplashState(this);
	}

	public void update(float dt) {
		gameState.update(dt);
	}

	public void draw(SpriteBatch sb) {
		gameState.draw(sb);
	}

}
