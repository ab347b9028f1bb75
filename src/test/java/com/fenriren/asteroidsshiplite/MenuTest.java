/*
 * Checks menu navigation through the harness: reaching the menu from the intro, moving the
 * highlight with arrow keys and wrapping it, Credits staying in the menu with its music playing,
 * and choosing items by touch.
 */
package com.fenriren.asteroidsshiplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.fenriren.asteroidsshiplite.game.managers.Jukebox;
import com.fenriren.asteroidsshiplite.gamestates.HighScoreState;
import com.fenriren.asteroidsshiplite.gamestates.IntroState;
import com.fenriren.asteroidsshiplite.gamestates.MenuState;
import com.fenriren.asteroidsshiplite.gamestates.PlayState;

import org.junit.Test;

public class MenuTest {

	@Test
	public void enterOnTheIntroOpensTheMenu() {
		GameHarness h = GameHarness.start();
		// 11.1 s takes the game past the splash into the intro. 30 more frames without input must
		// leave it on the intro.
		h.seconds(11.1f);
		assertTrue(h.state() instanceof IntroState);
		h.frames(30);
		assertTrue(h.state() instanceof IntroState);
		h.press(Keys.ENTER);
		assertTrue(h.state() instanceof MenuState);
	}

	@Test
	public void downThenEnterFromPlayOpensHighScores() {
		GameHarness h = GameHarness.startAtMenu();
		h.press(Keys.DOWN);
		h.press(Keys.DOWN);
		// Item indices start at 0 for Play, so two Downs reach 2, which opens the high scores.
		assertEquals(2, h.field("currentItem"));
		h.press(Keys.ENTER);
		assertTrue(h.state() instanceof HighScoreState);
	}

	@Test
	public void aHeldKeyMovesTheHighlightOnce() {
		GameHarness h = GameHarness.startAtMenu();
		h.hold(Keys.DOWN, true);
		// Holding Down for ten frames moves the highlight once, because GameKeys reads a key as
		// pressed only in the frame after it goes down.
		h.frames(10);
		h.hold(Keys.DOWN, false);
		h.frame();
		assertEquals(1, h.field("currentItem"));
	}

	@Test
	public void upFromPlayWrapsToCreditsWhichPlaysTheCreditsMusic() {
		GameHarness h = GameHarness.startAtMenu();
		// Up from item 0 wraps to 3, the last item. Down from 3 later wraps back to 0.
		h.press(Keys.UP);
		assertEquals(3, h.field("currentItem"));
		assertFalse(Jukebox.isPlayingMusic("credits"));
		h.press(Keys.ENTER);
		assertTrue(h.state() instanceof MenuState);
		assertTrue(Jukebox.isPlayingMusic("credits"));
		h.press(Keys.DOWN);
		assertEquals(0, h.field("currentItem"));
	}

	@Test
	public void aTouchOnPlayOpensPlayAndATouchOutsideSelectsNothing() {
		GameHarness h = GameHarness.startAtMenu();
		// A touch at x 100, level with the Play item, hits no item's box.
		h.touchDown(100, 360);
		h.frame();
		h.touchUp();
		h.frame();
		assertTrue(h.state() instanceof MenuState);
		assertEquals(0, h.field("currentItem"));

		// the Play item's text spans the 43 px above screen y 360
		h.touchDown(640, 340);
		h.frame();
		h.touchUp();
		assertTrue(h.state() instanceof PlayState);
	}

}
