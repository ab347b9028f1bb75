// Stand-in for the tournament service's result record (the real service is not served by any
// registry): one player's last reported score.
package com.pelverix.android;

public class NextpeerTournamentPlayerResult {

	public NextpeerTournamentPlayer player;
	public int score;

	public NextpeerTournamentPlayerResult(NextpeerTournamentPlayer player, int score) {
		this.player = player;
		this.score = score;
	}

}
