/*
 * Checks the opening sequence: the splash state is still showing at 10.9 s and has given way to
 * the intro state by 11.1 s.
 */
package com.fenriren.asteroidsshiplite;

import static org.junit.Assert.assertTrue;

import com.fenriren.asteroidsshiplite.gamestates.IntroState;
import com.fenriren.asteroidsshiplite.gamestates.SplashState;

import org.junit.Test;

public class StartTest {

	@Test
	public void splashShowsUntilElevenSecondsThenIntro() {
		GameHarness h = GameHarness.start();
		assertTrue(h.state() instanceof SplashState);
		h.seconds(10.9f);
		assertTrue(h.state() instanceof SplashState);
		h.seconds(0.2f);
		assertTrue(h.state() instanceof IntroState);
	}

}
