/*
 * Tests the high-score path end to end on the harness-run game, and tests GameData's list logic on
 * its own. Each game test goes from the menu into play, adds points to the player directly and
 * leaves to game over. It then answers or cancels the name dialog and checks the list that is
 * saved and read back from preferences.
 */
package com.fenriren.asteroidsshiplite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.fenriren.asteroidsshiplite.game.entities.Player;
import com.fenriren.asteroidsshiplite.game.managers.GameData;
import com.fenriren.asteroidsshiplite.game.managers.PreferencesWork;
import com.fenriren.asteroidsshiplite.gamestates.GameOverState;
import com.fenriren.asteroidsshiplite.gamestates.HighScoreState;
import com.fenriren.asteroidsshiplite.gamestates.MenuState;
import com.fenriren.asteroidsshiplite.gamestates.PlayState;

import org.junit.Before;
import org.junit.Test;

public class HighScoreTest {

	@Before
	public void firstStart() {
		// Deleting the save file before each test makes every test begin as a first start, with
		// nothing saved.
		GameHarness.clearSavedData();
	}

	/** From the menu into play, past the level banner, scores points, then Escape and Shift. */
	private Player playAndLeave(GameHarness h, long points) {
		h.press(Keys.ENTER);
		assertTrue(h.state() instanceof PlayState);
		// 6.6 s at 60 fps is 396 frames, enough to get past the level banner before the player is
		// read.
		h.seconds(6.6f);
		Player player = (Player) h.field("player");
		player.incrementScore(points);
		// Escape followed by Shift must land in GameOverState, with the player's score stored as
		// the tentative score.
		h.press(Keys.ESCAPE);
		h.press(Keys.SHIFT_LEFT);
		assertTrue(h.state() instanceof GameOverState);
		assertEquals(player.getScore(), PreferencesWork.gameData.getTentativeScore());
		return player;
	}

	@Test
	public void aNewHighScoreAsksForANameAndIsListedFirstAfterARestart() {
		GameHarness h = GameHarness.startAtMenu();
		GameHarness.dialogAnswer = "ACE";
		Player player = playAndLeave(h, 5000);
		// A qualifying score asks for exactly one name. The harness answers with ACE at the start
		// of the next frame.
		assertEquals(1, GameHarness.dialogsAsked);
		// Each test waits 126 frames before the key that leaves game over or the high-score
		// screen.
		h.seconds(2.1f);
		h.press(Keys.ENTER);
		assertTrue(h.state() instanceof HighScoreState);

		// Dropping the in-memory data and loading again reads the file as a new start would,
		// because the harness's preferences reread the file on every request.
		PreferencesWork.gameData = null;
		PreferencesWork.load();
		assertEquals("ACE", PreferencesWork.gameData.getNames()[0]);
		assertEquals(player.getScore(), PreferencesWork.gameData.getHighScores()[0]);
		assertEquals("ACE", PreferencesWork.gameData.getPlayerName());

		h.seconds(2.1f);
		h.press(Keys.ENTER);
		assertTrue(h.state() instanceof MenuState);
	}

	@Test
	public void aZeroScoreAsksNothingAndLeavesTheList() {
		GameHarness h = GameHarness.startAtMenu();
		// A clone is needed because getHighScores returns the live array, and comparing that array
		// with itself would always pass.
		long[] before = PreferencesWork.gameData.getHighScores().clone();
		playAndLeave(h, 0);
		assertEquals(0, GameHarness.dialogsAsked);
		h.seconds(2.1f);
		// Escape leaves game over for the high-score screen, just as Enter does.
		h.press(Keys.ESCAPE);
		assertTrue(h.state() instanceof HighScoreState);
		assertArrayEquals(before, PreferencesWork.gameData.getHighScores());

		h.seconds(2.1f);
		// A touch in the middle of the screen leaves the high-score screen for the menu.
		h.touchDown(640, 360);
		h.frame();
		h.touchUp();
		assertTrue(h.state() instanceof MenuState);
	}

	@Test
	public void withTheDialogCancelledTheLetterKeysEditTheOfferedName() {
		GameHarness h = GameHarness.startAtMenu();
		GameHarness.dialogAnswer = null;
		playAndLeave(h, 6000);
		// With the dialog cancelled, Right then Down change the offered name before it is saved.
		// The assertion pins the exact result.
		h.press(Keys.DPAD_RIGHT);
		h.press(Keys.DPAD_DOWN);
		h.seconds(2.1f);
		h.press(Keys.ENTER);
		assertEquals("IAKNOW TO PLAY", PreferencesWork.gameData.getNames()[0]);
	}

	@Test
	public void anEmptyNameFromTheDialogLeavesNoLetterToStep() {
		GameHarness h = GameHarness.startAtMenu();
		GameHarness.dialogAnswer = "";
		playAndLeave(h, 6000);
		// With an empty name, Up has no letter to change and must not stop the game reaching the
		// high-score screen.
		h.press(Keys.DPAD_UP);
		h.seconds(2.1f);
		h.press(Keys.ENTER);
		assertTrue(h.state() instanceof HighScoreState);
	}

	@Test
	public void scoresStaySortedAndTheLowestDropsOff() {
		GameData data = new GameData();
		data.init();
		// Nine rising scores fill all nine slots, and each new score moves to the top.
		for (int i = 1; i <= 9; i++) {
			data.addHighScore(i * 100, "P" + i);
		}
		assertEquals(900, data.getHighScores()[0]);
		assertEquals(100, data.getHighScores()[8]);
		assertTrue(!data.isHighScore(100));
		// 450 is above 400 but below 500, so 400 through 200 move down one slot, 100 drops off and
		// 450 lands at index 5. This leaves P2 last.
		data.addHighScore(450, "MID");
		assertArrayEquals(new long[] { 900, 800, 700, 600, 500, 450, 400, 300, 200 }, data.getHighScores());
		assertEquals("MID", data.getNames()[5]);
		assertEquals("P2", data.getNames()[8]);
	}

}
