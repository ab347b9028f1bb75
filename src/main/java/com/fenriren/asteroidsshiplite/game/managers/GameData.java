package com.fenriren.asteroidsshiplite.game.managers;

/**
 * Saved game data: the high-score list (highest first), the player's name, the crystals
 * (meduza) collected over all games and the score of the game just ended.
 */
public class GameData {

	private final int MAX_SCORES = 9;

	private long[] highScores;
	private String[] names;
	private String playerName;
	private long meduza;
	private long tentativeScore;

	public void init() {
		highScores = new long[MAX_SCORES];
		names = new String[MAX_SCORES];
		for (int i = 0; i < MAX_SCORES; i++) {
			highScores[i] = 0;
			names[i] = "";
		}
		playerName = "Commander";
		meduza = 0;
	}

	public boolean isHighScore(long score) {
		return score > highScores[highScores.length - 1];
	}

	/**
	 * Puts the score in its place; the scores below move down one slot and the lowest drops off.
	 */
	public void addHighScore(long newHighScore, String name) {
		if (!isHighScore(newHighScore)) {
			return;
		}
		int i = highScores.length - 1;
		while (i > 0 && highScores[i - 1] < newHighScore) {
			highScores[i] = highScores[i - 1];
			names[i] = names[i - 1];
			i--;
		}
		highScores[i] = newHighScore;
		names[i] = name;
	}

	public long[] getHighScores() {
		return highScores;
	}

	public void setHighScores(long[] highScores) {
		this.highScores = highScores;
	}

	public String[] getNames() {
		return names;
	}

	public void setNames(String[] names) {
		this.names = names;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public long getMeduza() {
		return meduza;
	}

	public void setMeduza(long meduza) {
		this.meduza = meduza;
	}

	public void sumMeduza(long n) {
		meduza += n;
	}

	public long getTentativeScore() {
		return tentativeScore;
	}

	public void setTentativeScore(long tentativeScore) {
		this.tentativeScore = tentativeScore;
	}

}
