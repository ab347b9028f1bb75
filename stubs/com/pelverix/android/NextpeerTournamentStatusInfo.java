// Stand-in for the tournament service's status message (the real service is not served by any
// registry): the standings, highest score first.
package com.pelverix.android;

import java.util.List;

public class NextpeerTournamentStatusInfo {

	public List<NextpeerTournamentPlayerResult> sortedResults;

	public NextpeerTournamentStatusInfo(List<NextpeerTournamentPlayerResult> sortedResults) {
		this.sortedResults = sortedResults;
	}

}
