/*
 * Asks the PackageManager whether any activity handles the wallpaper intents, and opens a chooser
 * for ACTION_SET_WALLPAPER; the checks need MivorioApplication to have been created.
 */
package com.mivorio.dev518376.app501095;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Finds and opens the apps that set a wallpaper.
 */
public final class WallpaperHelper {

	/** An app takes ACTION_SET_WALLPAPER. */
	public static boolean hasWallpaperPicker() {
		return isHandled(new Intent(Intent.ACTION_SET_WALLPAPER));
	}

	/** An app takes ACTION_ATTACH_DATA ("Set picture as") for an image. */
	public static boolean canSetPictureAs() {
		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		intent.setType("image/*");
		return isHandled(intent);
	}

	public static void openWallpaperPicker(Activity activity) {
		activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
				activity.getString(R.string.set_as_chooser_title)));
	}

	private static boolean isHandled(Intent intent) {
		PackageManager pm = MivorioApplication.getInstance().getPackageManager();
		// With flags 0, matches are not limited to default activities; an empty list means no app
		// would take the intent.
		return !pm.queryIntentActivities(intent, 0).isEmpty();
	}
}
