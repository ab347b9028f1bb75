package com.fenriren.asteroidsshiplite.mytools;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Frame profiler. With log off every call does nothing. With log on, timeStart marks the start
 * of a frame, each timeLog label adds the time since then, and each gatherEventCount counts a
 * frame that has so far taken longer than 1/60 s. Every gatherFor frames a summary of each
 * label's average and each event's count is printed and a new window starts.
 */
public class TimeLogger {

	public static boolean log = false;
	public static int gatherFor = 240;

	private static final long FRAME_NANOS = 1000000000L / 60;

	private static long frameStart;
	private static int frames;
	private static Map<String, long[]> labels = new LinkedHashMap<String, long[]>(); // total ns, count
	private static Map<String, Integer> events = new LinkedHashMap<String, Integer>();

	public static void timeStart() {
		if (!log) {
			return;
		}
		if (frames >= gatherFor) {
			printSummary();
		}
		frames++;
		frameStart = System.nanoTime();
	}

	public static void timeLog(String label) {
		if (!log) {
			return;
		}
		long[] entry = labels.get(label);
		if (entry == null) {
			entry = new long[2];
			labels.put(label, entry);
		}
		entry[0] += System.nanoTime() - frameStart;
		entry[1]++;
	}

	public static void gatherEventCount(String event) {
		if (!log) {
			return;
		}
		Integer count = events.get(event);
		if (count == null) {
			count = 0;
		}
		if (System.nanoTime() - frameStart > FRAME_NANOS) {
			count++;
		}
		events.put(event, count);
	}

	private static void printSummary() {
		System.out.println("TimeLogger summary of " + frames + " frames:");
		for (Map.Entry<String, long[]> e : labels.entrySet()) {
			System.out.println(String.format("  %s avg %.3f ms", e.getKey(), e.getValue()[0] / 1e6 / e.getValue()[1]));
		}
		for (Map.Entry<String, Integer> e : events.entrySet()) {
			System.out.println("  " + e.getKey() + " " + e.getValue());
		}
		labels.clear();
		events.clear();
		frames = 0;
	}

}
