/*
 * Reads the page id extra from the intent that started the Activity passed as context.
 */
package com.mivorio.dev518376.app501095;

import android.app.Activity;
import android.content.Context;

/**
 * The id of the page a screen shows, from its intent.
 */
public final class PageIdProvider {
	public static final String EXTRA_PAGE_ID = "com.mivorio.dev518376.app501095.PAGE_ID";

	/** The page id extra of the activity's intent; -1 when absent. */
	public static int getPageId(Context context) {
		// Throws ClassCastException when the context is not an Activity.
		return ((Activity) context).getIntent().getIntExtra(EXTRA_PAGE_ID, -1);
	}
}
