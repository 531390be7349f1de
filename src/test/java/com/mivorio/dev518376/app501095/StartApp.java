/*
 * Resolves the app's own launcher activity through the package manager, builds it with Robolectric
 * through its full setup lifecycle, and drains the main looper before reading anything from it. It
 * then prints the activity's action bar title, draws the window's decor view into an ARGB bitmap
 * and saves that bitmap as a PNG.
 */
package com.mivorio.dev518376.app501095;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: the manifest's launcher activity under Robolectric. Prints its title and writes
 * a screenshot to target/screens/start.png. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// setPackage limits resolution to this app's own package, so a launcher activity from
		// another package can't be chosen.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// resolveActivity gives null when no launcher activity is declared, and the next line then
		// throws NullPointerException.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		Class<? extends Activity> screen = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		// Idling runs work posted to the main thread during setup before the title is read and the
		// view is drawn.
		shadowOf(activity.getMainLooper()).idle();
		// The screen's theme must provide an action bar, because getActionBar() returns null
		// otherwise.
		System.out.println("Started " + screen.getSimpleName() + ": " + activity.getActionBar().getTitle());

		View screenView = activity.getWindow().getDecorView();
		// The size comes from the layout done during setup, and createBitmap throws
		// IllegalArgumentException when the width or height is zero.
		Bitmap bitmap = Bitmap.createBitmap(screenView.getWidth(), screenView.getHeight(), Bitmap.Config.ARGB_8888);
		screenView.draw(new Canvas(bitmap));
		// The path is relative to the working directory of the test run.
		File file = new File("target/screens/start.png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// The quality value is ignored for PNG, which is lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + file.getPath());
	}
}
