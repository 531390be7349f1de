/*
 * Answers what the device allows and builds or starts intents that leave the current screen. It
 * checks wallpaper support through WallpaperManager, picks the sms intent action, maps the app's
 * own scheme links to screen classes by host name, and opens plain URLs in another app.
 * isWallpaperRestricted needs MivorioApplication.onCreate to have run first.
 */
package com.mivorio.dev518376.app501095;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * What the device offers: the wallpaper, and the intents that open links outside the app.
 */
public final class DeviceUtils {

	/** The wallpaper can't be set: the device has none, or setting it is not allowed. */
	public static boolean isWallpaperRestricted() {
		// The application instance is the static field set in MivorioApplication.onCreate, so this
		// must not run before that.
		WallpaperManager wm = WallpaperManager.getInstance(MivorioApplication.getInstance());
		return !wm.isWallpaperSupported() || !wm.isSetWallpaperAllowed();
	}

	/** The intent for an sms or smsto link: SENDTO for smsto, VIEW for the rest. */
	public static Intent createIntent(Uri uri, String scheme) {
		return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
	}

	/**
	 * Opens the app's screen that a link such as mivorio://Gallery67359/page.html names, the path
	 * going as the page to show. False when the app has no such screen.
	 */
	public static boolean openAppSchemeUri(Activity activity, Uri uri) {
		Class<?> screen;
		try {
			screen = Class.forName(activity.getPackageName() + "." + uri.getHost());
		} catch (ClassNotFoundException e) {
			return false;
		}
		// A host that names a class which is not an Activity gives false rather than an intent
		// that could not start.
		if (!Activity.class.isAssignableFrom(screen)) {
			return false;
		}
		Intent intent = new Intent(activity, screen);
		String page = uri.getPath();
		if ((page != null) && !page.isEmpty()) {
			intent.putExtra("com.mivorio.dev518376.app501095.NAVIGATION_PAGE", page);
		}
		Navigator.startActivity(activity, intent);
		return true;
	}

	/** Opens the URL in the app that takes it, in a task of its own. */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
