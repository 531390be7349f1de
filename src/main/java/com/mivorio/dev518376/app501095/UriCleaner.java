/*
 * Prepares URIs for other apps: it strips the fragment on the flag and normalises the scheme.
 */
package com.mivorio.dev518376.app501095;

import android.net.Uri;

/**
 * Tidies a link before it leaves the app.
 */
public final class UriCleaner {

	/** Drops the fragment when the flags have the mask bit (FlagUtils), else keeps the URI. */
	public static Uri clean(Uri uri, int flags) {
		if (FlagUtils.isMaskBitSet(flags)) {
			return uri.buildUpon().fragment(null).build();
		}
		return uri;
	}

	/** The URI with its scheme normalised, as an app outside takes it. */
	public static Uri toExternalUri(Uri uri) {
		return uri.normalizeScheme();
	}
}
