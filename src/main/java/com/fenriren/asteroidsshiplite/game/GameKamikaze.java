/*
 * Bootstraps a libGDX game: the constructors store the platform handler and may register a
 * tournament object with the plugin, create() builds the shared batch, cameras, touch slots, input
 * processor, fonts and state manager, and render() runs each frame, mapping the pointer into world
 * coordinates, updating keys, then drawing and updating the state manager. Almost all state is
 * public static, so other classes read it directly. create() must run before render(), centerOCAM
 * or the static tournament callbacks, and loadAssetsAfter must run before nacrtajMeniMapu, which
 * draws the sprites, moon and star field it builds. dispose() releases what create() allocated.
 */
package com.fenriren.asteroidsshiplite.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Vector3;
import com.fenriren.asteroidsshiplite.game.entities.Moon;
import com.fenriren.asteroidsshiplite.game.entities.MyButton;
import com.fenriren.asteroidsshiplite.game.entities.Star;
import com.fenriren.asteroidsshiplite.game.entities.StarField;
import com.fenriren.asteroidsshiplite.game.managers.GameInputProcessor;
import com.fenriren.asteroidsshiplite.game.managers.GameKeys;
import com.fenriren.asteroidsshiplite.game.managers.GameStateManager;
import com.fenriren.asteroidsshiplite.game.managers.GraphBox;
import com.fenriren.asteroidsshiplite.game.managers.Jukebox;
import com.fenriren.asteroidsshiplite.game.managers.TouchInfo;
import com.fenriren.asteroidsshiplite.mytools.TimeLogger;
import com.fenriren.asteroidsshiplite.mytools.VJTools;
import com.pelverix.android.NextpeerTournamentPlayerResult;
import com.pelverix.android.NextpeerTournamentStatusInfo;
import com.pelverix.libgdx.NextpeerPlugin;
import com.pelverix.libgdx.Tournaments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameKamikaze extends ApplicationAdapter implements CBLocation {

	/**
	 * Stays null unless the two-argument constructor receives a non-null object that reports
	 * support.
	 */
	private Tournaments tournaments=null;
	
    /**
     * Only Running lets render() call the state manager's update; Paused keeps drawing every frame
     * but freezes game logic.
     */
    public static enum State
    {
        Running, Paused
    }
    
    public static boolean FPSON=false;
    public static boolean musikON=true;
	public static boolean soundON=true;
	public static Moon moon;

    /**
     * Width against the 1280 design width, e.g. a 1920-wide screen gives 1.5, which then scales
     * world size, fonts, moon, planet and joystick.
     */
    public static float mobProportion; // za koeficijent prilagodjavanja modela igrice na expandrover
    /**
     * Height against 720; in this class it is only logged, every size here uses the width factor.
     */
    public static float mobProportionY; // za koeficijent prilagodjavanja modela igrice na expandrover
    
  	public static OrthographicCamera hudCam; // hud camera
  	public static OrthographicCamera ocam; // orthoghonal camera
  	public static Vector3 worldCoordinates; // to convenrt from screen to world coordinates
  	public static Vector3 screenCoordinates; // for screen coordinates
  	public static SpriteBatch batch;
  	public static StarField starField;
	public static ArrayList<Star> stars;
	public static IActivityRequestHandler myRequestHandler;
  	
	
	public static Texture texture;

	
	
	public static Sprite planetaSprite;
	public static Sprite radarSprite;
	public static Sprite joystick;
	public static HashMap<String, MyButton> gameButtons;
	public static boolean isInternetReallyAvaible = false; // da li je internet stvarno dostupan
	public static boolean isGoogleAnalyticsOK = false; // da li je google analytics ok
  	
  	/**
  	 * Defaults only; create() overwrites both with the real screen size.
  	 */
  	public static int WIDTH = 1280; // sirina prozora
  	public static int HEIGHT = 720; // visin prozora
  	/**
  	 * The world is square: both sides are 3072 scaled by mobProportion, so at 1.5 each is 4608.
  	 */
  	public static int WorldWIDTH;
  	public static int WorldHEIGHT;
  	
  	public static Pixmap pixmap;
    
    
    public static float	radarSpriteMiniProportion=0.05f;
    /**
     * Extra multiplier after mobProportion; a 100-pixel texture at factor 1.5 becomes 270 pixels.
     */
    public static float	joystickSize=1.8f;
    
    /**
     * Keyed by pointer index; create() pre-fills keys 0 to 4 with fresh TouchInfo objects.
     */
    public static Map<Integer, TouchInfo> touches = new HashMap<Integer, TouchInfo>(); // set touch up input
    public static FreeTypeFontGenerator gen;
	public static BitmapFont font;
	public static BitmapFont fontShield;
	public static BitmapFont fontScore;
	public static BitmapFont fontInfo;
	public static BitmapFont fontNextScore;

  	public static float deltaTime;
		
  	public static State state = State.Running;
	
	// Game State Manager
	// set state id to view
    public static boolean loggerProfilerON=false;
	/**
	 * Null until create() runs, so the static callbacks below fail if called earlier.
	 */
	private static GameStateManager gameStateManager;
    
	public static boolean lansiraoStartUpReklamu=false;
	
	/**
	 * Without a supported tournament object this behaves like the one-argument constructor.
	 */
	public GameKamikaze(IActivityRequestHandler thisOne,Tournaments mTournaments) {

		myRequestHandler=thisOne;
		System.out.println("Check if "+mTournaments);
		if ((mTournaments != null) && (mTournaments.isSupported())) {
			this.tournaments = mTournaments;
						
			// Init nextpeer
			this.tournaments.setTournamentsCallback(mTournaments.getTournamentsCallback());
			NextpeerPlugin.load(this.tournaments);
		}
	}

	public GameKamikaze(IActivityRequestHandler thisOne) {

		myRequestHandler=thisOne;
		
	
	}

	/**
	 * Replaced by each status update's sorted list; null until the first update arrives.
	 */
	public static List<NextpeerTournamentPlayerResult> listaIgraca;

	
	@Override
	public void create () {		
		// loggerProfilerON is copied once here, so changing it after create() no longer affects
		// TimeLogger.
		TimeLogger.log=GameKamikaze.loggerProfilerON;
		TimeLogger.gatherFor=240*1;
		
		// Initialize spritebatch and camera
		batch = new SpriteBatch();
		
		deltaTime = 0;

		// E.g. 1920 / 1280 = 1.5; the float cast avoids integer division, which would give 1.
		mobProportion=Gdx.graphics.getWidth()/(float)1280;

		mobProportionY=Gdx.graphics.getHeight()/(float)720;

		System.out.println("mobProportionX-"+mobProportion);
		System.out.println("mobProportionYY-"+mobProportionY);
		System.out.println("mobProportionY-"+mobProportionY);
		System.out.println("myRequestHandler="+myRequestHandler);
		
			

		// Skipped when the game was built with a null handler.
		if (myRequestHandler!=null) 
			myRequestHandler.hideButton();
		
		
		WIDTH = Gdx.graphics.getWidth();
		HEIGHT = Gdx.graphics.getHeight();
		// Height also uses the width factor, which keeps the world square.
		WorldWIDTH=Math.round(3072*mobProportion);
		WorldHEIGHT=Math.round(3072*mobProportion);
	  			
	
		
		// Setting up orthographic camera
		ocam = new OrthographicCamera(WorldWIDTH,WorldHEIGHT);
	  	// The world-sized viewport from the constructor is replaced by the screen size; setToOrtho
	  	// also puts the camera's position at the screen centre.
	  	ocam.viewportHeight = HEIGHT;
	  	ocam.viewportWidth = WIDTH;
	  	ocam.setToOrtho(false, WIDTH, HEIGHT);
	  	
	  	ocam.update();
	  	
	  	// setting up hud camera
	  	hudCam = new OrthographicCamera();
	  	// Never moved here, so HUD drawing uses screen pixels with the origin at the bottom-left.
	  	hudCam.setToOrtho(false, WIDTH, HEIGHT);	  		  	
	  			
	  	screenCoordinates = new Vector3();
	  	worldCoordinates = new Vector3();
  				  	  		  	
	  	for(int i = 0; i < 5; i++)
	  		{touches.put(i, new TouchInfo());}
	  		  	
	  	Gdx.input.setInputProcessor(new GameInputProcessor());
	  	
	  	// sets the font

	  	font = new BitmapFont();
	  	font.setColor(0f, 1f, 0f, 1f);
	  			  			  	
	  	// The generator stays open until dispose(); the four fonts below are built from it.
	  	gen = new FreeTypeFontGenerator(Gdx.files.internal("fonts/oreos.ttf"));
	    
	    // Sizes scale with width: 26 at 1280 wide becomes 39 at 1920.
	    fontShield = VJTools.generateFont(gen,  Math.round(26*mobProportion));

	    fontScore = VJTools.generateFont(gen,  Math.round(40*mobProportion));
	  
	    fontInfo = VJTools.generateFont(gen,  Math.round(34*mobProportion));

	    fontNextScore = VJTools.generateFont(gen,  Math.round(22*mobProportion));

	   
	    
	    // sets up game manager
	  	gameStateManager = new GameStateManager();	
	  		  		  	  	  		  	
	}
	
	
	
	/**
	 * The seed is not used here; sounds and the named track stop before switching to the play
	 * state.
	 */
	public static void onTournamentStart(long tournamentRandomSeed) {
		System.out.println("onTournamentStart");
		Jukebox.stopAll();
		Jukebox.stopMusic("dunav");
		gameStateManager.setState(GameStateManager.PLAY);
	}

	public static void onReceiveTournamentStatus(NextpeerTournamentStatusInfo tournamentInfo) {

		GameKamikaze.listaIgraca=tournamentInfo.sortedResults;
		
		
	}

	public static void onTournamentEnd() {
		Jukebox.stopAll();
		
		System.out.println("ovo se nikadne zove2");
		// Clears the plugin's remembered seed after sounds stop.
		NextpeerPlugin.instance().lastKnownTournamentRandomSeed=0;
		
	}
	
	@Override
	public void render () {	
		TimeLogger.timeStart();
		  // Clear the screen to black
		Gdx.gl.glClearColor(0f, 0f, 0f, 0.5f);
		
       Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	
		
       /*
        * pretvaranje tacki dodira ekrana u koordinate igrice
        */
		  screenCoordinates.set(Gdx.input.getX(),Gdx.input.getY(),0);
	      worldCoordinates.set(screenCoordinates);
	
		  ocam.unproject(worldCoordinates);
		  
		
		  TimeLogger.timeLog("JustFinishedSet");  
		  
		  // update key class for input manager
		  GameKeys.updateKeys();
		  
		  TimeLogger.timeLog("JustFinishedUpdateKeys"); 
		
		  // Drawing precedes the update, so each frame shows the state left by the previous
		  // update.
		  gameStateManager.draw(batch);
		  
		    
		    // update
		    switch(state) {
		    case Running:
		    	
			    // Uses the frame delta from Gdx, not the static deltaTime, which stays 0 here.
			    gameStateManager.update(Gdx.graphics.getDeltaTime());
			    break;
				default:
				break;
			    
		    
		    }
			
			TimeLogger.timeLog("JustFinishedUpdate");  
			TimeLogger.timeLog("JustFinishedDrawing");  
			TimeLogger.gatherEventCount("DROPPED FRAME");
    	
	}
	
		
	/**
	 * Never calls begin or end, so the caller must have the batch begun. When FPSON is true the
	 * projection is left on hudCam, so later world drawing must reset it.
	 */
	public static void nacrtajMeniMapu(int mnozitelj,float dt) {



		TimeLogger.timeLog("nacrtajMeniMapu");  
		
		
		batch.setProjectionMatrix(ocam.combined);
		batch.disableBlending();

		// crta starfieldove
		GameKamikaze.starField.draw(batch,false);
	
	    // Integer division, e.g. 4608 / 2 = 2304.
	    planetaSprite.setCenter((WorldWIDTH)/2,(WorldHEIGHT)/2);

	    batch.enableBlending();
	    // Rotation accumulates on the sprite, 10 degrees per second; a dt of 0.016 adds 0.16
	    // degrees.
	    planetaSprite.rotate(10f*dt);
      	
	    planetaSprite.draw(batch);

	    moon.update(dt);
	    moon.draw(batch);
	    
	    
	    
	    if (FPSON) {
	    	
	    	
	    	batch.setProjectionMatrix(hudCam.combined);
	  
	    	// Drawn at the horizontal screen centre, 20 pixels above the bottom, in HUD pixels.
	    	font.draw(batch, Integer.toString(Gdx.graphics.getFramesPerSecond())+" FPS",WIDTH/2,20);
	    
	    }
	    
	    TimeLogger.timeLog("nacrtajMeniMapu2");  

	}
	
	@Override
	public void resize(int width,int height) {
		
		  // Only logs; the cameras keep the size set in create().
		  System.out.println("RESIZE CALLED !"+width+","+height);	
	}
	
	@Override
	public void pause() {
		
	}
	
	@Override
	public void resume() {
		
	}
	
	@Override
	public void dispose() {
		// Releases everything create() built plus the shared sound and texture stores.
		batch.dispose();
		gen.dispose();
		Jukebox.disposeAll();
		GraphBox.disposeAllTextures();
		font.dispose();
		fontShield.dispose();
		fontScore.dispose();
		fontInfo.dispose();
		fontNextScore.dispose();
	}

	/**
	 * Moves the world camera to where the planet and moon sit; update() is needed so combined and
	 * unproject see the move.
	 */
	public static void centerOCAM() {
		ocam.position.set((WorldWIDTH)/2,(WorldHEIGHT)/2, 0);
		ocam.update();	 
	}
	
	/**
	 * Needs create() to have run, since it reads WorldWIDTH, WIDTH and mobProportion, and needs
	 * the named textures already loaded in GraphBox.
	 */
	public static void loadAssetsAfter() {
		// loading planet	    
		planetaSprite = new Sprite(GraphBox.getTexture("planet512"));
		// A new Sprite's origin is its centre, so scaling here leaves setCenter in nacrtajMeniMapu
		// placing the enlarged planet at the world centre.
		planetaSprite.setScale(GameKamikaze.mobProportion*2f);
		
		radarSprite = new Sprite(GraphBox.getTexture("radarTXT220"));
		joystick = new Sprite(GraphBox.getTexture("joystick200"));
		// Sized to texture size times mobProportion times joystickSize; the setCenter with half
		// that size leaves its lower-left corner at 0,0.
		joystick.setBounds(0,0,joystick.getWidth()*mobProportion*joystickSize,joystick.getHeight()*mobProportion*joystickSize);
		joystick.setCenter(joystick.getWidth()/2,joystick.getHeight()/2);
		
		moon = new Moon((WorldWIDTH)/2,(WorldHEIGHT)/2,900f*mobProportion,0);
		starField = new StarField(150l,2);
		
		gameButtons=new HashMap<String,MyButton>();
		// Stored under the same key it is given, which callers use to look it up.
		gameButtons.put("shootButton", new MyButton(GameKamikaze.WIDTH,0,"shootButton"));
		
	
		
		
	}

	
}
