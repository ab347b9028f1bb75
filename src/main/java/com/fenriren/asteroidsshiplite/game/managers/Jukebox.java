/*
 * Keeps static, key-indexed registries of sound effects, streamed music, and a third set of music
 * tracks held as Sound objects that play one at a time. Playback checks the GameKamikaze sound and
 * music switches and skips work when the frame rate is low, with a different threshold per method.
 * play and loop(key) record the id of the newest sound instance so fadeOutSound can later change
 * that instance's volume. playSoundSurround scales volume by the distance between a source and the
 * player.
 */
package com.fenriren.asteroidsshiplite.game.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;

import java.util.HashMap;

public class Jukebox {

	private static HashMap<String, Sound> sounds = new HashMap<String, Sound>();
	private static HashMap<String, Music> musics = new HashMap<String, Music>();
	private static HashMap<String, Sound> musicsAna = new HashMap<String, Sound>();
	/**
	 * Keeps only the latest instance id per key; loop(key, v) does not record one.
	 */
	private static HashMap<String, Long> soundIds = new HashMap<String, Long>();

	/**
	 * Scratch values left over from the last playSoundSurround call.
	 */
	public static float distx;
	public static float disty;
	public static float distance;

	/**
	 * Seconds since the last "dangerpast" line, compared with rossSpeakTimer; this class only
	 * resets it.
	 */
	public static float rossSpeakTime = 0;
	public static float rossSpeakTimer = 5;

	// Sounds stuff....
	public static void load(String path, String key) {
		Sound s = Gdx.audio.newSound(Gdx.files.internal(path));
		sounds.put(key, s);
	}

	public static void loadMusic(String path, String key) {
		Music m = Gdx.audio.newMusic(Gdx.files.internal(path));
		musics.put(key, m);
	}

	public static void loadMusicAna(String path, String key) {
		Sound m = Gdx.audio.newSound(Gdx.files.internal(path));
		musicsAna.put(key, m);
	}

	public static void play(String key, float v) {
		// Sound is skipped while the frame rate is 10 or lower.
		if (GameKamikaze.soundON)
			if (Gdx.graphics.getFramesPerSecond() > 10)
				soundIds.put(key, sounds.get(key).play(v));
	}
	
	/**
	 * plays a single instance of the sound.
	 * @param key
	 * @return true if played, false if sound is off or the frame rate is too low.
	 */
	public static boolean play(String key) {
		boolean b = false;
		if (GameKamikaze.soundON)
			if (Gdx.graphics.getFramesPerSecond() > 10) {
				soundIds.put(key, sounds.get(key).play());
				b = true;
			}
		return b;
	}

	public static void loop(String key) {
		// Unlike play, this ignores the soundON switch and the frame rate.
		soundIds.put(key, sounds.get(key).loop());
	}

	public static void loop(String key, float v) {
		// The instance id is not saved, so fadeOutSound cannot reach this loop.
		sounds.get(key).loop(v);
	}

	public static void fadeOutSound(String key) {
		// Sets a fixed volume of 0.15 at once, and only on the last recorded instance of the key.
		if (soundIds.get(key) != null)
			sounds.get(key).setVolume(soundIds.get(key), 0.15f);
	}

	public static boolean isPlayingMusic(String key) {
		return musics.get(key).isPlaying();
	}

	public static void playMusic(String key, float v) {
		if (GameKamikaze.musikON)
			if (Gdx.graphics.getFramesPerSecond() > 0) {
				musics.get(key).setVolume(v);
				musics.get(key).play();
			}
	}

	public static void pauseOrPlayMusic(String key, float v) {
		if (GameKamikaze.musikON) {
			// A frame rate below 1 pauses the track; otherwise it resumes at volume v if not
			// already playing, so this can be called every frame.
			if (Gdx.graphics.getFramesPerSecond() < 1) {
				musics.get(key).pause();
			} else if (!musics.get(key).isPlaying()) {
				musics.get(key).setVolume(v);
				musics.get(key).play();
			}
		}
	}

	public static void playMusic(String key) {
		if (GameKamikaze.musikON)
			if (Gdx.graphics.getFramesPerSecond() > 0) {
				musics.get(key).play();
			}
	}

	public static void playMusicAna(String key, float v) {
		if (GameKamikaze.musikON)
			if (Gdx.graphics.getFramesPerSecond() > 15) {
				// Stopping every track in this set first means at most one of them plays through
				// these methods; they run only above 15 frames per second.
				for (Sound musica : musicsAna.values()) {
					musica.stop();
				}
				musicsAna.get(key).play(v);
			}
	}

	public static void playMusicAna(String key) {
		if (GameKamikaze.musikON)
			if (Gdx.graphics.getFramesPerSecond() > 15) {
				for (Sound musica : musicsAna.values()) {
					musica.stop();
				}
				musicsAna.get(key).play();
			}
	}

	public static void loopMusic(String key, boolean b) {
		// While music is off the looping flag is left unchanged.
		if (GameKamikaze.musikON)
			musics.get(key).setLooping(b);
	}

	public static void stopMusic(String key) {
		musics.get(key).stop();
	}

	public static void stopMusicAna(String key) {
		musicsAna.get(key).stop();
	}

	public static void disposeMusic(String key) {
		musics.get(key).dispose();
	}

	public static void playRandomSDanger() {
		// MathUtils.random(0, 6) includes both ends, so keys danger0 to danger6 must all be
		// loaded.
		int r = MathUtils.random(0, 6);
		Jukebox.play("danger" + r, .5f);
	}

	public static void playRandomSDangerPast() {
		// Plays only once the elapsed time exceeds the timer (5 by default), then restarts the
		// count.
		if (rossSpeakTime > rossSpeakTimer) {
			rossSpeakTime = 0;
			int r = MathUtils.random(0, 6);
			Jukebox.play("dangerpast" + r, .5f);
		}
	}

	/**
	 * Plays sound after distance and using object position...
	 * @param s
	 */
	public static void playSoundSurround(String s, float sx, float sy, float playerX, float playerY) {
		// Volume is 50 / (distance + 1): at distance 0 it is 50, at 49 it is 1, at 99 it is 0.5,
		// at 599 about 0.083; at 600 or more nothing plays. Nothing plays unless the frame rate is
		// above 40.
		if (Gdx.graphics.getFramesPerSecond() > 40) {
			distx = sx - playerX;
			disty = sy - playerY;
			distance = (float) (Math.sqrt(distx * distx + disty
					* disty));
			if (distance < 600) {
				Jukebox.play(s, 1 / ((distance + 1) / 50f));
			}
		}
	}

	public static void stop(String key) {
		sounds.get(key).stop();
	}

	public static void stopAll() {
		// Tracks in musicsAna are not stopped here; use stopMusicAna for those.
		for (Sound s : sounds.values()) {
			s.stop();
		}
		for (Music s : musics.values()) {
			s.stop();
		}
	}

	public static void disposeAll() {
		// The maps are not cleared, so every key must be loaded again before any later use.
		for (Sound s : sounds.values()) {
			s.stop();
			s.dispose();
		}
		for (Music s : musics.values()) {
			s.stop();
			s.dispose();
		}
		for (Sound s : musicsAna.values()) {
			s.stop();
			s.dispose();
		}
	}

}
