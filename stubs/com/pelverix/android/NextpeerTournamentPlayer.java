// Stand-in for the tournament service's player record (the real service is not served by any
// registry): the name the standings show.
package com.pelverix.android;

public class NextpeerTournamentPlayer {

	public String playerName;

	public NextpeerTournamentPlayer(String playerName) {
		this.playerName = playerName;
	}

}
