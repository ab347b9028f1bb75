// Stand-in for the tournament service's static face (the real service is not served by any
// registry): it hands each call to the loaded local Tournaments.
package com.pelverix.libgdx;

import java.util.Random;

public class NextpeerPlugin {

	private static NextpeerPlugin plugin;

	public long lastKnownTournamentRandomSeed;
	private final Tournaments tournaments;

	private NextpeerPlugin(Tournaments tournaments) {
		this.tournaments = tournaments;
	}

	public static void load(Tournaments tournaments) {
		plugin = new NextpeerPlugin(tournaments);
	}

	public static NextpeerPlugin instance() {
		return plugin;
	}

	public static boolean isAvailable() {
		return plugin != null && plugin.tournaments.isSupported();
	}

	public static void launch() {
		if (isAvailable()) {
			plugin.lastKnownTournamentRandomSeed = new Random().nextLong();
			plugin.tournaments.launch(plugin.lastKnownTournamentRandomSeed);
		}
	}

	public static boolean isCurrentlyInTournament() {
		return isAvailable() && plugin.tournaments.isCurrentlyInTournament();
	}

	public static void reportScoreForCurrentTournament(int score) {
		if (isCurrentlyInTournament()) {
			plugin.tournaments.reportScore(score);
		}
	}

	public static void reportControlledTournamentOverWithScore(int score) {
		if (isCurrentlyInTournament()) {
			plugin.tournaments.reportOver(score);
		}
	}

}
