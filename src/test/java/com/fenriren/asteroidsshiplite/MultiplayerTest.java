/*
 * Tests the multiplayer menu item. With internet it starts a tournament whose standings list the
 * player under the system user name with the current score. Without internet it is a plain game
 * and no standings arrive.
 */
package com.fenriren.asteroidsshiplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.game.entities.Player;
import com.fenriren.asteroidsshiplite.gamestates.PlayState;
import com.pelverix.android.NextpeerTournamentPlayerResult;
import com.pelverix.libgdx.NextpeerPlugin;

import org.junit.Test;

public class MultiplayerTest {

	private GameHarness multiplayerFromMenu(boolean internet) {
		GameHarness h = GameHarness.startAtMenu();
		// Set after the harness start, because createGame overwrites the flag with the desktop's
		// own check.
		GameKamikaze.isInternetReallyAvaible = internet;
		// Cleared so that standings left by an earlier test cannot be read.
		GameKamikaze.listaIgraca = null;
		h.press(Keys.DOWN);
		h.press(Keys.ENTER);
		assertTrue(h.state() instanceof PlayState);
		return h;
	}

	@Test
	public void aTournamentReportsStandingsAndEndsWithTheFinalScore() {
		GameHarness h = multiplayerFromMenu(true);
		assertTrue(NextpeerPlugin.isCurrentlyInTournament());
		h.seconds(6.6f);
		Player player = (Player) h.field("player");
		player.incrementScore(1234);
		// 4.1 s more is long enough for a standings report to fill listaIgraca.
		h.seconds(4.1f);
		NextpeerTournamentPlayerResult first = GameKamikaze.listaIgraca.get(0);
		assertEquals(player.getScore(), first.score);
		assertEquals(System.getProperty("user.name"), first.player.playerName);

		player.incrementScore(100);
		player.setExtraLives(1);
		// With the player marked dead, Enter ends the tournament, and the final standings must
		// carry the 100 points added since the last report.
		player.setDead(true);
		h.press(Keys.ENTER);
		assertFalse(NextpeerPlugin.isCurrentlyInTournament());
		assertEquals(player.getScore(), GameKamikaze.listaIgraca.get(0).score);
	}

	@Test
	public void withoutInternetMultiplayerIsPlainPlay() {
		GameHarness h = multiplayerFromMenu(false);
		assertFalse(NextpeerPlugin.isCurrentlyInTournament());
		// 11 s is longer than the 10.7 s that produced standings with internet.
		h.seconds(11f);
		assertEquals(null, GameKamikaze.listaIgraca);
	}

}
