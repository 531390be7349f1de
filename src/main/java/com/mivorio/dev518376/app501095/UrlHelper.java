/*
 * Helpers for links in the app's web pages. They tell the app's own scheme from schemes the
 * WebView loads, turn a URI into readable or shortened text, and rebuild tel: links.
 */
package com.mivorio.dev518376.app501095;

import android.net.Uri;

/**
 * Reads and rewrites the links of the app's web pages.
 */
public final class UrlHelper {
	/** The scheme of the app's own links, which open its screens. */
	public static final String APP_SCHEME = "mivorio";

	private static final int MAX_DISPLAY_LENGTH = 50;

	public static boolean isAppSchemeUri(Uri uri) {
		return APP_SCHEME.equalsIgnoreCase(uri.getScheme());
	}

	/** The URI as a person reads it, with its escapes decoded. */
	public static String getDisplayUrl(Uri uri) {
		return Uri.decode(uri.toString());
	}

	/** The text itself, or its start with an ellipsis when it is longer than a toast shows. */
	public static String shorten(String text) {
		if (text.length() <= MAX_DISPLAY_LENGTH) {
			return text;
		}
		// A 60-character text keeps its first 49 characters plus the ellipsis, 50 characters in
		// all.
		return text.substring(0, MAX_DISPLAY_LENGTH - 1) + "\u2026";
	}

	/** A tel: URI with the number alone, so tel://555 gives tel:555. */
	public static Uri toTelUri(Uri uri) {
		String number = uri.getSchemeSpecificPart();
		while (number.startsWith("/")) {
			number = number.substring(1);
		}
		return Uri.fromParts("tel", number, null);
	}

	/** A URI that the WebView loads itself. */
	public static boolean isWebViewUri(Uri uri) {
		String scheme = uri.getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
				|| "file".equalsIgnoreCase(scheme) || "about".equalsIgnoreCase(scheme)
				|| "data".equalsIgnoreCase(scheme) || "javascript".equalsIgnoreCase(scheme);
	}
}
