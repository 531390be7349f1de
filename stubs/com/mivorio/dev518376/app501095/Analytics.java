/*
 * Writes each event to the info log, joined by slashes.
 */
package com.mivorio.dev518376.app501095;

import android.util.Log;

/**
 * Stand-in for the analytics service: logs each event instead of sending it.
 */
public final class Analytics {
	private static final String TAG = "Analytics";

	public static void trackEvent(String category, String action, String label) {
		Log.i(TAG, category + " / " + action + " / " + label);
	}

	public static void trackEvent(String category, String action) {
		Log.i(TAG, category + " / " + action);
	}
}
