/*
 * Single point through which screens start other screens; it passes the intent straight to
 * startActivity.
 */
package com.mivorio.dev518376.app501095;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the app's screens.
 */
public final class Navigator {
	public static void startActivity(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}
}
