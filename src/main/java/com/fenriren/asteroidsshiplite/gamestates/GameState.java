/*
 * Base for every screen: the constructor stores the manager and calls init() at once, so a
 * subclass's init runs before that subclass's own field initializers and constructor body.
 */
package com.fenriren.asteroidsshiplite.gamestates;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fenriren.asteroidsshiplite.game.managers.GameStateManager;

public abstract class GameState {
	
	protected GameStateManager gameStateManager;
	
	public GameState(GameStateManager gsm) {
		gameStateManager = gsm;
		init();
	}
	
	public abstract void init();
	public abstract void update(float dt);
	public abstract void draw(SpriteBatch sb);
	public abstract void handleInput();
	public abstract void dispose();
	
}
