/*
 * Game-over screen that decides whether the finished run's score is a new high score, lets the
 * player set a name, then saves and moves on to the high-score list. init reads the tentative
 * score and picks a default name. For a high score it also opens a text dialog whose listener may
 * replace the name later. Each frame, update rebuilds tempName from the newName letters and calls
 * handleInput, while draw shows the cockpit, the messages and one glyph per letter. After two
 * seconds a key or touch stores the name, records the score when it qualifies, saves preferences
 * and switches to HIGHSCORES.
 */
package com.fenriren.asteroidsshiplite.gamestates;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.game.managers.EffectBox;
import com.fenriren.asteroidsshiplite.game.managers.GameKeys;
import com.fenriren.asteroidsshiplite.game.managers.GameStateManager;
import com.fenriren.asteroidsshiplite.game.managers.GraphBox;
import com.fenriren.asteroidsshiplite.game.managers.Jukebox;
import com.fenriren.asteroidsshiplite.game.managers.PreferencesWork;
import com.fenriren.asteroidsshiplite.mytools.VJTools;

public class GameOverState extends GameState {
	
	private Sprite sprite;
	private ShapeRenderer sr;
	private BitmapFont font;
	private BitmapFont gameOverFont;
	private FreeTypeFontGenerator gen;
	
	/**
	 * Index of the letter that the step keys change; the move keys keep it between 0 and the last
	 * index.
	 */
	private int currentChar;
	/**
	 * time counts seconds since init, and a key or touch leaves the screen only once time exceeds
	 * timer, which is two seconds.
	 */
	private float time;
	private float timer;
	
	private String message;	
	/**
	 * Name held as editable letters; it is the source of tempName each frame and of the name that
	 * gets saved.
	 */
	private char[] newName;
	private boolean newHighScore;
	private String tempName;
	
	private float width;
	private float height;
	
	public GameOverState(GameStateManager gsm) {
		super(gsm);
	}
	
	public void init() {
		GameKamikaze.centerOCAM();
		
		sr = new ShapeRenderer();
		
		long tentativeScore = PreferencesWork.gameData.getTentativeScore();
		newHighScore = PreferencesWork.gameData.isHighScore(tentativeScore);
		tempName = PreferencesWork.gameData.getPlayerName();
		newName = PreferencesWork.gameData.getPlayerName().toCharArray();
		// The thresholds are strict and checked in rising order, so the last one passed wins: a
		// score of 15000 passes 5000 and 10000 but not 20000 and gets the third default, while
		// exactly 5000 keeps the first.
		if(newHighScore) {
			newName = new char[]{'R', 'O', 'O', 'K', 'I', 'E', ' ', 'P', 'L', 'A', 'Y', 'E', 'R'};
			currentChar = 0;
			
			if( tentativeScore > 5000L) {
				newName = new char[]{'I', ' ', 'K', 'N', 'O', 'W', ' ', 'T', 'O', ' ', 'P', 'L', 'A', 'Y'};
				currentChar = 0;}
			
			if( tentativeScore > 10000L) {
				newName = new char[]{'B', 'E', 'T', 'T', 'E', 'R', ' ', 'T', 'H', 'E', 'N', ' ', 'N', 'O', 'O', 'B'};
				currentChar = 0;}
			if( tentativeScore > 20000L) {
				newName = new char[]{'S', 'E', 'A', 'R', 'G', 'A', 'N', 'T', ' ', 'C', 'L', 'A', 'S', 'S', ' ', '1'};
				currentChar = 0;}
		}
		
		gen = new FreeTypeFontGenerator(Gdx.files.internal("fonts/oreos.ttf"));
		// Font sizes scale with mobProportion and are rounded to whole pixels; for example, 30 at
		// a proportion of 1.5 gives 45.
		font = VJTools.generateFont(gen, Math.round(30*GameKamikaze.mobProportion));
		gameOverFont  = VJTools.generateFont(gen, Math.round(40*GameKamikaze.mobProportion));
			
		sprite = new Sprite(GraphBox.getTexture("cockpit"));
		sprite.setScale(1.1f*GameKamikaze.mobProportion);
		time = 0f;
		timer = 2f;
		
		Jukebox.play("crow");
		Jukebox.playMusicAna("failed",1f);
		
		message = "Dear "+tempName;
		
		// ask the player for a name when a new high score was reached
		if(newHighScore) {
		// The dialog does not block; the name changes only when the listener fires later, and
		// cancelling keeps the letters' name.
		Gdx.input.getTextInput(new Input.TextInputListener() {
			
			@Override
			public void input(String text) {
				tempName = text;
				newName = text.toCharArray();
				message = tempName;
				
			}
			
			@Override
			public void canceled() {
				message = "Canceled by user";
				
			}
			
		}, "Enter your name", tempName, "");
		}
		// Runs right after the dialog is queued, so tempName holds the default letters until the
		// listener replaces newName.
		tempName = new String(newName);
	}
	
	public void update(float dt) {
		// Rebuilt from the letters every frame, so the name shown and saved follows the letter keys
		// and the dialog's name.
		tempName = new String(newName);
		EffectBox.updateAll(dt);
		time+=dt;
		handleInput();
	}
	public void draw(SpriteBatch sb) {
		sb.setProjectionMatrix(GameKamikaze.hudCam.combined);
		sb.begin();
		
		sprite.setCenter(GameKamikaze.WIDTH/2, GameKamikaze.HEIGHT/2);
		sprite.draw(sb);
		
		
		EffectBox.start("shield1", GameKamikaze.WIDTH/2*0.95f,
				GameKamikaze.HEIGHT*0.6f, true);
		EffectBox.drawAll(sb);
		
		String s = "You failed to save the planet";
		// Text is centred from its measured width as x = (WIDTH - width) / 2, and the black copy
		// drawn 3 pixels to the right gives a shadow under the red text.
		width = new GlyphLayout(gameOverFont, s).width;
		height = new GlyphLayout(gameOverFont, s).height;
		
		
		//neka sjenica
    	gameOverFont.setColor(Color.BLACK);
    	gameOverFont.draw(sb, s, (GameKamikaze.WIDTH - width ) / 2 + 3, 
				   GameKamikaze.HEIGHT / 4 * 3);
    	gameOverFont.setColor(Color.RED);
		gameOverFont.draw(sb, s, (GameKamikaze.WIDTH - width ) / 2 , 
				   GameKamikaze.HEIGHT / 4 * 3);
		
		
    	
    	// Rebuilt every frame so the greeting follows the name being edited.
    	message = "Dear "+tempName;
		width = new GlyphLayout(gameOverFont, message).width;
		height = new GlyphLayout(gameOverFont, message).height;
		gameOverFont.setColor(Color.ORANGE);
		gameOverFont.draw(sb, message, ( GameKamikaze.WIDTH - width ) / 2 , 
									   GameKamikaze.HEIGHT - height * 2);
		if(newHighScore) {
			s="New High Score: "+PreferencesWork.gameData.getTentativeScore();
			
			width = new GlyphLayout(font, s).width;
			height = new GlyphLayout(font, s).height;
			
			//sjenica
			font.setColor(Color.BLACK);
			font.draw(sb, s, (GameKamikaze.WIDTH - width ) / 2 + 3, 
					   GameKamikaze.HEIGHT / 2 - height / 2);
			font.setColor(Color.ORANGE);
			font.draw(sb, s, (GameKamikaze.WIDTH - width ) / 2, 
					   GameKamikaze.HEIGHT / 2 - height / 2);
			
			//naziv
			for(int i = 0; i < newName.length; i++) {
				font.setColor(Color.BLACK);
				font.draw(sb, Character.toString(newName[i]), 
						GameKamikaze.WIDTH / 2 - width * 6 / 12 + 
						width / 12 * i +3, 
						GameKamikaze.HEIGHT / 3 +3);
				
				font.setColor(Color.WHITE);
				font.draw(sb, Character.toString(newName[i]), 
							GameKamikaze.WIDTH / 2 - width * 6 / 12 + 
							width / 12 * i, GameKamikaze.HEIGHT / 3 
					);
			}
			
			EffectBox.drawAll(sb);
			}
			sb.end();
		}
	public void handleInput() {
		// The two-second wait stops a key or touch still held from gameplay from leaving the
		// screen at once.
		if( time > timer &&
			( GameKeys.isPressed(5) || 
			GameKeys.isPressed(4) || 
			( Gdx.input.isTouched()  )
			)
		) {	
			
			EffectBox.stopAll();
			
			// The name is stored in both branches, but only a qualifying score is also added to
			// the table.
			PreferencesWork.gameData.setPlayerName(tempName);
			if(newHighScore) {
				PreferencesWork.gameData.addHighScore(
						PreferencesWork.gameData.getTentativeScore(), 
								tempName);
				PreferencesWork.save();
				System.out.println("GAMEOVER - Show ads");
				if(GameKamikaze.myRequestHandler!=null) {
				System.out.println("Show ads");
				GameKamikaze.myRequestHandler.setTrackerScreenName("com.fenriren.asteroidsshiplite.gamestates.GameOverState");
				GameKamikaze.myRequestHandler.showAds(true, "Achievements");
				}
				gameStateManager.setState(GameStateManager.HIGHSCORES);} 
			if(!newHighScore)  { 
				PreferencesWork.save();
				System.out.println("GAMEOVER - Show ads");
				if(GameKamikaze.myRequestHandler!=null) {
				System.out.println("Show ads");
				GameKamikaze.myRequestHandler.showAds(true, "Game Over");
				}
				gameStateManager.setState(GameStateManager.HIGHSCORES);
				return;
				}
		}
			// keys 0 and 2 step the current letter, keys 3 and 1 move between letters
			if(GameKeys.isPressed(0) && newHighScore && currentChar < newName.length) {
				// Letters cycle through space and A to Z: stepping down from space gives Z, and
				// stepping down from A gives space. The length check keeps the index inside the
				// array even after the dialog has swapped in a shorter name.
				if(newName[currentChar] == ' ') { newName[currentChar] = 'Z';}
				else {
					newName[currentChar]--;
					if(newName[currentChar] < 'A') { newName[currentChar] = ' ';}
				}
			}
			
			if(GameKeys.isPressed(2) && newHighScore && currentChar < newName.length) {
				if(newName[currentChar] == ' ') { newName[currentChar] = 'A';}
				else {
					// Stepping up wraps the same way, so Z becomes space and space becomes A. Any
					// other character moves by one code point and is reset to space only when it
					// goes below A or above Z.
					newName[currentChar]++;
					if(newName[currentChar] > 'Z' ) { newName[currentChar] = ' ';}
				}	
			}
			
			if(GameKeys.isPressed(3) && newHighScore) {
				if(currentChar < newName.length - 1) {
					currentChar++;
				}
			}
			
			if(GameKeys.isPressed(1) && newHighScore) {
				if(currentChar > 0) {
					currentChar--;
				}
			}
	}
	public void dispose() {
			// Releases the renderer, the font generator and both fonts created in init; the
			// cockpit texture comes from GraphBox and is not disposed here.
			sr.dispose();
			gen.dispose();
			gameOverFont.dispose();
			font.dispose();
	}
}
