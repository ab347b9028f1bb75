/*
 * Runs the splash screen as a game state. init loads the logo, a shield particle effect, two music
 * tracks and a generated font. update accumulates elapsed time, keeps the shield effect running,
 * loads the shared game assets once through loadAssetsIntro, and then checks whether to leave. The
 * state switches to INTRO only when the elapsed time exceeds the timer and that loading has
 * finished. draw centres the logo and prints the title near the top of the HUD camera's space.
 * Everything is registered under string keys in GraphBox, Jukebox and EffectBox, where other code
 * can fetch it.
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
import com.fenriren.asteroidsshiplite.game.managers.GameStateManager;
import com.fenriren.asteroidsshiplite.game.managers.GraphBox;
import com.fenriren.asteroidsshiplite.game.managers.Jukebox;
import com.fenriren.asteroidsshiplite.mytools.VJTools;

public class SplashState extends GameState {
    private Sprite sprite;
    private BitmapFont font;
    /**
     * Pixel size of the title in the generated font, measured once in init and used by draw to
     * place the text.
     */
    private float width, height;
    private FreeTypeFontGenerator gen;
    /**
     * Seconds accumulated from dt since init; timer is the threshold it must pass before the state
     * may change.
     */
    private float time;
    private float timer;
    private final String title = "Please Wait...";
    /**
     * Starts false and becomes true only after loadAssetsIntro returns, so it both stops a second
     * load and gates the switch to INTRO.
     */
    private boolean loadedAssets;

    public SplashState(GameStateManager gsm) {
        super(gsm);
    }

    @Override
    public void init() {
        // Resetting time here restarts the countdown whenever the state is initialised again; with
        // timer at 11, at least eleven seconds of dt must pass.
        time = 0;
        timer = 11;

        // The logo is loaded here rather than in loadAssetsIntro because the sprite built just
        // below fetches the "iduel" texture straight away.
        GraphBox.loadTexture("jpg/logo/iDuel_SCS_1.png", "iduel");
        EffectBox.loadParticleEffect("effects/shield/shield1.p", "effects/shield", "shield1");

        sprite = new Sprite(GraphBox.getTexture("iduel"));
        // Scale follows the device proportion; for example, a mobProportion of 2 gives a scale of
        // 0.8.
        sprite.setScale(GameKamikaze.mobProportion * 0.4f);

        Jukebox.loadMusic("musics/zarathustra.ogg", "zarathustra");
        Jukebox.loadMusic("musics/ana/anaintro.ogg", "anaintro");

        gen = new FreeTypeFontGenerator(Gdx.files.internal("fonts/oreos.ttf"));
        // The font size scales with the same proportion and is rounded to a whole pixel size, so a
        // mobProportion of 1.5 gives 90.
        font = VJTools.generateFont(gen, Math.round(60 * GameKamikaze.mobProportion));
        // The title is constant, so measuring it once here is enough for every frame.
        width = new GlyphLayout(font, title).width;
        height = new GlyphLayout(font, title).height;
        font.setColor(Color.WHITE);
    }

    @Override
    public void update(float dt) {
        time += dt;
        // The effect is placed just left of the horizontal centre and at 60% of the height; with a
        // WIDTH of 800 the x is 380.
        EffectBox.start("shield1", GameKamikaze.WIDTH / 2 * 0.95f, GameKamikaze.HEIGHT * 0.6f, true);
        EffectBox.updateAll(dt);
        // Loading happens before handleInput, so the first check in handleInput already sees
        // loadedAssets as true.
        loadAssets();
        handleInput();
    }

    @Override
    public void draw(SpriteBatch batch) {
        // Uses the HUD camera, so WIDTH and HEIGHT below are in the same coordinate space as the
        // logo and text positions.
        batch.setProjectionMatrix(GameKamikaze.hudCam.combined);
        batch.begin();
        // With blending off, the logo is drawn opaque. Blending is turned back on before the font
        // so the glyph edges blend with the background.
        batch.disableBlending();
        sprite.setCenter(GameKamikaze.WIDTH / 2, GameKamikaze.HEIGHT / 2);
        sprite.draw(batch);
        batch.enableBlending();
        // x centres the title horizontally; y sets the text's top one text height below the top
        // edge, so a HEIGHT of 480 and a height of 50 give 430.
        font.draw(batch, title, (GameKamikaze.WIDTH - width) / 2, (GameKamikaze.HEIGHT - height));
        batch.end();
    }

    @Override
    public void handleInput() {
        // The comparison is strict, so the switch happens on the first frame where time exceeds
        // 11. If loading had not finished, the state would stay no matter how much time has
        // passed.
        if (time > timer && loadedAssets) {
            gameStateManager.setState(GameStateManager.INTRO);
        }
    }

    @Override
    public void dispose() {
        // The font was generated from gen, so both are released here together.
        font.dispose();
        gen.dispose();
    }

    private void loadAssets() {
        // This guard makes the heavy load run once per SplashState instance even though update
        // calls it every frame.
        if (!loadedAssets) {
            // Shared game assets are loaded only once, after the splash screen is shown
            loadAssetsIntro();

            loadedAssets = true;
        }
    }

    /**
     * Being static and public, this can be called without a splash instance. Each call maps an
     * asset path to the key that game code uses to look it up.
     */
    public static void loadAssetsIntro() {
        //Endeavour
        GraphBox.loadTexture("jpg/endeavour.png", "cockpit");

        Jukebox.load("sounds/rossforrester/danger/wehaveamission.ogg", "danger5");

        EffectBox.loadParticleEffect("effects/eksplozija.p", "effects", "explosion");
        // The scale is applied to the effect stored under "explosion" immediately after it is
        // loaded, shrinking it to 0.8.
        EffectBox.ScaleParticle(EffectBox.getParticleEffect("explosion"), 0.8f);

        EffectBox.loadParticleEffect("effects/avionvatra.p", "effects", "avionvatra");

        // The same file is loaded again under "fitilj" so it can be scaled to 0.4 while
        // "avionvatra" keeps its loaded size.
        EffectBox.loadParticleEffect("effects/avionvatra.p", "effects", "fitilj");
        EffectBox.ScaleParticle(EffectBox.getParticleEffect("fitilj"), 0.4f);

        //Asteroids
        EffectBox.loadParticleEffect("effects/asteroid.p", "effects", "asteroid");
        // One asteroid file feeds four keys: "asteroid" is unscaled, "dim" is 0.7, and the two
        // fragment keys are 0.4.
        EffectBox.loadParticleEffect("effects/asteroid.p", "effects", "dim");
        EffectBox.ScaleParticle(EffectBox.getParticleEffect("dim"), 0.7f);
        //For smaller fragments
        EffectBox.loadParticleEffect("effects/asteroid.p", "effects", "fasaz");
        EffectBox.ScaleParticle(EffectBox.getParticleEffect("fasaz"), 0.4f);
        // "fasaz2" gets its own copy at the same 0.4 scale as "fasaz".
        EffectBox.loadParticleEffect("effects/asteroid.p", "effects", "fasaz2");
        EffectBox.ScaleParticle(EffectBox.getParticleEffect("fasaz2"), 0.4f);

        EffectBox.loadParticleEffect("effects/crystal.p", "effects/crystal", "crystal");

        EffectBox.loadParticleEffect("effects/explosion/bigbang.p", "effects/explosion", "bigbang");

        Jukebox.load("sounds/explode.ogg", "explode");
        Jukebox.load("sounds/extralife.ogg", "extralife");
        Jukebox.load("sounds/largesaucer.ogg", "largesaucer");
        Jukebox.load("sounds/smallsaucer.ogg", "smallsaucer");
        Jukebox.load("sounds/pulsehigh.ogg", "pulsehigh");
        Jukebox.load("sounds/pulselow.ogg", "pulselow");
        Jukebox.load("sounds/saucershoot.ogg", "saucershoot");
        Jukebox.load("sounds/shoot.ogg", "shoot");
        Jukebox.load("sounds/thruster.ogg", "thruster");

        Jukebox.load("sounds/pojeo.ogg", "pojeo");
        Jukebox.load("sounds/levelup.ogg", "levelup");
        Jukebox.load("sounds/udario.ogg", "udario");
        Jukebox.load("sounds/meduza.ogg", "meduza");

        Jukebox.load("sounds/explosion/explosionlarge.ogg", "explosionlarge");
        Jukebox.load("sounds/lasers/laser6.ogg", "laser6");

        // The keys run from dangerpast0 to dangerpast6 with no gaps.
        Jukebox.load("sounds/rossforrester/areyouok.ogg", "dangerpast0");
        Jukebox.load("sounds/rossforrester/cmonrookie.ogg", "dangerpast1");
        Jukebox.load("sounds/rossforrester/greatfightm8.ogg", "dangerpast2");
        Jukebox.load("sounds/rossforrester/revngeismyname.ogg", "dangerpast3");
        Jukebox.load("sounds/rossforrester/rossistheboss.ogg", "dangerpast4");
        Jukebox.load("sounds/rossforrester/thatspaceship.ogg", "dangerpast5");
        Jukebox.load("sounds/rossforrester/youcandobetter2.ogg", "dangerpast6");

        // Together with danger5, loaded near the top of this method, these keys cover danger0
        // through danger6.
        Jukebox.load("sounds/rossforrester/danger/enemyspotted.ogg", "danger0");
        Jukebox.load("sounds/rossforrester/danger/getreadyrookie.ogg", "danger1");
        Jukebox.load("sounds/rossforrester/danger/helpmenownub.ogg", "danger2");
        Jukebox.load("sounds/rossforrester/danger/learnformthebest.ogg", "danger3");
        Jukebox.load("sounds/rossforrester/danger/watchoutkido.ogg", "danger4");
        Jukebox.load("sounds/rossforrester/danger/wemustcollect.ogg", "danger6");

        Jukebox.loadMusic("musics/astralufo.ogg", "astralufo");
        Jukebox.loadMusic("musics/dunav.ogg", "dunav");

        Jukebox.load("sounds/logo/crow.ogg", "crow");

        Jukebox.loadMusicAna("musics/aliens/cannotwin.ogg", "cannotwin");

        Jukebox.loadMusic("musics/credits.ogg", "credits");

        Jukebox.loadMusicAna("musics/ana/shieldlow.ogg", "shieldlow");
        Jukebox.loadMusicAna("musics/ana/clearasteroids.ogg", "clearasteroids");
        Jukebox.loadMusicAna("musics/ana/destroybattlecruiser.ogg", "destroybattlecruiser");

        Jukebox.loadMusicAna("musics/ana/failed.ogg", "failed");
        Jukebox.loadMusicAna("musics/ana/collectcrystals.ogg", "collectcrystals");
        Jukebox.loadMusicAna("musics/ana/energyshield.ogg", "energyshield");
        Jukebox.loadMusicAna("musics/ana/followjoe.ogg", "followjoe");
        Jukebox.loadMusicAna("musics/ana/newship.ogg", "newship");
        Jukebox.loadMusicAna("musics/ana/newweapon.ogg", "newweapon");
        Jukebox.loadMusicAna("musics/ana/protectmoon.ogg", "protectmoon");
        Jukebox.loadMusicAna("musics/ana/protectplanet.ogg", "protectplanet");

        Jukebox.loadMusicAna("musics/ana/gamenotover.ogg", "gamenotover");

        Jukebox.loadMusicAna("musics/ana/destroyalienbase.ogg", "destroyalienbase");
        Jukebox.loadMusicAna("musics/ana/Joeisdead.ogg", "Joeisdead");
        Jukebox.loadMusicAna("musics/ana/LAVATRON.ogg", "LAVATRON");
        Jukebox.loadMusicAna("musics/ana/teleportused.ogg", "teleportused");
        Jukebox.loadMusicAna("musics/ana/smartLavatron.ogg", "smartLavatron");
        Jukebox.loadMusicAna("musics/ana/nononoComander.ogg", "nononoComander");

        //@Ships---------------------------------
        GraphBox.loadTexture("jpg/brod260x313p1.png", "playerTXT");
        GraphBox.loadTexture("jpg/brod260x313v2.png", "friendlyPlayerTXT");
        GraphBox.loadTexture("jpg/allien208x272.png", "intruderTXT");
        GraphBox.loadTexture("jpg/allien2z177x240.png", "intruder2TXT");
        GraphBox.loadTexture("jpg/allien3z159x200.png", "intruder3TXT");

        GraphBox.loadTexture("jpg/finalsmall-75x100.png", "intruder4TXT");
        GraphBox.loadTexture("jpg/finalsmall2-75x100.png", "intruder5TXT");
        GraphBox.loadTexture("jpg/finalsmall3-75x100.png", "intruder6TXT");
        GraphBox.loadTexture("jpg/asteroid/spacecruiser1.png", "spacecruiser1");
        //@End Ships-----------------------------
        GraphBox.loadTexture("jpg/asteroid/a1.png", "a1");
        GraphBox.loadTexture("jpg/asteroid/a2.png", "a2");
        GraphBox.loadTexture("jpg/asteroid/a3.png", "a3");
        GraphBox.loadTexture("jpg/asteroid/a4.png", "a4");
        GraphBox.loadTexture("jpg/asteroid/a5.png", "a5");

        GraphBox.loadTexture("jpg/bullets/red.png", "redlaser");
        GraphBox.loadTexture("jpg/bullets/yellow.png", "yellowlaser");
        GraphBox.loadTexture("jpg/bullets/blue.png", "bluelaser");
        GraphBox.loadTexture("jpg/bullets/green.png", "greenlaser");
        GraphBox.loadTexture("jpg/bullets/tron.png", "tronBullet");
        GraphBox.loadTexture("jpg/bullets/tronGreen.png", "tronBulletGreen");
        GraphBox.loadTexture("jpg/bullets/tronBlue.png", "tronBulletBlue");

        GraphBox.loadTexture("jpg/asteroid/planet512.png", "planet512");
        GraphBox.loadTexture("jpg/asteroid/moon.png", "moon");

        GraphBox.loadTexture("jpg/dobarradar2.png", "radarTXT220");
        GraphBox.loadTexture("jpg/joystick1.png", "joystick200");
        GraphBox.loadTexture("jpg/crystal200.png", "goldbar");
        GraphBox.loadTexture("jpg/rucica218x209.png", "rucica");

        //@Nebula explosions----------------------------------------------------------------------
        GraphBox.loadTexture("jpg/nebula/nebulamini.png", "nebulamini1");
        GraphBox.loadTexture("jpg/nebula/nebulamini2.png", "nebulamini2");
        GraphBox.loadTexture("jpg/nebula/nebulamini3.png", "nebulamini3");
        GraphBox.loadTexture("jpg/nebula/nebulaplava.png", "nebulaplava");
        GraphBox.loadTexture("jpg/nebula/nebulazuta.png", "nebulazuta");
        GraphBox.loadTexture("jpg/nebula/nebulaljubicasta.png", "nebulaljubicasta");
        GraphBox.loadTexture("jpg/nebula/nebulazelena.png", "nebulazelena");
        //@End Nebula explosions------------------------------------------------------------------

        GraphBox.loadTexture("jpg/buttons/fire150.png", "shootButton");
        GraphBox.loadTexture("jpg/buttons/energybar100.png", "energyBar");
    }

}
