/*
 * Checks the TimeLogger profiler behind the static GameKamikaze.loggerProfilerON flag by capturing
 * System.out while the harness runs frames. With the flag on, a summary must appear only on the
 * frame after the first gatherFor frames. With the flag off, nothing from TimeLogger may appear.
 */
package com.fenriren.asteroidsshiplite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.mytools.TimeLogger;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

public class ProfilerTest {

	/**
	 * The real stream, kept so every capture can put it back even when a frame throws.
	 */
	private final PrintStream out = System.out;

	private String output(GameHarness h, int frames) {
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			h.frames(frames);
		} finally {
			System.setOut(out);
		}
		return captured.toString();
	}

	@After
	public void profilerOff() {
		// The flag is static, so it is reset after every test to keep later tests from printing
		// summaries.
		GameKamikaze.loggerProfilerON = false;
	}

	@Test
	public void onItPrintsASummaryAfterGatherForFrames() {
		GameKamikaze.loggerProfilerON = true;
		GameHarness h = GameHarness.start();
		// The first gatherFor frames only gather, and the summary is printed on the next frame.
		assertFalse(output(h, TimeLogger.gatherFor).contains("TimeLogger summary"));
		String summary = output(h, 1);
		assertTrue(summary.contains("TimeLogger summary of " + TimeLogger.gatherFor + " frames"));
		assertTrue(summary.contains("JustFinishedUpdate avg"));
		assertTrue(summary.contains("DROPPED FRAME"));
	}

	@Test
	public void offItPrintsNothing() {
		GameHarness h = GameHarness.start();
		assertFalse(output(h, 500).contains("TimeLogger"));
	}

}
