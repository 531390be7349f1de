/*
 * Reads which photo category a screen should show from the intent that started it.
 */
package com.mivorio.dev518376.app501095;

import android.app.Activity;
import android.content.Context;

/**
 * The photo category a screen shows, from its intent.
 */
public final class CategoryUtils {
	public static final String EXTRA_CATEGORY_ID = "com.mivorio.dev518376.app501095.CATEGORY_ID";

	/** The category id extra of the activity's intent; 0 (gallery_0) when absent. */
	public static int getCategoryId(Context context) {
		// The cast throws ClassCastException when the context is not an Activity, such as the
		// application context.
		return ((Activity) context).getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0);
	}
}
