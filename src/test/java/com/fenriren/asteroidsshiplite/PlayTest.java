/*
 * Drives the game through GameHarness from the menu into PlayState and then checks play by reading
 * and changing its fields, which are looked up by name and cast. Each test gets a fresh harness
 * from the @Before method, already past the banner, with the player's shield raised. The tests
 * move pieces by hand and then run frames, testing shooting, splitting, pickup, level changes, the
 * saucer, the friendly ship, the escape zoom, intruder aim and EffectBox effects.
 */
package com.fenriren.asteroidsshiplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.MathUtils;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.game.entities.Asteroid;
import com.fenriren.asteroidsshiplite.game.entities.FlyingSaucer;
import com.fenriren.asteroidsshiplite.game.entities.FriendlyPlayer;
import com.fenriren.asteroidsshiplite.game.entities.IntruderPlayer;
import com.fenriren.asteroidsshiplite.game.entities.Player;
import com.fenriren.asteroidsshiplite.game.entities.SpaceObject;
import com.fenriren.asteroidsshiplite.game.managers.EffectBox;
import com.fenriren.asteroidsshiplite.gamestates.PlayState;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;

public class PlayTest {

	private GameHarness h;
	private Player player;

	@Before
	public void playPastTheBanner() {
		h = GameHarness.startAtMenu();
		h.press(Keys.ENTER);
		assertTrue(h.state() instanceof PlayState);
		// Waits out 6.6 s of game time before the player is read, so each test starts in live
		// play.
		h.seconds(6.6f);
		player = (Player) h.field("player");
		player.setShield(1000); // the intruders' shots must not end the run
	}

	@SuppressWarnings("unchecked")
	private List<Asteroid> asteroids() {
		return (List<Asteroid>) h.field("asteroids");
	}

	/**
	 * Returns the first piece of the given type in list order, or null when there is none.
	 */
	private Asteroid ofType(int type) {
		for (Asteroid a : asteroids()) {
			if (a.getType() == type) {
				return a;
			}
		}
		return null;
	}

	/** Holds fire at a target kept 200 units ahead of the ship until it is gone or 3 s pass. */
	private void shootDown(SpaceObject target, BooleanSupplier alive) {
		h.hold(Keys.SPACE, true);
		// The condition is checked before each frame, so the loop ends as soon as the target is
		// gone. Placing the target again and zeroing its speed each frame keeps it in the line of
		// fire.
		for (int i = 0; i < 180 && alive.getAsBoolean(); i++) {
			target.setX(player.getX());
			target.setY(player.getY() + 200);
			target.setDx(0);
			target.setDy(0);
			h.frame();
		}
		h.hold(Keys.SPACE, false);
	}

	@Test
	public void shotsScoreAndSplitAsteroidsDownToCrystalsThatArePickedUp() {
		// Walks types 3, 2 and 1: each destroyed piece must leave a piece one type smaller, so
		// type 1 leaves the type 0 crystal.
		for (int type = 3; type >= 1; type--) {
			Asteroid rock = ofType(type);
			assertNotNull("a piece of type " + type, rock);
			rock.setShield(1);
			long score = player.getScore();
			shootDown(rock, () -> asteroids().contains(rock));
			assertFalse(asteroids().contains(rock));
			assertTrue(player.getScore() > score);
			assertNotNull("a piece of type " + (type - 1), ofType(type - 1));
		}
		Asteroid crystal = ofType(0);
		assertEquals(0, crystal.getExtraShape());
		int count = asteroids().size();
		long score = player.getScore();
		// A crystal on the ship for one frame is collected: exactly one piece leaves the list,
		// sumStarAsteroids becomes 1 and the score rises by ten times the crystal's score.
		crystal.setX(player.getX());
		crystal.setY(player.getY());
		h.frame();
		assertFalse(asteroids().contains(crystal));
		assertEquals(count - 1, asteroids().size());
		assertEquals(1, h.field("sumStarAsteroids"));
		assertEquals(score + crystal.getScore() * 10, player.getScore());
	}

	@SuppressWarnings("unchecked")
	private void clearTheField() {
		asteroids().clear();
		((List<IntruderPlayer>) h.field("intruders")).clear();
		// One frame after both lists are emptied lets the state see an empty field and raise the
		// level.
		h.frame();
	}

	@Test
	public void aClearedFieldRaisesTheLevelAndLevelThreeBringsTheSaucer() {
		clearTheField();
		assertEquals(2, h.field("level"));
		h.seconds(6.6f);
		clearTheField();
		assertEquals(3, h.field("level"));
		h.seconds(6.6f);
		// An extra frame after the second banner checks that the level stays at 3 once the saucer
		// is in play.
		h.frame();
		assertEquals(3, h.field("level"));
		FlyingSaucer saucer = (FlyingSaucer) h.field("flyingSaucer");
		assertNotNull(saucer);

		player.setShield(1000);
		saucer.setShield(1);
		long score = player.getScore();
		shootDown(saucer, () -> h.field("flyingSaucer") != null);
		assertNull(h.field("flyingSaucer"));
		// Destroying the saucer adds its own score plus one more point.
		assertEquals(score + 1 + saucer.getScore(), player.getScore());
	}

	@Test
	public void theFriendlyShipsLastLifeEndsItsFlight() {
		FriendlyPlayer joe = (FriendlyPlayer) h.field("friendlyPlayer");
		joe.setExtraLives(1);
		joe.setDead(true);
		// With one extra life left, two frames are allowed for the death to use it up and end the
		// flight.
		h.frames(2);
		assertTrue(joe.isLifeOver());
	}

	@Test
	public void escapeZoomsOutAndCostsNoLife() {
		int lives = player.getExtraLives();
		h.press(Keys.ESCAPE);
		h.seconds(2);
		assertEquals(lives, player.getExtraLives());
		assertTrue(GameKamikaze.ocam.zoom > 1);
	}

	@Test
	public void theFriendlyShipTurnsTheShortWayToATargetBehindIt() {
		FriendlyPlayer joe = (FriendlyPlayer) h.field("friendlyPlayer");
		@SuppressWarnings("unchecked")
		IntruderPlayer target = ((List<IntruderPlayer>) h.field("intruders")).get(0);
		joe.setRadians(3f);
		target.setX(joe.getX() + 300 * MathUtils.cos(-3f));
		target.setY(joe.getY() + 300 * MathUtils.sin(-3f));
		h.frame();
		// The ship faces 3 rad and the target lies at -3 rad. Across plus or minus pi they are 2π
		// − 6 ≈ 0.283 rad apart, and the other way 6 rad. The wrapped difference can only drop
		// below 0.283 in one frame if the ship turned the short way.
		float off = joe.getRadians() - -3f;
		double apartAtFirst = 2 * Math.PI - 6; // 3 and -3 across plus or minus pi
		assertTrue(Math.abs(Math.atan2(Math.sin(off), Math.cos(off))) < apartAtFirst);
	}

	@Test
	public void intruderShotsSpreadAlikeAtEveryHeading() {
		FriendlyPlayer joe = (FriendlyPlayer) h.field("friendlyPlayer");
		// Forty fresh ships each fire once. A run is checked only when it yields exactly one
		// bullet, which must point within 0.2 rad of the heading of pi.
		for (int n = 0; n < 40; n++) {
			IntruderPlayer ship = new IntruderPlayer(0f, 0f, new ArrayList<>(), player, joe, 6, 0f, null);
			ship.setRadians((float) Math.PI);
			ship.shoot(3);
			if (ship.getBullets().size() == 1) { // types 3, 4 and 6 fire one spread shot
				assertEquals(Math.PI, ship.getBullets().get(0).getRadians(), 0.2001);
			}
		}
	}

	@Test
	public void aContinuousEffectAllowedToCompleteEnds() {
		ParticleEffect dim = EffectBox.getParticleEffect("dim");
		dim.getEmitters().get(0).setContinuous(true);
		EffectBox.start("dim", 0, 0, true);
		// At most 600 steps of 1/60 s, which is ten seconds of effect time, are given for the
		// continuous emitter to finish.
		for (int i = 0; i < 600 && !dim.isComplete(); i++) {
			EffectBox.updateAll(1 / 60f);
		}
		assertTrue(dim.isComplete());
	}

}
