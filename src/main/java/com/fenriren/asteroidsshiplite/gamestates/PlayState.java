/*
 * Runs the main gameplay screen. init builds the player, an AI-driven friendly ship, the first
 * asteroid wave, the music and the HUD sprites; update advances one frame; draw renders the world,
 * the radar and the HUD. After an intro banner, update moves the camera, reads input, updates
 * every entity list, spawns intruders, the saucer and new waves, and then calls checkCollisions,
 * which changes those same lists, scores and shields. State shared across methods includes the
 * static player, the reused intruderPlayer field that handleInputIntruderPlayer and IntruderRemove
 * act on, and the camera zoom driven by zoomInCamera. On game over the score is saved through
 * PreferencesWork, then either reported to the running tournament or followed by a switch to the
 * GAMEOVER state.
 */
package com.fenriren.asteroidsshiplite.gamestates;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter.ScaledNumericValue;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.game.entities.Asteroid;
import com.fenriren.asteroidsshiplite.game.entities.Bullet;
import com.fenriren.asteroidsshiplite.game.entities.FlyingSaucer;
import com.fenriren.asteroidsshiplite.game.entities.FriendlyPlayer;
import com.fenriren.asteroidsshiplite.game.entities.IntruderBullet;
import com.fenriren.asteroidsshiplite.game.entities.IntruderPlayer;
import com.fenriren.asteroidsshiplite.game.entities.Player;
import com.fenriren.asteroidsshiplite.game.entities.SpaceObject;
import com.fenriren.asteroidsshiplite.game.entities.TronBullet;
import com.fenriren.asteroidsshiplite.game.managers.EffectBox;
import com.fenriren.asteroidsshiplite.game.managers.GameKeys;
import com.fenriren.asteroidsshiplite.game.managers.GameStateManager;
import com.fenriren.asteroidsshiplite.game.managers.GraphBox;
import com.fenriren.asteroidsshiplite.game.managers.Jukebox;
import com.fenriren.asteroidsshiplite.game.managers.PreferencesWork;
import com.fenriren.asteroidsshiplite.mytools.TimeLogger;
import com.fenriren.asteroidsshiplite.mytools.VJTools;
import com.pelverix.android.NextpeerTournamentPlayer;
import com.pelverix.android.NextpeerTournamentPlayerResult;
import com.pelverix.libgdx.NextpeerPlugin;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The inherited gameStateManager is the only route out of this state, used by the game-over and
 * escape branches of update.
 */
public class PlayState extends GameState {

	/**
	 * Chase modes passed to the IntruderPlayer constructor and to friendlyPlayer.setChaseRadians;
	 * rndChase holds one of them as a float.
	 */
	public static final int chasePlayer = 0;
	public static final int chaseFriendlyPlayer = 1;
	public static final int chaseIntruderPLayer = 2;
	public static final int chaseSaucer = 3;
	public static final int chaseAsteroids = 4;
	public static final int chaseFREE = 5;
	public static final int chaseMoon = 6;
	
	/**
	 * Scratch string reused by draw for the wave label and the tournament rows.
	 */
	private String tempString;
	/**
	 * Chase mode for the friendly ship, chosen again each frame from whichever target update finds
	 * first.
	 */
	float rndChase;
	
	// player
	private static Player player;
	/**
	 * X-scale high max of the "avionvatra" effect after init shrinks it to 0.1; checkCollisions
	 * multiplies it by 1.05 on each shield loss. originalVatraScale keeps the value read before
	 * shrinking.
	 */
	private float  beginningVatraScale;
	private float  originalVatraScale;
	// intruderPlayer
	private IntruderPlayer intruderPlayer;

	// FriendlyPlayer
	private FriendlyPlayer friendlyPlayer;

	// FlyingSaucer
	private FlyingSaucer flyingSaucer;
	/**
	 * Seconds counted while no saucer exists, checked against fsTime (300). Boss waves set it to
	 * 500, which already passes the threshold, so the saucer appears in the same update call.
	 */
	private float fsTimer;
	private float fsTime;

	/**
	 * Active intruders. Timed reinforcements are added only while the list holds fewer than 5,
	 * three at a time, so it can reach 7.
	 */
	private ArrayList<IntruderPlayer> intruders;

	// bullets
	private ArrayList<Bullet> bullets;
	/**
	 * Not a separate collection: during the bullet-update loop it points at the current intruder's
	 * own bullet list.
	 */
	private ArrayList<IntruderBullet> intruderBullets;

	// friendly bullets
	private ArrayList<Bullet> friendlyBullets;

	// saucer bullets
	private ArrayList<IntruderBullet> saucerBullets;

	// asteroids
	private ArrayList<Asteroid> asteroids;
	
	// fonts
	private BitmapFont fontShield;
	/**
	 * Shared font objects owned by GameKamikaze; colours set here change them for every user.
	 */
	private BitmapFont fontScore;
	private BitmapFont fontInfo;
	private BitmapFont fontNextScore;

	
	// Sprites
	private Sprite goldSprite;
	/**
	 * HUD icons scaled to a tenth of their texture; draw repeats them once per collected pickup
	 * and per extra life.
	 */
	private Sprite livesSprite;

	// level
	private int level;
	/**
	 * Intruder count used by spawnIntruders; spawnAsteroids declares a local of the same name and
	 * leaves this field alone.
	 */
	private int numToSpawn;
	/**
	 * Scratch int, used for the capped intruder strength in update and as the rank counter for
	 * tournament rows in draw.
	 */
	private int tempInt;

	/**
	 * Score last sent to the tournament; a report is sent only when the current score is higher.
	 */
	private long lastScore = 0;
	/**
	 * Number of pickup asteroids (extraShape 0) the player has touched; it feeds shoot, the
	 * energy-shield time, the bullet delay, the gold bars and the saved statistics.
	 */
	private int sumStarAsteroids;
	/**
	 * Shield value at which the flame effect was last grown; normalizeVatra resets it to the
	 * maximum so growth starts over.
	 */
	private long tempPreviosShield;
	/**
	 * Set by key 5 in handleInput; once true, update runs only the exit branch.
	 */
	private boolean escape;

	// Music
	private String musicCurrentPlayingIs;

	/**
	 * Seconds since the last batch of reinforcements; once it passes addIntruderTime (35), update
	 * adds three intruders.
	 */
	private float addIntruderTimer;
	private float addIntruderTime;

	// Camera
	private float cameraZoom;
	/**
	 * Sign applied to each zoom step in zoomInCamera: 1 shrinks cameraZoom and -1 grows it.
	 */
	private int pravac = 1;

	// Font
	private BitmapFont credits;
	/**
	 * Makes the game-over voice start only once, although the game-over block runs every frame
	 * until input arrives.
	 */
	private boolean notPlayedGameOver = true;
	/**
	 * Scratch text measurements for centring, recomputed each draw.
	 */
	private float widthFont;
	private float heightFont;
	private String infoTextLine0;
	private String infoTextLine1;
	private String infoTextLine2;
	/**
	 * Seconds since the current wave began, reset to 0 on level up; while it stays under infoTimer
	 * (6.5), update changes nothing but timers and draw shows the banner.
	 */
	private float infoTime;
	private float infoTimer;
	/**
	 * Lets the boss-wave voice play once per wave; it is set back to true when a non-boss wave
	 * starts.
	 */
	private boolean alienDidntSpoke = true;
	/**
	 * Becomes true once spawnIntruders has run for the current wave, so dead intruders are not
	 * spawned again; a level up clears it.
	 */
	private boolean vecIscrtavaoIntrudere;
	/**
	 * Grid cursor that spawnIntruders moves across the world to place each new intruder.
	 */
	private float spawnOffsetX = 0;
	private float spawnOffsetY = 0;
	// interval for reporting the score to Nextpeer
	private float timeForNextPeer = 4f;
	/**
	 * Seconds since the last score report check; compared with timeForNextPeer at the end of
	 * checkCollisions.
	 */
	private float timerForNextPeer = 0f;


	/**
	 * All setup happens in init, not in the constructor.
	 */
	public PlayState(GameStateManager gsm) {
		super(gsm);
	}

	/**
	 * Builds a fresh game at level 1. The order of steps matters: spawnAsteroids reads the
	 * player's position and size, so the player and the lists must exist first. Level 1 gives 1
	 * asteroid, since level * 3 - 2 = 1.
	 */
	@Override
	public void init() {
		System.out.println("Play INIT");
		credits = new BitmapFont();
		credits.setColor(Color.YELLOW);

		fontShield = GameKamikaze.fontShield;
		fontScore = GameKamikaze.fontScore;
		fontInfo = GameKamikaze.fontInfo;
		fontNextScore = GameKamikaze.fontNextScore;  
		fontInfo.setColor(Color.RED);

		level = 1;

		bullets = new ArrayList<Bullet>();
		friendlyBullets = new ArrayList<Bullet>();
		// A failure while creating the ships is printed instead of thrown.
		try {
			player = new Player(bullets, level);
			friendlyPlayer = new FriendlyPlayer(friendlyBullets, level, player);

			intruders = new ArrayList<IntruderPlayer>();
			asteroids = new ArrayList<Asteroid>();
		} catch (Exception e) {

			System.out.println(e.toString());
			e.printStackTrace();
		}

		sumStarAsteroids = 0;

		spawnAsteroids();
		vecIscrtavaoIntrudere = false;

		fsTimer = 0;
		// A saucer is only considered after 300 seconds without one, and the spawn code creates it
		// only on boss levels.
		fsTime = 300;

		saucerBullets = new ArrayList<IntruderBullet>();

		escape = false;

		Jukebox.stopAll();

		Jukebox.playMusic("zarathustra", 0.3f);
		Jukebox.loopMusic("zarathustra", true);
		musicCurrentPlayingIs = "zarathustra";
		Jukebox.play("danger1");

		// No target has been chosen yet, so the friendly ship starts in free mode.
		rndChase = chaseFREE;

		cameraZoom = 1F;

		infoTime = 0f;  
		// The intro banner lasts 6.5 seconds; update keeps all entities frozen for that time.
		infoTimer = 6.5f;
		infoTextLine0 = "G E T   R E A D Y";
		infoTextLine1 = "Clear asteroids field"; 
		infoTextLine2 = "W A V E ";

		goldSprite = new Sprite(GraphBox.getTexture("goldbar"));
		// Width and height are set to a tenth of the texture size; draw uses the scaled height to
		// stack the HUD rows.
		goldSprite.setBounds(0, 0, goldSprite.getWidth() * .1f, goldSprite.getHeight() * .1f);
		goldSprite.setScale(1f);

		livesSprite = new Sprite(GraphBox.getTexture("playerTXT"));
		livesSprite.setBounds(0, 0, livesSprite.getWidth() * .1f, livesSprite.getHeight() * .1f);
		livesSprite.setScale(1f);

		// The high max is read before ScaleParticle shrinks the effect, so originalVatraScale
		// keeps the unscaled value; reading it afterwards would give the shrunken one.
		ParticleEffect peTemp = EffectBox.getParticleEffect("avionvatra");
		ParticleEmitter emitterTemp = peTemp.getEmitters().get(0);
		ScaledNumericValue snTemp = emitterTemp.getXScale();
		originalVatraScale = snTemp.getHighMax();

		EffectBox.ScaleParticle(EffectBox.getParticleEffect("avionvatra"), 0.1f);
		peTemp = EffectBox.getParticleEffect("avionvatra");
		emitterTemp = peTemp.getEmitters().get(0);
		snTemp = emitterTemp.getXScale();
		beginningVatraScale = snTemp.getHighMax();
		// Starting from the maximum means the first shield loss below it grows the flame in
		// checkCollisions.
		tempPreviosShield = player.getMaxShield();

		Jukebox.playMusicAna("followjoe",1f);
		
		// The platform request handler is called only when one has been set.
		if(GameKamikaze.myRequestHandler != null) {
	        GameKamikaze.myRequestHandler.showAdsAdMobBanner(4);
	        GameKamikaze.myRequestHandler.onPausePauzirajServise(5);
	        GameKamikaze.myRequestHandler.hideButton();
	        GameKamikaze.myRequestHandler.setTrackerScreenName("com.fenriren.asteroidsshiplite.gamestates.PlayState");
		}
        
        // Reinforcements arrive every 35 seconds after the intro, counted from here.
        addIntruderTimer = 0f;
        addIntruderTime = 35f;
        
        // The on-screen shoot button is switched on for play; the game-over exit switches it off
        // again.
        GameKamikaze.gameButtons.get("shootButton").setON(true);
        
        // The camera starts on the player at normal zoom.
        GameKamikaze.ocam.position.set(player.getX(), player.getY(), 0);
        GameKamikaze.ocam.zoom = 1;
		GameKamikaze.ocam.update();
        
	}

	/**
	 * Advances one frame. During the intro only the timers move. After it, dead or out-of-lives
	 * players lead to the game-over block, escape leads to the exit block, and otherwise every
	 * entity is updated and collisions are checked last, so hits use this frame's positions.
	 */
	@Override
	public void update(float dt) {
		
		TimeLogger.timeLog("update1");

		// Zoom is reset to 1 every frame; zoomInCamera and the game-over code can override it
		// later in the same call.
		GameKamikaze.ocam.zoom = 1;
		GameKamikaze.ocam.update();

		// Stored globally so draw can rotate the planet and update the moon with the same time
		// step.
		GameKamikaze.deltaTime = dt;

		// Advances the shared speech timer, whichever branch runs below.
		Jukebox.rossSpeakTime = Jukebox.rossSpeakTime + GameKamikaze.deltaTime;
		infoTime += dt;
		
		timerForNextPeer+=dt;

		// Intro period: nothing moves and no input is read.
		if (infoTime < infoTimer) {

		} else {
			
	        addIntruderTimer += dt;
	        // Reinforcement strength is random from 1 to level and capped at 6; for example, at
	        // level 9 a roll of 8 becomes 6. If the list already holds 5 or more, the timer is not
	        // reset, so the check runs again every frame until room frees up.
	        if(addIntruderTimer>addIntruderTime) {
	        	tempInt = MathUtils.random(1, level);
				if(tempInt>6) {
					tempInt = 6;
				}
				if(intruders.size()<5) {
		        	intruders.add(new IntruderPlayer(0f,MathUtils.random(GameKamikaze.WorldWIDTH),new ArrayList<>(),
							player, friendlyPlayer, tempInt,chasePlayer,null ));
		        	intruders.add(new IntruderPlayer(0f,MathUtils.random(GameKamikaze.WorldWIDTH),new ArrayList<>(),
							player, friendlyPlayer, tempInt,chaseFriendlyPlayer,null ));
		        	intruders.add(new IntruderPlayer(0f,MathUtils.random(GameKamikaze.WorldWIDTH),new ArrayList<>(),
							player, friendlyPlayer, tempInt,chasePlayer,null ));
		        	addIntruderTimer = 0f;
					Jukebox.play("danger0");
				}
	        }
			
	        // While key 7 is held, the camera follows the friendly ship at double zoom; otherwise
	        // it follows the player at zoom 1.
	        if (GameKeys.isDown(7)) {
	        	GameKamikaze.ocam.position.set(friendlyPlayer.getX(), friendlyPlayer.getY(), 0);
	        	GameKamikaze.ocam.zoom = 2;
				GameKamikaze.ocam.update();
			} else {
				GameKamikaze.ocam.position.set(player.getX(), player.getY(), 0);
	        	GameKamikaze.ocam.zoom = 1;
				GameKamikaze.ocam.update();
			}
			
			// update KAMIKAZE stuff
			handleInput();
			

			// Target priority for the friendly ship: the first intruder, then the saucer, then the
			// first asteroid. With none of these, rndChase becomes chaseFREE and setChaseRadians
			// is not called.
			SpaceObject so = null;
			if (intruders.size()>0) {
				so = intruders.get(0);
				rndChase = chaseIntruderPLayer;
			} else if (flyingSaucer!=null) {
				so = flyingSaucer;
				rndChase = chaseSaucer;
			} else if (asteroids.size()>0) {
				so = asteroids.get(0);
				rndChase = chaseAsteroids;
			} else {
				rndChase = chaseFREE;
			}
			if (so!=null) {
				friendlyPlayer.setChaseRadians(so,rndChase,dt);
			}
			
			// friendlyPlayer.update also runs again in the normal-play branch, so in that branch
			// it is called twice per frame.
			player.update(dt);
			friendlyPlayer.update(dt);
						
			// While hit but not yet dead, each frame zooms by 0.02 until zoomInCamera marks the
			// player dead.
			if (player.isHit() && !player.isDead()) {
				zoomInCamera(0.02f);
			}

			// A dead player is reset and loses a life. Once lives run out, setDead(true) keeps
			// this branch running every frame, which repeats the game-over block until input
			// arrives.
			if (player.isDead()) {
				
				player.reset();
				player.loseLife();

				// GAME OVER
				if (player.isLifeOver()) {

					player.setDead(true);
					// The very small step makes the game-over zoom crawl, and the camera moves to
					// the friendly ship.
					zoomInCamera(0.001f);
					
					GameKamikaze.ocam.position.set(friendlyPlayer.getX(), friendlyPlayer.getY(), 0);
					GameKamikaze.ocam.update();
					
					if (notPlayedGameOver) {
						Jukebox.playMusicAna("gamenotover");
						notPlayedGameOver = false;
					}

					// Key 4, 7 or 5, or any touch, leaves the game-over screen.
					if (GameKeys.isPressed(4) || GameKeys.isPressed(7) || GameKeys.isPressed(5)
							|| Gdx.input.isTouched()) {
						
						// STATISTICS

						Jukebox.stopAll();

						// osnovni score
						try {
							// Saves the tentative score and the pickup total; a failure is printed
							// and the exit goes ahead.
							PreferencesWork.gameData.setTentativeScore(player.getScore());
							PreferencesWork.gameData.sumMeduza(sumStarAsteroids);
							PreferencesWork.save();
						} catch (Exception e) {
							System.out.println(e.toString());
						}

						
						GameKamikaze.ocam.zoom = 1f;
						GameKamikaze.ocam.update();
				        GameKamikaze.gameButtons.get("shootButton").setON(false);
				        
						if(GameKamikaze.myRequestHandler != null) {
					        GameKamikaze.myRequestHandler.showAdsAdMobBanner(3);
						}

						// In a tournament the final score is reported and no state change follows
						// here; otherwise the game switches to GAMEOVER.
						if (NextpeerPlugin.isCurrentlyInTournament()) {
							
							NextpeerPlugin.reportControlledTournamentOverWithScore((int) player.getScore());
							
							if(GameKamikaze.myRequestHandler != null) {
								GameKamikaze.myRequestHandler.setTrackerScreenName("com.fenriren.asteroidsshiplite.gamestates.PlayState.OdigraoTurnir");
							}
							
							
						} else {
							gameStateManager.setState(GameStateManager.GAMEOVER);
						}
						

					}

				}

			} else {
				
				// Normal play: AI input first, then the wave logic, entity updates, spawning and
				// collisions.
				if (!escape) {

					// update FriendlyPlayer input
					handleInputFriendlyPlayer();

					// update IntruderPlayers input

					for (int i = 0; i < intruders.size(); i++) {
						intruderPlayer = intruders.get(i);

						handleInputIntruderPlayer();

					}
					
					// After 4 seconds of a boss wave (levels 3, 6, ... 39), the warning voice
					// plays once.
					if (infoTime > 4) {
						if (alienDidntSpoke) {
							if (level == 3 || level == 6 || level == 9 || level == 12 || level == 15 || level == 18 || level == 21 || level == 24 || level == 27 || level == 30 || level == 33 || level == 36 || level == 39) {
								alienDidntSpoke = false;
								Jukebox.playMusicAna("cannotwin", 1);	
							}
						}
					}
										
					// A wave ends when no asteroids, intruders or saucer remain. Reaching level 4
					// also tells the request handler the mission is complete; any exception from
					// those calls is ignored.
					if (asteroids.size() == 0 && intruders.size()==0 && flyingSaucer == null) {
						level++;
						if (level == 4) {
							
							try {
								if(GameKamikaze.myRequestHandler != null) {
									GameKamikaze.myRequestHandler.setTrackerScreenName("com.fenriren.asteroidsshiplite.gamestates.PlayState.missionCompleted");
									GameKamikaze.myRequestHandler.missionCompleted();
									GameKamikaze.myRequestHandler.hideButton();
								}		
							} catch (Exception e) {
								
							}
						}
						infoTime = 0f;
						Jukebox.play("levelup");
						// Boss levels spawn no asteroids. Setting fsTimer to 500 lets the saucer
						// block further down in this same call create the boss, which stops the
						// cleared-wave check from firing again next frame.
						if (level == 3 || level == 6 || level == 9 || level == 12 || level == 15 || level == 18 || level == 21 || level == 24 || level == 27 || level == 30 || level == 33 || level == 36 || level == 39) {
							fsTimer = 500;
							Jukebox.stopAll();
							Jukebox.stopMusic("dunav");
							Jukebox.playRandomSDanger();
							Jukebox.playMusic("astralufo", 0.3f);
							musicCurrentPlayingIs = "astralufo";
							Jukebox.loopMusic("astralufo", true);
							Jukebox.play("meduza");
							
							Jukebox.playMusicAna("destroybattlecruiser",1);
						} else if (level == 2 || level == 5 || level == 8 || level == 11 || level == 14 || level == 17 || level == 20 || level == 23 || level == 26 || level == 29 || level == 32 || level == 35 || level == 38) {
							Jukebox.stopAll();
							Jukebox.stopMusic("zarathustra");
							if (level == 2) {
								
								Jukebox.playMusicAna("clearasteroids",1);
							} else {
								Jukebox.playMusicAna("protectmoon",1);
							}
							
							Jukebox.playRandomSDangerPast();
							Jukebox.playMusic("dunav", 0.2f);
							Jukebox.loopMusic("dunav", true);
							musicCurrentPlayingIs = "dunav";
							infoTextLine1 = "Protect the MOON !!!!"; 
							intruders.clear();
							spawnAsteroids();
							alienDidntSpoke = true;
						} else {
							Jukebox.stopAll();
							Jukebox.stopMusic("astralufo");
							Jukebox.playRandomSDangerPast();
							Jukebox.playMusic("zarathustra", 0.4f);
							Jukebox.loopMusic("zarathustra", true);
							musicCurrentPlayingIs = "zarathustra";
							Jukebox.play("dangerpast2");
							Jukebox.playMusicAna("clearasteroids", 1);
							intruders.clear();
							spawnAsteroids();
							alienDidntSpoke = true;
						}
						// Lets spawnIntruders run once for the new wave.
						vecIscrtavaoIntrudere = false;
					}
					
					// Once this wave's intruders have been spawned and all are gone, and only
					// pickup asteroids (type 0) remain, those are removed so the cleared-wave
					// check can pass.
					boolean otherAsteroidsLeft = false;
					if (intruders.size()==0) {
						if (vecIscrtavaoIntrudere) {
							for (int i = 0; i < asteroids.size(); i++) {
								if (asteroids.get(i).getType() != 0) {
									otherAsteroidsLeft = true;
								}
							}
							if(!otherAsteroidsLeft) {
								for (int i = 0; i < asteroids.size(); i++) {
									if (asteroids.get(i).getType() == 0) {
										asteroids.remove(asteroids.get(i));
									}
								}
							}	
						}
					}

					// update FriendlyPlayer
					friendlyPlayer.update(dt);

					// A dead friendly ship is reset and loses a life on the same frame.
					if (friendlyPlayer.isDead()) {
						friendlyPlayer.reset();
						friendlyPlayer.loseLife();
					}

					// update bullets
					for (int i = 0; i < bullets.size(); i++) {
						// After a removal, i is stepped back so the element that moved into slot i
						// is not skipped; the other list loops below do the same.
						bullets.get(i).update(dt);
						if (bullets.get(i).shouldRemove()) {
							bullets.remove(i);
							i--;
						}
					}

					// update friendlyBullets FriendlyPlayer
					for (int i = 0; i < friendlyBullets.size(); i++) {
						friendlyBullets.get(i).update(dt);
						if (friendlyBullets.get(i).shouldRemove()) {
							friendlyBullets.remove(i);
							i--;
						}
					}

					// update intruderBullets IntruderPlayer

					for (int v = 0; v < intruders.size(); v++) {
						// Each intruder owns its bullet list, so the lists are updated one
						// intruder at a time.
						intruderPlayer = intruders.get(v);

						intruderBullets = intruderPlayer.getBullets();

						for (int i = 0; i < intruderBullets.size(); i++) {
							intruderBullets.get(i).update(dt);
							if (intruderBullets.get(i).shouldRemove()) {
								intruderBullets.remove(i);
								i--;
							}
						}
						
						
						
					}

					// update FlyingSaucer
					int type, direction;
					// Once the timer passes fsTime, type and direction are each 0 or 1 at even
					// odds, but a saucer is created only on boss levels; on other levels the timer
					// simply restarts from 0. Its shield is level * 100, for example 600 at level
					// 6.
					if (flyingSaucer == null) {

						fsTimer += dt;
						if (fsTimer >= fsTime) {
							fsTimer = 0;
							if (MathUtils.random() < 0.5)
								type = 1;
							else
								type = 0;
							if (MathUtils.random() < 0.5)
								direction = 1;
							else
								direction = 0;

							// SPECIAL APPEARS IN KRAL BOSSevima

							if (level == 3 || level == 6 || level == 9 || level == 12 || level == 15 || level == 18 || level == 21 || level == 24 || level == 27 || level == 30 || level == 33 || level == 36 || level == 39) {
								flyingSaucer = new FlyingSaucer(type, direction, player, saucerBullets, level);
								flyingSaucer.setShield(level * 100);
								flyingSaucer.setMaxShield(flyingSaucer.getShield());
							}

						}

					} else {
						// The saucer gets the intruder list for its update and is dropped once it
						// reports it should be removed.
						flyingSaucer.update(dt, intruders);
						if (flyingSaucer.shouldRemove()) {
							flyingSaucer = null;
						}
					}

					// update saucer bullets
					for (int i = 0; i < saucerBullets.size(); i++) {
						saucerBullets.get(i).update(dt);
						if (saucerBullets.get(i).shouldRemove()) {
							saucerBullets.remove(i);
							i--;
						}
					}

					// update asteroids
					for (int i = 0; i < asteroids.size(); i++) {
						asteroids.get(i).update(dt);
						if (asteroids.get(i).shouldRemove()) {
							asteroids.remove(i);
							i--;
						}
					}

					// Particle effects are advanced here, so they also freeze during the intro and
					// the game-over block.
					EffectBox.updateAll(dt);

					// Intruders are spawned once per wave, and only when asteroids exist and no
					// intruders do; boss waves start with no asteroids and get none from here.
					if (level > 0) {
						if (!vecIscrtavaoIntrudere) {
							if (asteroids.size() > 0)
								if (intruders.size() == 0)
									if (!vecIscrtavaoIntrudere) {
										vecIscrtavaoIntrudere = true;
										spawnIntruders();
									}
						}
					}

					for (int i = 0; i < intruders.size(); i++) {
						intruderPlayer = intruders.get(i);
						intruderPlayer.update(dt);

						// When level * 50 is below the intruder's top speed, its acceleration is
						// set to level * 100 / 4 + 200; at level 3 that is 75 + 200 = 275.
						if (level * 50 < intruderPlayer.getMaxSpeed()) {
							intruderPlayer.setAcceleration(level * 100 / 4 + 200);
						}

						// A dead intruder loses a life and respawns. Once its lives are gone it is
						// removed, and i is stepped back so the next one is not skipped.
						if (intruderPlayer.isDead()) {
							intruderPlayer.loseLife();
							intruderPlayer.reset();
						}

						if (intruderPlayer.isLifeOver()) {
							intruders.remove(intruderPlayer);
							i--;
		
						}

					}

					// check collision
					checkCollisions(dt);

					TimeLogger.timeLog("update2");
					
				} else { // ESCAPE
					
					// Escape branch: audio stops and the tentative score is stored every frame.
					// The negative step makes zoomInCamera increase the zoom by 0.001 per frame
					// while pravac is 1, and key 7 leaves to GAMEOVER.
					Jukebox.stopAll();
					
					try {
						PreferencesWork.gameData.setTentativeScore(player.getScore());
					} catch (Exception e) {
						System.out.println(e.toString());
					}
					
					zoomInCamera(-0.001f);
					if (GameKeys.isPressed(7)) {
						

						GameKamikaze.ocam.zoom = 1f;
						GameKamikaze.ocam.update();
						
						gameStateManager.setState(GameStateManager.GAMEOVER);

					}
					
					

				}
				

			}
		}

	}

	/**
	 * Removes the current intruder and nulls the field. checkCollisions tests for null after each
	 * block to learn that the intruder it was checking is gone.
	 */
	private void IntruderRemove() {
		intruders.remove(intruderPlayer);
		intruderPlayer = null;

	}

	/**
	 * Moves the camera zoom by zum per call, in the direction set by pravac. Once the zoom passes
	 * 1, except after Escape, whose negative step zooms out past 1, the player is marked dead,
	 * the hit flag is cleared and the zoom returns to 1. For
	 * example, on a hit with zum 0.02 starting from 1, the zoom falls for about 50 frames until it
	 * drops below 0, then rises for about 50 frames until it passes 1, which ends the hit.
	 */
	private void zoomInCamera(float zum) {

		if (cameraZoom < 0 && !player.isLifeOver()) {
			pravac = -1;
		}
		// With no lives left, the zoom must drop below -3 before the direction flips, so the
		// game-over zoom sweeps further than a hit does.
		if (cameraZoom < -3 && player.isLifeOver()) {
			pravac = -1;
		}
		if (cameraZoom > 1 && !escape) {
			player.setDead(true);
			player.setHit(false);
			pravac = 1;
			cameraZoom = 1f;
		}

		// With pravac 1 and a positive step the zoom shrinks; pravac -1 makes it grow back toward
		// the reset above 1.
		cameraZoom = cameraZoom - pravac * zum;

		GameKamikaze.ocam.zoom = cameraZoom;
		GameKamikaze.ocam.update();

	}

	/**
	 * True only when the player is not hit, not dead and has lives left; every player collision
	 * block is guarded by it.
	 */
	private boolean playerState() {
		return (!player.isHit() && !player.isDead() && !player.isLifeOver());
	}

	/**
	 * Same guard for the friendly ship, used by all of its collision blocks.
	 */
	private boolean friendlyPlayerState() {
		return (!friendlyPlayer.isHit() && !friendlyPlayer.isDead() && !friendlyPlayer.isLifeOver());
	}

	// collision
	private void checkCollisions(float dt) {
		
		// Resolves all contacts for one frame in a fixed order: flame effect, asteroid pairs,
		// ships against asteroids, bullets against asteroids, intruders, the saucer, and finally
		// the tournament score report. Many loops remove an item, step the index back and break,
		// so each bullet or contact is handled at most once per frame.
		TimeLogger.timeLog("checkCollisions1");
		
		// Each time the shield falls below the last recorded value, the flame effect is scaled by
		// 1.04 and the new value recorded. For example, with a maximum of 10, the flame grows once
		// at 9 and again at 8. startVatra runs every frame while the shield is below the maximum.
		if (player.getShield() < player.getMaxShield()) {

			if (tempPreviosShield > player.getShield()) {
				EffectBox.ScaleParticle(EffectBox.getParticleEffect("avionvatra"), (float) 1.04);

				beginningVatraScale *= (float) 1.05;
				tempPreviosShield = player.getShield();
			}
			player.startVatra();
		}

		// checking Asteroid Asteroid collision
		for (int i = 0; i < asteroids.size(); i++) {

			// Starting j at i and skipping i == j checks each unordered pair once. On overlap, a
			// keeps its velocity but reverses its spin, while a2 reverses both velocity and spin.
			for (int j = i; j < asteroids.size(); j++) {

				if (i != j) {
					Asteroid a = asteroids.get(i);
					Asteroid a2 = asteroids.get(j);
					if (a.intersect(a2)) {
						a.setDx(a.getDx());
						a.setDy(a.getDy());
						a.setRotationSpeed(-a.getRotationSpeed());
						a2.setDx(-a2.getDx());
						a2.setDy(-a2.getDy());
						a2.setRotationSpeed(-a2.getRotationSpeed());
					}
				}

			}

		}

		// checking player - asteroid collision

		if (playerState()) {

			// player - asteroid

			for (int i = 0; i < asteroids.size(); i++) {

				Asteroid a = asteroids.get(i);

				// Asteroids with extraShape 0 are pickups. With sumStarAsteroids at 6, the energy
				// shield time is 6 / 4 = 1 (integer division) plus 2, giving 3. The bullet delay
				// drops by (6 + 1) / 20 = 0, so it first changes when the count reaches 19. The
				// score gain is ten times the asteroid's score, and break allows one pickup per
				// frame.
				if (a.intersect(player)) {
					if (a.getExtraShape() == 0) {
						sumStarAsteroids++;

						player.setEnergyShieldTime(Math.round(sumStarAsteroids / 4) + 2);
						player.setNextBulletTime(player.getNextBulletTime() - (sumStarAsteroids + 1) / 20);
						player.incrementScore(a.getScore() * 10);
						Jukebox.play("pojeo", 0.4f);
						
						asteroids.remove(a);
						i--;
						break;
						
					} else {
						// Solid asteroids take one shield point per frame of contact. The
						// low-shield voice plays when the shield equals round(max / 3), for
						// example exactly 10 with a maximum of 30.
						createParticles(player.getX(), player.getY());
						player.setShield(player.getShield() - 1);

						if (player.getShield() == Math.round(player.getMaxShield()/3)) {
							Jukebox.playMusicAna("shieldlow",1);
						}
						
						Jukebox.play("explode",0.1f);
						// At zero or below, the hit starts the zoom animation, the flame is reset,
						// and the asteroid is removed and then split at its old position; the
						// extra voice plays only when the shield went below zero.
						if (player.getShield() <= 0) {
							player.hit();
							normalizeVatra();
							asteroids.remove(a);
							i--;
							splitAsteroids(a);
							
							if (player.getShield() < 0) {
								Jukebox.playMusicAna("nononoComander",1);
							}
							
						}

						// Only one asteroid contact is handled per frame.
						break;
					}
				}
			}

		}

		// friendlyPlayer - asteroid
		if (friendlyPlayerState()) {

			for (int i = 0; i < asteroids.size(); i++) {
				Asteroid a = asteroids.get(i);
				// A cheap proximity test runs before the two-way shape test. The friendly ship
				// scores pickups but does not add to sumStarAsteroids.
				if (VJTools.checkIfCloseToObject(friendlyPlayer, a)) {
					if (a.intersect(friendlyPlayer) || friendlyPlayer.intersect(a)) {
						if (a.getExtraShape() == 0) {
							friendlyPlayer.incrementScore(a.getScore() * 10);
							asteroids.remove(a);
							i--;
							break;
						} else {
							createParticles(friendlyPlayer.getX(), friendlyPlayer.getY());
							friendlyPlayer.setShield(friendlyPlayer.getShield() - 1);
							// The friendly ship is hit once its shield drops below 1, which
							// removes and splits the asteroid.
							if (friendlyPlayer.getShield() < 1) {
								createParticles(friendlyPlayer.getX(), friendlyPlayer.getY(), 20);
								friendlyPlayer.hit();
								Jukebox.play("danger4",0.1f);
								asteroids.remove(a);
								i--;
								splitAsteroids(a);
							}
							break;
						}
					}
				}
			}

		}

		// player - regular Asteroid

		if (playerState()) {

			// Player bullets ignore pickups. Each hit takes one point from the asteroid's shield
			// and adds its score; destroying it adds twice its score more. The bullet is removed
			// and break stops checking it against other asteroids.
			for (int i = 0; i < bullets.size(); i++) {
				Bullet b = bullets.get(i);
				for (int j = 0; j < asteroids.size(); j++) {
					Asteroid a = asteroids.get(j);
					if (a.getExtraShape() != 0) {
						if (a.containsCollison(b.getX(), b.getY())) {

							a.setShield(a.getShield() - 1);
							if (a.getShield() < 1) {
								player.incrementScore(a.getScore() * 2);
								Jukebox.play("explode", 0.5f);
								// j is stepped back after removal, and splitAsteroids still reads
								// the removed asteroid's type and position.
								asteroids.remove(a);
								j--;
								splitAsteroids(a);
								EffectBox.start("crystal", a.getX(), a.getY());
							}
							player.incrementScore(a.getScore());

							Jukebox.play("explode", 0.2f);

							EffectBox.start("asteroid", b.getX(), b.getY());
							bullets.remove(b);
							i--;
							break;
						}
					}
				}

			}
		}

		// TRON BULLETS

		if (playerState()) {

			
			// Tron bullets follow the same rules as ordinary player bullets, using the player's
			// tron bullet list.
			for (int i = 0; i < player.getTronBullets().size(); i++) {
				TronBullet b = player.getTronBullets().get(i);
				for (int j = 0; j < asteroids.size(); j++) {
					Asteroid a = asteroids.get(j);
					if (a.getExtraShape() != 0) {
						if (a.containsCollison(b.getX(), b.getY())) {

							a.setShield(a.getShield() - 1);
							if (a.getShield() < 1) {
								player.incrementScore(a.getScore() * 2);
								Jukebox.play("explode", 0.5f);
								asteroids.remove(a);
								j--;
								splitAsteroids(a);
								EffectBox.start("crystal", a.getX(), a.getY());
							}
							player.incrementScore(a.getScore());

							Jukebox.play("explode", 0.2f);

							EffectBox.start("asteroid", b.getX(), b.getY());
							
							player.getTronBullets().remove(b);
							i--;
							break;
						}
					}
				}

			}
		}

		// friendly player

		if (friendlyPlayerState()) {

			// Friendly bullets score the absolute asteroid score per hit, with no destruction
			// bonus and no sound.
			for (int i = 0; i < friendlyBullets.size(); i++) {
				Bullet b = friendlyBullets.get(i);
				for (int j = 0; j < asteroids.size(); j++) {
					Asteroid a = asteroids.get(j);
					if (a.getExtraShape() != 0) {
						if (a.containsCollison(b.getX(), b.getY())) {

							a.setShield(a.getShield() - 1);
							if (a.getShield() < 1) {
								asteroids.remove(a);
								j--;
								splitAsteroids(a);
								EffectBox.start("crystal", a.getX(), a.getY());
							}
							friendlyPlayer.incrementScore(Math.abs(a.getScore()));

							EffectBox.start("asteroid", b.getX(), b.getY());

							friendlyBullets.remove(b);

							i--;
							break;
						}
					}
				}

			}
		}

		
		// TRON BULLETS
		if (friendlyPlayerState()) {

			
			// Friendly tron bullets use the same rules as friendly bullets.
			for (int i = 0; i < friendlyPlayer.getTronBullets().size(); i++) {
				TronBullet b = friendlyPlayer.getTronBullets().get(i);
				for (int j = 0; j < asteroids.size(); j++) {
					Asteroid a = asteroids.get(j);
					if (a.getExtraShape() != 0) {
						if (a.containsCollison(b.getX(), b.getY())) {

							a.setShield(a.getShield() - 1);
							if (a.getShield() < 1) {
								asteroids.remove(a);
								j--;
								splitAsteroids(a);
								EffectBox.start("crystal", a.getX(), a.getY());
							}
							friendlyPlayer.incrementScore(Math.abs(a.getScore()));
							EffectBox.start("asteroid", b.getX(), b.getY());
							
							friendlyPlayer.getTronBullets().remove(b);
							i--;
							break;
						}
					}
				}

			}
		}
		
		
		// Intruders

		// intruders - asteroids, player, friendlyPlayer

		for (int z = 0; z < intruders.size(); z++) {
			// Each intruder is stored in the field so IntruderRemove can act on it. After a
			// removal, z-- and break end the whole intruder loop for this frame, so the remaining
			// intruders are checked on the next one.
			intruderPlayer = intruders.get(z);

			if (intruderPlayer.isLifeOver() || intruderPlayer == null) {

			} else {

				// player - intruder
				if (playerState()) {
					if (intruderPlayer != null) {

						// Each player bullet hit takes one shield point and scores 50. The killing
						// shot also adds 200 and 400, so it is worth 650 in total; it also gives
						// the player tron bullets and plays a voice line.
						for (int i = 0; i < bullets.size(); i++) {
							Bullet b = bullets.get(i);

							if (intruderPlayer.containsCollison(b.getX(), b.getY())) {

								intruderPlayer.setShield(intruderPlayer.getShield() - 1);
								if (intruderPlayer.getShield() < 1) {
									player.incrementScore(200);
									intruderPlayer.hit();
									Jukebox.play("explode", 0.5f);
									createParticles(intruderPlayer.getX(), intruderPlayer.getY(), 20);
									EffectBox.start("asteroid", intruderPlayer.getX(), intruderPlayer.getY());
									player.setActiveTronBullets(true);
									Jukebox.playMusicAna("LAVATRON");
									player.incrementScore(400);
									IntruderRemove();

								}
								player.incrementScore(50);
								createParticles(b.getX(), b.getY());

								Jukebox.play("explode", 0.2f);

								bullets.remove(b);
								i--;
								break;

							}
						}
						// The intruder was removed by the loop above, so nothing more can be
						// checked against it this frame.
						if (intruderPlayer == null) {
							z--;
							break;
						}
						// player TRON BULLETS
						for (int i = 0; i < player.getTronBullets().size(); i++) {
							// A kill by tron bullets scores the same as one by ordinary bullets
							// but does not grant tron bullets or play the voice.
							TronBullet b = player.getTronBullets().get(i);

							if (intruderPlayer.containsCollison(b.getX(), b.getY())) {

								intruderPlayer.setShield(intruderPlayer.getShield() - 1);
								if (intruderPlayer.getShield() < 1) {
									player.incrementScore(200);
									intruderPlayer.hit();
									Jukebox.play("explode", 0.5f);
									createParticles(intruderPlayer.getX(), intruderPlayer.getY(), 20);
									EffectBox.start("asteroid", intruderPlayer.getX(), intruderPlayer.getY());
									player.incrementScore(400);
									IntruderRemove();

								}
								player.incrementScore(50);
								createParticles(b.getX(), b.getY());

								Jukebox.play("explode", 0.2f);

								player.getTronBullets().remove(b);
								i--;
								break;

							}
						}
						
					}
				}

				if (intruderPlayer == null) {
					z--;
					break;
				}

				// friendly player - intruder
				if (friendlyPlayerState()) {
					// Each friendly bullet hit scores 200 for the friendly ship, and a kill gives
					// it tron bullets.
					for (int i = 0; i < friendlyBullets.size(); i++) {

						Bullet b = friendlyBullets.get(i);
						if (intruderPlayer.containsCollison(b.getX(), b.getY())) {

							intruderPlayer.setShield(intruderPlayer.getShield() - 1);
							if (intruderPlayer.getShield() < 1) {
								intruderPlayer.hit();
								createParticles(intruderPlayer.getX(), intruderPlayer.getY(), 20);
								friendlyPlayer.setActiveTronBullets(true);
								IntruderRemove();
							}
							friendlyPlayer.incrementScore(200);

							createParticles(b.getX(), b.getY());

							friendlyBullets.remove(b);
							i--;
							break;

						}
					}
				} 
			}

			if (intruderPlayer == null) {
				z--;
				break;
			}
					
			// friendly player Tron Bullets - intruder
			if (friendlyPlayerState() && intruderPlayer != null) {
				// Kills by friendly tron bullets grant nothing extra beyond the 200 per hit.
				for (int i = 0; i < friendlyPlayer.getTronBullets().size(); i++) {

					TronBullet b = friendlyPlayer.getTronBullets().get(i);
					if (intruderPlayer.containsCollison(b.getX(), b.getY())) {

						intruderPlayer.setShield(intruderPlayer.getShield() - 1);
						if (intruderPlayer.getShield() < 1) {
							intruderPlayer.hit();
							createParticles(intruderPlayer.getX(), intruderPlayer.getY(), 20);
							IntruderRemove();
						}
						friendlyPlayer.incrementScore(200);

						createParticles(b.getX(), b.getY());

						friendlyPlayer.getTronBullets().remove(b);
						i--;
						break;

					}
				}
			}

			if (intruderPlayer == null) {
				z--;
				break;
			}

			// player vs intruder bullets

			if (playerState() && intruderPlayer != null) {

				// An intruder bullet takes one player shield point. If that empties the shield,
				// the player is hit, the flame is reset and the shooting intruder gains tron
				// bullets.
				for (int i = 0; i < intruderPlayer.getBullets().size(); i++) {
					IntruderBullet b = intruderPlayer.getBullets().get(i);

					if (player.containsCollison(b.getX(), b.getY())) {

						player.setShield(player.getShield() - 1);
						if (player.getShield() == Math.round(player.getMaxShield()/3)) {
							Jukebox.playMusicAna("shieldlow",1);
						}

						if (player.getShield() <= 0) {
							createParticles(player.getX(), player.getY(), 50);
							EffectBox.start("asteroid", player.getX(), player.getY());
							player.hit();
							normalizeVatra();
							intruderPlayer.setActiveTronBullets(true);
							if (player.getShield() < 0) {
								Jukebox.playMusicAna("nononoComander",1);
								Jukebox.play("dangerpast5");
							}
							
						}
						createParticles(b.getX(), b.getY());

						Jukebox.play("explode", 0.1f);
						intruderPlayer.getBullets().remove(b);
						i--;

						break;
					}
				}

				// tron bullets
				
				for (int i = 0; i < intruderPlayer.getTronBullets().size(); i++) {
					// Intruder tron bullets hurt the player the same way but grant nothing.
					TronBullet b = intruderPlayer.getTronBullets().get(i);

					if (player.containsCollison(b.getX(), b.getY())) {

						player.setShield(player.getShield() - 1);
						if (player.getShield() == Math.round(player.getMaxShield()/3)) {
							Jukebox.playMusicAna("shieldlow",1);
						}

						if (player.getShield() <= 0) {
							createParticles(player.getX(), player.getY(), 50);
							EffectBox.start("asteroid", player.getX(), player.getY());
							player.hit();
							normalizeVatra();
							if (player.getShield() < 0) {
								Jukebox.playMusicAna("nononoComander",1);
								Jukebox.play("dangerpast5");
							}
						}
						createParticles(b.getX(), b.getY());

						Jukebox.play("explode", 0.1f);
						intruderPlayer.getTronBullets().remove(b);
						i--;
						break;
					}
				}
			}
			// friendly player vs intruder bullets
			if (intruderPlayer == null) {
				z--;
				break;
			}
			if (friendlyPlayerState()) {
				if (intruderPlayer != null) {

					// Intruder bullets hitting the friendly ship cost one point; at below 1 it is
					// hit and the intruder gains tron bullets.
					for (int i = 0; i < intruderPlayer.getBullets().size(); i++) {
						IntruderBullet b = intruderPlayer.getBullets().get(i);

						if (friendlyPlayer.containsCollison(b.getX(), b.getY())) {

							friendlyPlayer.setShield(friendlyPlayer.getShield() - 1);
							if (friendlyPlayer.getShield() < 1) {
								friendlyPlayer.hit();
								createParticles(friendlyPlayer.getX(), friendlyPlayer.getY(), 30);
								Jukebox.play("danger2",0.2f);
								intruderPlayer.setActiveTronBullets(true);
							}
							createParticles(b.getX(), b.getY());

							intruderPlayer.getBullets().remove(b);
							i--;
							break;
						}
					}
				}
			}

			// tron bullets friendly player vs intruder bullets
			if (friendlyPlayerState() && intruderPlayer != null) {


					for (int i = 0; i < intruderPlayer.getTronBullets().size(); i++) {
						TronBullet b = intruderPlayer.getTronBullets().get(i);

						if (friendlyPlayer.containsCollison(b.getX(), b.getY())) {

							friendlyPlayer.setShield(friendlyPlayer.getShield() - 1);
							if (friendlyPlayer.getShield() < 1) {
								friendlyPlayer.hit();
								createParticles(friendlyPlayer.getX(), friendlyPlayer.getY(), 30);
								Jukebox.play("danger2",0.2f);
							}
							createParticles(b.getX(), b.getY());

							intruderPlayer.getTronBullets().remove(b);
							i--;
							break;
						}
					}
			}
		}

		// PLAYER - FLYING SAUCER
		if (flyingSaucer != null) {
			// Ramming the saucer costs one shield point and spawns particles every frame the two
			// overlap.
			if (playerState()) {
				if (player.intersect(flyingSaucer)) {

					player.setShield(player.getShield() - 1);

					if (player.getShield() == Math.round(player.getMaxShield()/3)) {
						Jukebox.playMusicAna("shieldlow",1);
					}

					if (player.getShield() <= 0) {
						createParticles(player.getX(), player.getY(), 50);
						createParticles(flyingSaucer.getX(), flyingSaucer.getY(), 20);
						player.hit();
						normalizeVatra();
						
						
						if (player.getShield() < 0) {
							Jukebox.playMusicAna("nononoComander",1);
							Jukebox.play("danger4",0.5f);
						}
						
					}
					createParticles(player.getX(), player.getY(), 50);
					createParticles(flyingSaucer.getX(), flyingSaucer.getY(), 20);
					Jukebox.play("explode", 0.1f);
					
				}
			}

			// Each later block checks for null again because a kill sets flyingSaucer to null.
			if (flyingSaucer != null) {
				// player bullets - flying saucer
				for (int i = 0; i < bullets.size(); i++) {
					Bullet b = bullets.get(i);
					// Each hit scores 1 and the kill adds the saucer's own score; the bullet is
					// removed by index.
					if (flyingSaucer.containsCollison(b.getX(), b.getY())) {

						createParticles(b.getX(), b.getY());
						flyingSaucer.setShield(flyingSaucer.getShield() - 1);
						player.incrementScore(1);
						if (flyingSaucer.getShield() < 1) {
							player.incrementScore(flyingSaucer.getScore());
							Jukebox.play("explode", 0.8f);
							Jukebox.play("dangerpast2");
							flyingSaucer.hit();
							// Nulling the field ends the boss, so the cleared-wave check can pass
							// once the intruders are gone too.
							flyingSaucer = null;
						}
						Jukebox.play("explode", 0.1f);

						bullets.remove(i);
						i--;
						break;
					}
				}

				
				// tron bullets
				if (flyingSaucer != null) {
					
				
						// player TRON BULLETS
						for (int i = 0; i < player.getTronBullets().size(); i++) {
							TronBullet b = player.getTronBullets().get(i);
							if (flyingSaucer.containsCollison(b.getX(), b.getY())) {
								createParticles(b.getX(), b.getY());
								
								flyingSaucer.setShield(flyingSaucer.getShield() - 1);
								player.incrementScore(1);
								if (flyingSaucer.getShield() < 1) {
									player.incrementScore(flyingSaucer.getScore());
									Jukebox.play("explode", 0.8f);
									Jukebox.play("dangerpast2");
									flyingSaucer.hit();
									flyingSaucer = null;
								
								}
								Jukebox.play("explode", 0.1f);

								player.getTronBullets().remove(i);
								i--;
								break;

							}
						}
					
				}
				// friendly player
				if (friendlyPlayerState() && flyingSaucer != null) {
					// friendly player bullets - flying saucer
					for (int i = 0; i < friendlyBullets.size(); i++) {

						Bullet b = friendlyBullets.get(i);
						if (flyingSaucer.containsCollison(b.getX(), b.getY())) {

							createParticles(b.getX(), b.getY());
							flyingSaucer.setShield(flyingSaucer.getShield() - 1);
							if (flyingSaucer.getShield() < 1) {
								createParticles(flyingSaucer.getX(), flyingSaucer.getY());
								friendlyPlayer.incrementScore(flyingSaucer.getScore());
								Jukebox.play("danger3");
								flyingSaucer.hit();
								flyingSaucer = null;
								
							}

							friendlyBullets.remove(i);
							i--;
							break;
						}
					}
				}
				
				
				
				// TRON BULLETS FRIENDLY PLAYER - FLYING SAUCER
				if (friendlyPlayerState() && flyingSaucer != null) {

					
					// friendly player TRON BULLETS
					for (int i = 0; i < friendlyPlayer.getTronBullets().size(); i++) {
						TronBullet b = friendlyPlayer.getTronBullets().get(i);
						if (flyingSaucer.containsCollison(b.getX(), b.getY())) {
							createParticles(b.getX(), b.getY());
							
							flyingSaucer.setShield(flyingSaucer.getShield() - 1);
							
							if (flyingSaucer.getShield() < 1) {
								createParticles(flyingSaucer.getX(), flyingSaucer.getY());
								friendlyPlayer.incrementScore(flyingSaucer.getScore());
								Jukebox.play("danger3");
								flyingSaucer.hit();
								flyingSaucer = null;
								
							}

							friendlyPlayer.getTronBullets().remove(i);
							i--;
							break;

						}
					}
				}
				
				
				// player - flSaucerBullets
				if (playerState() && flyingSaucer != null) {
					// Saucer bullets are tested only while a saucer exists, so bullets left after
					// its destruction hit nothing.
					if (!player.isHit()) {
						for (int i = 0; i < saucerBullets.size(); i++) {

							IntruderBullet b = saucerBullets.get(i);
							if (player.containsCollison(b.getX(), b.getY())) {
								player.setShield(player.getShield() - 1);
								if (player.getShield() == Math.round(player.getMaxShield()/3)) {
									Jukebox.playMusicAna("shieldlow", 1);
								}
								if (player.getShield() <= 0) {
									createParticles(player.getX(), player.getY(), 50);
									player.hit();
									normalizeVatra();
									if (player.getShield() < 0) {
										Jukebox.playMusicAna("nononoComander", 1);
										Jukebox.play("dangerpast6");
									}
								}
								createParticles(b.getX(), b.getY());
								Jukebox.play("explode", 0.1f);

								saucerBullets.remove(i);
								i--;
								break;
							}
						}
					}
				}
				// FriendlyPlayer - flSaucerBullets
				if (friendlyPlayerState() && flyingSaucer != null) {
					for (int i = 0; i < saucerBullets.size(); i++) {

						IntruderBullet b = saucerBullets.get(i);
						if (friendlyPlayer.containsCollison(b.getX(), b.getY())) {
							friendlyPlayer.setShield(friendlyPlayer.getShield() - 1);
							if (friendlyPlayer.getShield() < 1) {
								friendlyPlayer.hit();
								createParticles(friendlyPlayer.getX(), friendlyPlayer.getY(), 30);
								Jukebox.play("danger0",0.5f);
							}
							createParticles(b.getX(), b.getY());

							saucerBullets.remove(i);
							i--;
							break;
						}
					}
				}

			}
		}
		
		TimeLogger.timeLog("checkCollisions2");
		
		// report the score to the running Nextpeer tournament
		if(timerForNextPeer>timeForNextPeer) {
			// At most every 4 seconds, and only if the score has grown since the last report, the
			// score is sent as an int while a tournament is running.
			timerForNextPeer=0;
			if(lastScore<player.getScore()) {
				lastScore = player.getScore();
				if (NextpeerPlugin.isCurrentlyInTournament()) {
					NextpeerPlugin.reportScoreForCurrentTournament((int) player.getScore());
				}
			}
			
		}
		
		
		
	}

	/**
	 * Adds fragments only while the list holds fewer than level + 2 asteroids. That check runs
	 * once, so the list can pass the limit. MathUtils.random(level) sits in the loop condition and
	 * is drawn again before each pass. Fragments go to x + Width / 4, y + height / 4. Type 0
	 * fragments get extraShape 0 and become pickups; others get 1 or 2.
	 */
	private void checkSplittingAsteroids(float Width, float height, float x, float y, int type, int extraShape) {

		if (asteroids.size() < level + 2) {

			for (int i = 0; i < MathUtils.random(level) + 1; i++) {

				if (type == 0) {
					asteroids.add(new Asteroid(Width / 4 + x, height / 4 + y, type, 0, level));
				} else {
					int random = MathUtils.random(1, 2);
					asteroids.add(new Asteroid(Width / 4 + x, height / 4 + y, type, random, level));
				}

			}

		}

	}

	/**
	 * Size steps down from type 3 to 2, 2 to 1 and 1 to 0; a type 0 asteroid leaves only
	 * particles.
	 */
	private void splitAsteroids(Asteroid a) {

		createParticles(a.getX(), a.getY());

		if (a.getType() == 3) {
			checkSplittingAsteroids(a.getWidth(), a.getHeight(), a.getX(), a.getY(), 2, a.getExtraShape());
		}
		if (a.getType() == 2) {
			checkSplittingAsteroids(a.getWidth(), a.getHeight(), a.getX(), a.getY(), 1, a.getExtraShape());
		}
		if (a.getType() == 1) {
			checkSplittingAsteroids(a.getWidth(), a.getHeight(), a.getX(), a.getY(), 0, a.getExtraShape());
		}

	}

	/**
	 * Starts the named effect at the given point.
	 */
	public void createParticlesExplosion(String name, float x, float y) {
		EffectBox.start(name, x, y);
	}

	/**
	 * Starts the shared explosion effect at the point.
	 */
	public void createParticles(float x, float y) {

		EffectBox.start("explosion", x, y);
	}

	/**
	 * Starts the same explosion effect as the two-argument form.
	 */
	public void createParticles(float x, float y, int number) {

		EffectBox.start("explosion", x, y);
	}

	// creating intruders
	private void spawnIntruders() {
		// The count is level + 1, capped at 6; level 3 gives 4. The x offset steps by 400 and
		// wraps to 10 with y moving down 200 once it passes the world width, so the first intruder
		// sits at (400, 0). Levels 5, 8 and 11 make every intruder chase the moon; strength is the
		// uncapped level.
		numToSpawn = 2 + level - 1;
		if(numToSpawn>6) {
			numToSpawn = 6;
		}
		// kako ne bi bas po sreidni ekrana spawnovao
		spawnOffsetX = 0;
		spawnOffsetY = 0;

		for (int i = 0; i < numToSpawn; i++) {
			spawnOffsetX += 400;
			if (spawnOffsetX > GameKamikaze.WorldWIDTH) {
				spawnOffsetX = 10;
				spawnOffsetY += 200;
			}

			int intruderChase;
			if (MathUtils.random() < 0.5)
				intruderChase = chasePlayer;
			else
				intruderChase = chaseFriendlyPlayer;

			if (level == 5 || level == 8|| level == 11) {
				intruderChase = chaseMoon;
				infoTextLine1 = "Protect the MOON !"; 
			}
			
			intruders.add(new IntruderPlayer(spawnOffsetX, spawnOffsetY, new ArrayList<>(), player, friendlyPlayer, level,intruderChase, null));
		}
	}

	private void spawnAsteroids() {

		// Replaces the whole field with level * 3 - 2 type 3 asteroids, for example 10 at level 4.
		asteroids.clear();

		int numToSpawn = (level * 3) - 2;
		for (int i = 0; i < numToSpawn; i++) {
			float x = GameKamikaze.WIDTH + MathUtils.random(GameKamikaze.WorldWIDTH);
			float y = GameKamikaze.HEIGHT + MathUtils.random(GameKamikaze.WorldHEIGHT);
			// prevent asteroids to spawn near player
			float distx = x - player.getX();
			float disty = y - player.getY();
			float distance = (float) (Math.sqrt(distx * distx + disty * disty));
			
	    	
			// A position within three times the player's width or height of the player is drawn
			// again inside the world bounds until it is far enough away.
			while (distance < player.getWidth()*3 || distance < player.getHeight()*3) {
				 x = MathUtils.random(GameKamikaze.WorldWIDTH);
				 y = MathUtils.random(GameKamikaze.WorldHEIGHT);
				 distx = x - player.getX();
				 disty = y - player.getY();
				 distance = (float) (Math.sqrt(distx * distx + disty * disty));

			}
			
			// New big asteroids get extraShape 1 or 2, so a wave never starts with pickups.
			asteroids.add(new Asteroid(x, y, 3, MathUtils.random(1, 2), level));
		}
	}

	// drawing
	@Override
	public void draw(SpriteBatch spriteBatch) {
		
		
				
		// One batch pass: background and HUD widgets, radar, world sprites, text with the HUD
		// camera, then effects with the world camera before end.
		spriteBatch.begin();
		spriteBatch.setProjectionMatrix(GameKamikaze.hudCam.combined);
		
		spriteBatch.setProjectionMatrix(GameKamikaze.ocam.combined);
	
		TimeLogger.timeLog("nacrtaj1");
		nacrtajMapuPlay(spriteBatch,1,GameKamikaze.deltaTime);
		TimeLogger.timeLog("nacrtaj2");
		
		// -----------Radar

		TimeLogger.timeLog("Radar1");
		// The radar is skipped when the frame rate is 10 or lower.
		if (Gdx.graphics.getFramesPerSecond()>10) {
		
			for (int i = 0; i < asteroids.size(); i++) {
				asteroids.get(i).drawRadar(spriteBatch);
			}

			int i = 0;
			IntruderPlayer intruderPlayer;

			for (i = 0; i < intruders.size(); i++) {

				intruderPlayer = intruders.get(i);

				if (!intruderPlayer.isLifeOver()) {
					intruderPlayer.drawRadar(spriteBatch);
				}
			}

			if (flyingSaucer != null) {
				flyingSaucer.drawRadar(spriteBatch);
			}
			if (!friendlyPlayer.isLifeOver()) {
				friendlyPlayer.drawRadar(spriteBatch);
			}
			// Sprites
			player.drawRadar(spriteBatch);
		} 
		
		TimeLogger.timeLog("Radar2");
		
		TimeLogger.timeLog("Sprite1");
		
		// Draw order decides layering: saucer and its bullets, asteroids, intruders with their
		// bullets, friendly ship, player bullets, and the player last, on top.
		spriteBatch.setProjectionMatrix(GameKamikaze.ocam.combined);
		
		if (flyingSaucer != null) {
			flyingSaucer.draw(spriteBatch);
			for (int i = 0; i < saucerBullets.size(); i++) {
				saucerBullets.get(i).draw(spriteBatch);
			}
		}

		for (int i = 0; i < asteroids.size(); i++) {
			asteroids.get(i).draw(spriteBatch);
		}

		int i = 0;
		IntruderPlayer intruderPlayer;
		
		for (i = 0; i < intruders.size(); i++) {

			intruderPlayer = intruders.get(i);

			if (!intruderPlayer.isLifeOver()) {
				for (int z = 0; z < intruderPlayer.getTronBullets().size(); z++) {
					intruderPlayer.getTronBullets().get(z).draw(spriteBatch);
				}
				for (int j = 0; j < intruderPlayer.getBullets().size(); j++) {
					intruderPlayer.getBullets().get(j).draw(spriteBatch);
				}
				intruderPlayer.draw(spriteBatch);
			}
		}
		// Sprites
		if (!friendlyPlayer.isLifeOver()) {
			for (i = 0; i < friendlyBullets.size(); i++) {
				friendlyBullets.get(i).draw(spriteBatch);
			}
			friendlyPlayer.draw(spriteBatch);
		}

		for (i = 0; i < bullets.size(); i++) {
			bullets.get(i).draw(spriteBatch);
		}

		player.draw(spriteBatch);
		TimeLogger.timeLog("Sprite2");

		spriteBatch.setProjectionMatrix(GameKamikaze.hudCam.combined);
		
		
		
	

		// Fonts------------------------
			TimeLogger.timeLog("Font1");
		spriteBatch.setProjectionMatrix(GameKamikaze.hudCam.combined);

		// The score is centred and drawn twice: a black copy offset by 3 as a shadow, then orange
		// on top.
		widthFont = new GlyphLayout(fontScore, Long.toString(player.getScore())).width;
		fontScore.setColor(Color.BLACK);
		fontScore.draw(spriteBatch, Long.toString(player.getScore()), (GameKamikaze.WIDTH - widthFont) / 2f + 3, GameKamikaze.HEIGHT - goldSprite.getHeight() - 3 - 20);
		fontScore.setColor(Color.ORANGE);
		fontScore.draw(spriteBatch, Long.toString(player.getScore()), (GameKamikaze.WIDTH - widthFont) / 2f, GameKamikaze.HEIGHT - goldSprite.getHeight() - 20);

		// starovi
		for (i = 0; i < sumStarAsteroids; i++) {
			// One gold bar per collected pickup, laid out left to right.
			goldSprite.setPosition(i * goldSprite.getWidth() + 5, GameKamikaze.HEIGHT - goldSprite.getHeight() - 10);
			goldSprite.draw(spriteBatch);
		}

		// lives
		for (i = 0; i < player.getExtraLives(); i++) {
			// One ship icon per extra life, in the row under the gold bars.
			livesSprite.setPosition(i * livesSprite.getWidth() + 5, GameKamikaze.HEIGHT - livesSprite.getHeight() - goldSprite.getHeight() - 12);
			livesSprite.draw(spriteBatch);
		}

		// shieldovi
		fontShield.setColor(Color.ORANGE);
		fontShield.draw(spriteBatch, "SHIELD: " + player.getShield(), 5, GameKamikaze.HEIGHT - fontShield.getLineHeight() - livesSprite.getHeight() - goldSprite.getHeight() - 2);

		// GAME taken over

		widthFont = new GlyphLayout(fontInfo, "GAME not OVER").width;
		// Shown for as long as lives are gone, underneath the game-over zoom.
		if (player.isLifeOver()) {

			fontInfo.setColor(Color.BLACK);
			fontInfo.draw(spriteBatch, "GAME not OVER", (GameKamikaze.WIDTH - widthFont) / 2 + 3,
					GameKamikaze.HEIGHT / 4 * 3 - 3);
			fontInfo.setColor(Color.RED);
			fontInfo.draw(spriteBatch, "Game not Over", (GameKamikaze.WIDTH - widthFont) / 2, GameKamikaze.HEIGHT / 4 * 3);
		}

		// Start

		if (infoTime < infoTimer) {

			// Line 0
			widthFont = new GlyphLayout(fontInfo, infoTextLine0).width;
			// Intro banner, drawn only while infoTime is below infoTimer, each line as a shadow
			// followed by coloured text.
			fontInfo.setColor(Color.BLACK);
			fontInfo.draw(spriteBatch, infoTextLine0, (GameKamikaze.WIDTH - widthFont) / 2 + 3,
					GameKamikaze.HEIGHT / 4 * 3 - 3);
			fontInfo.setColor(Color.RED);
			fontInfo.draw(spriteBatch, infoTextLine0, (GameKamikaze.WIDTH - widthFont) / 2, GameKamikaze.HEIGHT / 4 * 3);

			// Line 2

			tempString = infoTextLine2 + " " + level;
			// Appends the current level to the wave label.
			widthFont = new GlyphLayout(fontInfo, tempString).width;
			fontInfo.setColor(Color.BLACK);
			fontInfo.draw(spriteBatch, tempString, (GameKamikaze.WIDTH - widthFont) / 2 + 3,
					GameKamikaze.HEIGHT / 4 * 3 - fontInfo.getLineHeight() - 10 - 3);
			fontInfo.setColor(Color.ORANGE);
			fontInfo.draw(spriteBatch, tempString, (GameKamikaze.WIDTH - widthFont) / 2,
					GameKamikaze.HEIGHT / 4 * 3 - fontInfo.getLineHeight() - 10);

			// Line 1

			infoTextLine1 = "Clear asteroids field";
			if (level == 3 || level == 6 || level == 9 || level == 12 || level == 15 || level == 18 || level == 21 || level == 24 || level == 27 || level == 30 || level == 33 || level == 36 || level == 39) {
				infoTextLine1 = "D E F E A T   T H E  B O S S  !!!!";
			}

			if (level == 5 || level == 8|| level == 11 || level == 14 || level == 17 || level == 20 || level == 23 || level == 26) {
				infoTextLine1 = "PROTECT THE MOON !!!"; 
			}
						
			if (level == 1) {
				infoTextLine1 = "Follow Kamikaze Joe"; 
			}

			widthFont = new GlyphLayout(fontInfo, infoTextLine1).width;
			fontInfo.setColor(Color.BLACK);
			fontInfo.draw(spriteBatch, infoTextLine1, (GameKamikaze.WIDTH - widthFont) / 2 + 3,GameKamikaze.HEIGHT / 2 - fontInfo.getLineHeight() * 2f - 10 - 3);
			fontInfo.setColor(Color.ORANGE);
			fontInfo.draw(spriteBatch, infoTextLine1, (GameKamikaze.WIDTH - widthFont) / 2,GameKamikaze.HEIGHT / 2 - fontInfo.getLineHeight() * 2f - 10);

									

		}

		// FRIENDLY NEXT SCORE
		fontNextScore.setColor(Color.WHITE);
		
		// Each tournament result is drawn under the shield line, moved down by twice the text
		// height per rank. tempInt starts at 0, so the tempInt < 3 test passes once and every
		// result is drawn.
		tempString = "ppppppppppppppppppppp";
		widthFont = new GlyphLayout(fontNextScore, "tempString").width;
		heightFont = new GlyphLayout(fontNextScore, "tempString").height;
		
		if (GameKamikaze.listaIgraca!=null) {
			if (NextpeerPlugin.isCurrentlyInTournament()) { 
				
				tempInt=0;
				
				if (tempInt<3) {
					for (Iterator<NextpeerTournamentPlayerResult> iter = GameKamikaze.listaIgraca.iterator(); iter.hasNext();) { 
						final NextpeerTournamentPlayerResult result = iter.next(); 
				        // This local shadows the player field only inside the loop.
				        final NextpeerTournamentPlayer player = result.player; 
				        tempInt++;
				        tempString = tempInt + "." + player.playerName + " " +result.score;
				        fontNextScore.draw(spriteBatch, tempString, 5, GameKamikaze.HEIGHT - fontShield.getLineHeight() - livesSprite.getHeight() - goldSprite.getHeight() - 2 - (heightFont*2)*tempInt) ;
					}
			
					
				}
						
			}	
		}

		TimeLogger.timeLog("Font2");
		
		TimeLogger.timeLog("EffectBox1");
		// Effects use the world camera so they line up with the entities that started them.
		spriteBatch.setProjectionMatrix(GameKamikaze.ocam.combined);
		EffectBox.drawAll(spriteBatch);
		spriteBatch.end();
		TimeLogger.timeLog("EffectBox2");

	}

	// KEYS
	@Override
	public void handleInput() {

		// While the player is hit, dead or out of lives, steering is cleared and shooting and
		// escape are not read.
		if (player.isHit() || player.isDead() || player.isLifeOver()) {
			player.setLeft(false);
			player.setRight(false);
			player.setUp(false);
		} else {
			
			// Touch state is copied to GameKeys first, so isTouched in the shoot test below sees
			// this frame's value.
			GameKeys.setTouched(Gdx.input.isTouched());
			
			player.setTouched(Gdx.input.isTouched());
			// Key indices 1, 3 and 0 steer left, right and up; index 6 or any touch fires.
			player.setLeft(GameKeys.isDown(1));
			player.setRight(GameKeys.isDown(3));
			player.setUp(GameKeys.isDown(0));

			// SHOOTING
			if (GameKeys.isDown(6) || GameKeys.isTouched() ) {
				player.shoot(level,sumStarAsteroids);
			}
			
			// Checks five touch slots; a touch on the shoot button fires a manual shot and is
			// cleared, so it fires only once.
			for (int i = 0; i < 5; i++) {
				if(GameKamikaze.touches.get(i).isTouched()) {
					if(GameKamikaze.gameButtons.get("shootButton").checkIfPressed(GameKamikaze.touches.get(i).getTouchX(), GameKamikaze.touches.get(i).getTouchY())) {
						player.shootManual(level,sumStarAsteroids);
						GameKamikaze.touches.get(i).setTouched(false);
					}
				}
				
			}
			

			// Key 5 sets escape; update takes the exit branch from the next frame on.
			if (GameKeys.isPressed(5)) {
				escape = true;
			}
			
			
		}

	}

	/**
	 * Friendly AI input: thrust on half of frames at random and fire with a 5% chance per frame;
	 * steering comes from setChaseRadians in update.
	 */
	public void handleInputFriendlyPlayer() {

		if (!friendlyPlayer.isHit() && !friendlyPlayer.isDead() && !friendlyPlayer.isLifeOver()) {

			friendlyPlayer.setUp(MathUtils.randomBoolean(0.5f));

			if (MathUtils.randomBoolean(0.05f)) {
				friendlyPlayer.shoot(level);
			}

		}
	}

	/**
	 * Acts on the intruderPlayer field set by the caller. Left is chosen with 30% chance, right
	 * with 30% only when left was not, thrust with 50%, and a shot with 5% per frame.
	 */
	public void handleInputIntruderPlayer() {

		if (!intruderPlayer.isHit() && !intruderPlayer.isDead() && !intruderPlayer.isLifeOver()) {

			intruderPlayer.setLeft(MathUtils.randomBoolean(0.3f));

			if (!intruderPlayer.isLeft()) {
				intruderPlayer.setRight(MathUtils.randomBoolean(0.3f));
			}

			intruderPlayer.setUp(MathUtils.randomBoolean(0.5f));

			if (MathUtils.randomBoolean(0.05f)) {
				intruderPlayer.shoot(level);
			}

		}
	}

	/**
	 * Drops references to lists and entities, including the static player, and disposes only the
	 * credits font created in init; the shared fonts are left alone.
	 */
	@Override
	public void dispose() {

		bullets = null;
		friendlyBullets = null;
		saucerBullets = null;
		intruders.clear();
		asteroids.clear();
		intruderPlayer = null;

		player = null;
		friendlyPlayer = null;
		flyingSaucer = null;
		credits.dispose();

		goldSprite = null;
		livesSprite = null;

	}

	/**
	 * Current wave number; update raises it by one each time a wave is cleared.
	 */
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Opaque background pass: blending is off for the starfield, planet and moon, then turned back
	 * on for the HUD radar frame, joystick, shoot button and optional FPS text. The moon's update
	 * runs here, once per draw.
	 */
	private void nacrtajMapuPlay(SpriteBatch batch, int mnozitelj,float dt) {
		
		TimeLogger.timeLog("nacrtaj Mapu");
		batch.setProjectionMatrix(GameKamikaze.ocam.combined);

		TimeLogger.timeLog("nacrtaj Mapu1-2");
		
		batch.disableBlending();
		
		GameKamikaze.starField.draw(batch,true);
		
		GameKamikaze.planetaSprite.setCenter(GameKamikaze.WorldWIDTH/2, GameKamikaze.WorldHEIGHT/2);
		// Rotation is 10 degrees per second of frame time; the planet is drawn only when the
		// camera is near it, with its size doubled for the test.
		GameKamikaze.planetaSprite.rotate(10*dt);
		if (checkIfToShowDrawPlanets(GameKamikaze.planetaSprite.getX(), GameKamikaze.planetaSprite.getY(), GameKamikaze.planetaSprite.getWidth()*2, GameKamikaze.planetaSprite.getHeight()*2)) {
			GameKamikaze.planetaSprite.draw(batch);
		}
		
		GameKamikaze.moon.update(dt);
		GameKamikaze.moon.draw(batch);
		batch.enableBlending();
		batch.setProjectionMatrix(GameKamikaze.hudCam.combined);
		GameKamikaze.radarSprite.setPosition(SpaceObject.RADARgetX, SpaceObject.RADARgetY);
		GameKamikaze.radarSprite.draw(batch);

		GameKamikaze.joystick.draw(batch);
		GameKamikaze.gameButtons.get("shootButton").draw(batch);
		
		if (GameKamikaze.FPSON) {
			batch.setProjectionMatrix(GameKamikaze.hudCam.combined);
			String s = Integer.toString(Gdx.graphics.getFramesPerSecond()) + " FPS";
			fontShield.draw(batch, s, GameKamikaze.WIDTH / 2 , 20);
		}
		TimeLogger.timeLog("nacrtaj Mapu2");
	
		
	}

	/**
	 * Reloads the flame effect from its file and shrinks it back to 0.1, undoing all growth;
	 * resetting tempPreviosShield to the maximum restarts the tracking.
	 */
	private void normalizeVatra() {
		EffectBox.loadParticleEffect("effects/avionvatra.p", "effects", "avionvatra");
		EffectBox.ScaleParticle(EffectBox.getParticleEffect("avionvatra"), 0.1f);
		tempPreviosShield = player.getMaxShield();
	}
	
	/**
	 * True when the distance between the sprite position and the camera centre, minus half the
	 * given size, is within 1.1 times half the screen on both axes, scaled by zoom. For example,
	 * with WIDTH 800, zoom 1 and widthIn 400, the position can be up to 440 + 200 = 640 away
	 * horizontally.
	 */
	private boolean checkIfToShowDrawPlanets(float xIn, float yIn,float widthIn, float heightIn) {
		
		float distX = Math.abs(xIn - GameKamikaze.ocam.position.x) - widthIn / 2f;
		float distY = Math.abs(yIn - GameKamikaze.ocam.position.y) - heightIn / 2f;
		
		return (distX < GameKamikaze.WIDTH / 2 * 1.1f * GameKamikaze.ocam.zoom) && (distY < GameKamikaze.HEIGHT * 1.1f / 2f * GameKamikaze.ocam.zoom);
	}

}
