/*
 * Robolectric checks of the Up arrow from MivorioActivity: the launcher screen Website646781 shows
 * its title without Up, while Gallery67359 shows Up, and Home there starts the launcher.
 */
package com.mivorio.dev518376.app501095;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MivorioActivityTest {

	private static boolean showsUp(Activity activity) {
		// Tests the DISPLAY_HOME_AS_UP bit that setDisplayHomeAsUpEnabled sets.
		return (activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
	}

	@Test
	public void launcherShowsItsTitleAndNoUpArrow() {
		Website646781 activity = Robolectric.buildActivity(Website646781.class).setup().get();
		assertEquals("Home", activity.getActionBar().getTitle());
		assertEquals(false, showsUp(activity));
	}

	@Test
	public void upFromTheGalleryStartsTheLauncher() {
		Gallery67359 activity = Robolectric.buildActivity(Gallery67359.class).setup().get();
		assertEquals("Wallpapers", activity.getActionBar().getTitle());
		assertTrue(showsUp(activity));

		// clickMenuItem sends android.R.id.home through onOptionsItemSelected; true means the
		// screen handled it.
		assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertNotNull(started);
		assertEquals(Website646781.class.getName(), started.getComponent().getClassName());
	}
}
