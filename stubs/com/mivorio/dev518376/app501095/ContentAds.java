/*
 * loadAd has an empty body.
 */
package com.mivorio.dev518376.app501095;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service: shows no ad, and leaves the ad layout empty.
 */
public final class ContentAds {
	public static void loadAd(Activity activity, LinearLayout adLayout) {
	}
}
