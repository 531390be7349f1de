package android.app.wallpaper;

/**
 * Stand-in for an Android 16 class that Robolectric 4.18.1's wallpaper shadow names and that
 * SDK 35 lacks: without it WallpaperManager can't load under Robolectric. Nothing uses it.
 */
public final class WallpaperDescription {
}
