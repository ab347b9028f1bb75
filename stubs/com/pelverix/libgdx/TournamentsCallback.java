// Stand-in for the tournament service's callback (the real service is not served by any
// registry): what the host hands to the game when a tournament starts, reports or ends.
package com.pelverix.libgdx;

import com.pelverix.android.NextpeerTournamentStatusInfo;

public interface TournamentsCallback {

	void onTournamentStart(long tournamentRandomSeed);

	void onReceiveTournamentStatus(NextpeerTournamentStatusInfo tournamentInfo);

	void onTournamentEnd();

}
