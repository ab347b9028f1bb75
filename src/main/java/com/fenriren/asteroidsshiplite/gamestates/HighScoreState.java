/*
 * Screen that lists the saved high scores. init loads preferences and copies the score and name
 * arrays. draw renders a red title and one orange line per rank, each with a black shadow. After a
 * two-second wait, a touch or key returns to MENU.
 */
package com.fenriren.asteroidsshiplite.gamestates;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.game.managers.EffectBox;
import com.fenriren.asteroidsshiplite.game.managers.GameKeys;
import com.fenriren.asteroidsshiplite.game.managers.GameStateManager;
import com.fenriren.asteroidsshiplite.game.managers.GraphBox;
import com.fenriren.asteroidsshiplite.game.managers.PreferencesWork;
import com.fenriren.asteroidsshiplite.mytools.VJTools;

public class HighScoreState extends GameState {
	
	private Sprite sprite;
	private BitmapFont font;
	private BitmapFont scoreFont;
	
	private FreeTypeFontGenerator gen;
	private float width;
	private float height;
	private long[] highScores;
	private String[] names;
	
	private float time;
	private float timer;
	

	public HighScoreState(GameStateManager gameStateManager) {
		super(gameStateManager);
		System.out.println("HighScoreState");
	}

	@Override
	public void init() {
		GameKamikaze.centerOCAM();
		
		gen = new FreeTypeFontGenerator(Gdx.files.internal("fonts/oreos.ttf"));
		font = VJTools.generateFont(gen, Math.round(60*GameKamikaze.mobProportion));
		scoreFont = VJTools.generateFont(gen, Math.round(40*GameKamikaze.mobProportion));
		
		PreferencesWork.load();
		highScores = PreferencesWork.gameData.getHighScores();
		names = PreferencesWork.gameData.getNames();
		
		sprite = new Sprite(GraphBox.getTexture("cockpit"));
		sprite.setScale(1.1f*GameKamikaze.mobProportion);
		time = 0f;
		timer = 2f;
	}

	@Override
	public void update(float dt) {
		EffectBox.updateAll(dt);
		time += dt;
		// Input is checked only after two seconds have passed, so a touch carried over from the
		// previous screen does not send the player straight back.
		if(time > timer) {handleInput();}
	}

	@Override
	public void draw(SpriteBatch sb) {
		// No projection is set here, so the batch draws with whatever matrix it last received.
		sb.begin();
		sprite.setCenter(GameKamikaze.WIDTH/2, GameKamikaze.HEIGHT/2);
		sprite.draw(sb);
		sb.end();
		
		// The effect is started on every frame, between the two batches and before the effects are
		// drawn.
		EffectBox.start("shield1", GameKamikaze.WIDTH/2*0.95f,
						GameKamikaze.HEIGHT*0.6f, true);
		
		sb.begin();
		EffectBox.drawAll(sb);
		String s = "High Scores";
		width = new GlyphLayout(font, s).width;
		height = new GlyphLayout(font, s).height;
		//render high title
		float titleHeight = height;
		//rendar sjenu
		font.setColor(Color.BLACK);
		font.draw(sb, s, 
		          (GameKamikaze.WIDTH - width ) / 2 + 2 , 
				  GameKamikaze.HEIGHT - titleHeight);
		//render tekst
		font.setColor(Color.RED);
		font.draw(sb, s, 
			      (GameKamikaze.WIDTH - width ) / 2 , 
				   GameKamikaze.HEIGHT - titleHeight);
		
		// names is indexed up to the length of the scores array, so it must hold at least as many
		// entries; each row reads like "1. 12000 NAME".
		for(int i = 0; i < highScores.length; i++) {
			
			s = (i + 1) + ". " + highScores[i] + " " + names[i];
			width = new GlyphLayout(scoreFont, s).width;
			height = new GlyphLayout(scoreFont, s).height;
			float x =( GameKamikaze.WIDTH - width ) / 2 ;
			// Rows start four title heights below the top and step down two row heights each; with
			// a 50-pixel title and 30-pixel rows, rank 1 sits at HEIGHT - 200 and rank 2 at HEIGHT
			// - 260.
			float y = GameKamikaze.HEIGHT - titleHeight * 4 - height * 2 * i;
			//sjena
			scoreFont.setColor(Color.BLACK);
			scoreFont.draw(sb, s, x + 2, y);
			//tekst
			scoreFont.setColor(Color.ORANGE);
			scoreFont.draw(sb, s, x, y);
			
			
		}
		sb.end();
	}

	@Override
	public void handleInput() {
		
		
		// A touch and a key each switch to MENU, so when both happen in one frame setState is
		// called twice.
		if(Gdx.input.isTouched()) {
			gameStateManager.setState(GameStateManager.MENU);}
		if(GameKeys.isPressed(4) ||
		    GameKeys.isPressed(5)) {
			System.out.println("Idem u GameStateManager.MENU");
			gameStateManager.setState(GameStateManager.MENU);}
			
	}

	@Override
	public void dispose() {
		// Frees the two fonts and their generator; the cockpit sprite's texture comes from
		// GraphBox and is not disposed here.
		font.dispose();
		scoreFont.dispose();
		gen.dispose();
	}

}
