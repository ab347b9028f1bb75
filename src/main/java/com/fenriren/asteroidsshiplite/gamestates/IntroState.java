/*
 * Opening screen that draws the cockpit, the effects and a "TAP TO PLAY" prompt, and then runs the
 * scrolling StarWarsText over looping music. loadAssets is called at the end of each draw and sets
 * loadedAssets, so update takes no input until the first frame has been drawn. From then on,
 * handleInput starts the intro music whenever it is not playing and turns on the scrolling text.
 * On a touch or key it loads the remaining assets and switches to MENU.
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
import com.fenriren.asteroidsshiplite.game.managers.Jukebox;
import com.fenriren.asteroidsshiplite.mytools.StarWarsText;
import com.fenriren.asteroidsshiplite.mytools.VJTools;

public class IntroState extends GameState  {

	private Sprite sprite;
	
	private float spriteIconaX;
	private float spriteIconaY;
	private Sprite spriteIcona;

	private BitmapFont titleFont;
	private BitmapFont titleSubFont;
	private BitmapFont font;
	private FreeTypeFontGenerator gen;
	
	private StarWarsText starWarsText;
	
	private float time;
	private float timer;
	
	private float width;
	private float height;
	
	private boolean loadedAssets;
	private boolean crowPlayed;
	private boolean startTextPlayed;
	private float startDeltaTime = 0.0f;	
	
	private final String title = ".Smart Crow Studio";
	private final String titleSub = "Proudly Present";
	private String loading = "LOADING...";
	
	/**
	 * This field has an initializer, so it is set only after the base constructor has already run
	 * init; update clears it on the first frame so startDeltaTime is printed once.
	 */
	boolean  startDeltaTimeFLAG  = true;
		
	
	
	
	public IntroState(GameStateManager gsm) {super(gsm);}
			
	public void init() {
		starWarsText = new StarWarsText();
		startTextPlayed = false;
		
		gen = new FreeTypeFontGenerator(Gdx.files.internal("fonts/oreos.ttf"));
		titleFont = VJTools.generateFont(gen, Math.round(80*GameKamikaze.mobProportion));
		titleSubFont = VJTools.generateFont(gen, 
													Math.round(60*GameKamikaze.mobProportion));
		font = VJTools.generateFont(gen, Math.round(60*GameKamikaze.mobProportion));
		
		
		sprite = new Sprite(GraphBox.getTexture("cockpit"));
		sprite.setScale(1.1f*GameKamikaze.mobProportion);
		
		time = 0f;
		timer = 2f;
		
		loadedAssets = false;
		crowPlayed = false;
		if(GameKamikaze.myRequestHandler!=null) {
		GameKamikaze.myRequestHandler.hideButton();
		GameKamikaze.myRequestHandler.setTrackerScreenName("com.fenriren.asteroidsshiplite.gamestates.IntroState");
		}
	}
	
	public void update(float dt) {
		if( startDeltaTimeFLAG ) {
			
				startDeltaTimeFLAG = false;
			System.out.println("startDeltaTime="+startDeltaTime);
		}
			
		time += dt;
		EffectBox.start("shield1", GameKamikaze.WIDTH/2*0.95f,
								  GameKamikaze.HEIGHT*0.6f, true);
		EffectBox.updateAll(dt);
		if(loadedAssets) { 
									handleInput();
									// The text scrolls only while the intro track is playing, so
									// it stops moving if that music stops.
									if(startTextPlayed && Jukebox.isPlayingMusic("anaintro")) {
									starWarsText.update(dt - startDeltaTime);}
								}
	}
	
	public void draw(SpriteBatch sb) {
		sb.setProjectionMatrix(GameKamikaze.hudCam.combined);
		sb.begin();
		// Blending is off only for the full-screen cockpit and is turned back on before the text
		// and effects are drawn.
		sb.disableBlending();
		sprite.setCenter(GameKamikaze.WIDTH/2, GameKamikaze.HEIGHT/2);
		sprite.draw(sb);
		sb.enableBlending();
		
		if(startTextPlayed) {starWarsText.draw(sb);}
		
		
		
		// Effects are drawn with the ocam projection, and the HUD projection is restored before
		// any text is placed.
		sb.setProjectionMatrix(GameKamikaze.ocam.combined);
		
		EffectBox.drawAll(sb);
		
		
		
		
		// This replaces the initial "LOADING..." on every frame, so the tap prompt is what gets
		// drawn.
		loading = "TAP TO PLAY";
		
		sb.setProjectionMatrix(GameKamikaze.hudCam.combined);
		width = new GlyphLayout(titleFont, title).width;
		height = new GlyphLayout(titleFont, title).height;
		titleFont.setColor(Color.ORANGE);
		titleSubFont.setColor(Color.RED);
		
		width = new GlyphLayout(titleSubFont, titleSub).width;
		height = new GlyphLayout(titleFont, titleSub).height;
		titleSubFont.setColor(Color.ORANGE);
		
		width = new GlyphLayout(titleSubFont, titleSub).width;
		font.setColor(Color.ORANGE);
			width = new GlyphLayout(font, loading).width;
			height = new GlyphLayout(font, loading).height;
		font.draw(sb, loading, (GameKamikaze.WIDTH - width) / 2, GameKamikaze.HEIGHT - height * 2);
		
		if(GameKamikaze.FPSON) {
			sb.setProjectionMatrix(GameKamikaze.hudCam.combined);
			font.draw(sb,
			Integer.toString(Gdx.graphics.getFramesPerSecond()) + " FPS "+ 
					"AnalyticsOK=" + GameKamikaze.isGoogleAnalyticsOK +
					time, 
					GameKamikaze.WIDTH/4,height + 20 ); 
		}
		sb.end();
		
		// Runs after the batch has ended; the first call sets loadedAssets, which lets update
		// reach handleInput from the next frame on.
		loadAssets();
		
		
	}
	
	public void handleInput() {
		if(loadedAssets) {
			
			// This is checked every frame, so if the intro track has stopped, both tracks start
			// again. The banner is requested only on the first start, because startTextPlayed then
			// stays true.
			if( !Jukebox.isPlayingMusic("anaintro") ) {
				Jukebox.playMusic("anaintro",1f);
				Jukebox.loopMusic("anaintro", true);
				Jukebox.playMusic("zarathustra",0.4f);
				Jukebox.loopMusic("zarathustra", true);
				
				if(!startTextPlayed && GameKamikaze.myRequestHandler!=null) {
					GameKamikaze.myRequestHandler.showAdsAdMobBanner(2); }
				startTextPlayed = true;
				
			}
			
			if(time > timer) {
				crowPlayed = true;
			}
		
			
			if(Gdx.input.isTouched()  
					||
			   GameKeys.isPressed(4) || 
			   GameKeys.isPressed(5) || 
			   GameKeys.isPressed(6)) {
				
				// The remaining assets are loaded and all effects stopped before switching to
				// MENU.
				GameKamikaze.loadAssetsAfter();
				EffectBox.stopAll();
				gameStateManager.setState(GameStateManager.MENU);
				
				}
			
		}
	}
	
	public void dispose() {
		titleFont.dispose();
		titleSubFont.dispose();
		font.dispose();
		gen.dispose();	
		starWarsText.dispose();
		// The intro music is disposed together with this screen, and so are the fonts, the
		// generator and the scrolling text.
		Jukebox.disposeMusic("anaintro");
	
		spriteIcona = null;
	}
	
	
	private void loadAssets() {
		
		if(!loadedAssets) {
			loadedAssets = true;
		}
		
	}

	
}
