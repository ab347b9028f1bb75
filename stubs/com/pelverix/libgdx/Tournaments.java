// Stand-in for the tournament service (the real service is not served by any registry): a local
// tournament whose only player is the one on this machine.
package com.pelverix.libgdx;

import com.pelverix.android.NextpeerTournamentPlayer;
import com.pelverix.android.NextpeerTournamentPlayerResult;
import com.pelverix.android.NextpeerTournamentStatusInfo;

import java.util.ArrayList;
import java.util.List;

public class Tournaments {

	private TournamentsCallback callback;
	private final NextpeerTournamentPlayer localPlayer;
	private boolean inTournament;

	public Tournaments(TournamentsCallback callback, String localPlayerName) {
		this.callback = callback;
		this.localPlayer = new NextpeerTournamentPlayer(localPlayerName);
	}

	public boolean isSupported() {
		return true;
	}

	public TournamentsCallback getTournamentsCallback() {
		return callback;
	}

	public void setTournamentsCallback(TournamentsCallback callback) {
		this.callback = callback;
	}

	void launch(long seed) {
		inTournament = true;
		callback.onTournamentStart(seed);
	}

	boolean isCurrentlyInTournament() {
		return inTournament;
	}

	void reportScore(int score) {
		List<NextpeerTournamentPlayerResult> results = new ArrayList<NextpeerTournamentPlayerResult>();
		results.add(new NextpeerTournamentPlayerResult(localPlayer, score));
		callback.onReceiveTournamentStatus(new NextpeerTournamentStatusInfo(results));
	}

	void reportOver(int score) {
		reportScore(score);
		inTournament = false;
		callback.onTournamentEnd();
	}

}
