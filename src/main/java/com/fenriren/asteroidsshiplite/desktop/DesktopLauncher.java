package com.fenriren.asteroidsshiplite.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.pelverix.android.NextpeerTournamentStatusInfo;
import com.pelverix.libgdx.Tournaments;
import com.pelverix.libgdx.TournamentsCallback;

/**
 * Desktop start: a 1280x720 window around the game that createGame builds.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("KosmoTron Space War X");
		config.setWindowedMode(1280, 720);
		new Lwjgl3Application(createGame(), config);
	}

	/**
	 * Joins the game to its host: the platform services, the tournament service whose callbacks
	 * go to the game, and the internet flag.
	 */
	public static GameKamikaze createGame() {
		DesktopRequestHandler services = new DesktopRequestHandler();
		Tournaments tournaments = new Tournaments(new TournamentsCallback() {
			@Override
			public void onTournamentStart(long tournamentRandomSeed) {
				GameKamikaze.onTournamentStart(tournamentRandomSeed);
			}

			@Override
			public void onReceiveTournamentStatus(NextpeerTournamentStatusInfo tournamentInfo) {
				GameKamikaze.onReceiveTournamentStatus(tournamentInfo);
			}

			@Override
			public void onTournamentEnd() {
				GameKamikaze.onTournamentEnd();
			}
		}, System.getProperty("user.name"));
		GameKamikaze.isInternetReallyAvaible = services.isInternetAvailable();
		return new GameKamikaze(services, tournaments);
	}

}
