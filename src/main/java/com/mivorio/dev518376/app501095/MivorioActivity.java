/*
 * Shared lifecycle of the app's screens. onCreate asks the subclass for its layout and enables the
 * Up arrow when isParentReachable allows it. It then records a screen-view event from the
 * subclass's analytics type and title, and posts onDelayedAdLoad to the decor view's queue. Up
 * starts the first class in getParentClassNamesArray with CLEAR_TOP.
 */
package com.mivorio.dev518376.app501095;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * The base of every screen: sets the content view, the action bar title and the Up arrow, reports
 * the screen view and loads the ad once the screen is created.
 */
public abstract class MivorioActivity extends Activity {

	/**
	 * Tells whether a screen's parent can be opened: a class named in its parent array loads and is
	 * not the screen itself.
	 */
	public static class ParentChecker {
		public boolean isReachable(MivorioActivity activity, String style) {
			for (String className : activity.getParentClassNamesArray()) {
				try {
					// A name that resolves to the screen's own class is skipped, so a screen that
					// lists only itself gets no Up arrow.
					if (Class.forName(className) != activity.getClass()) {
						return true;
					}
				} catch (ClassNotFoundException e) {
					// Not part of this app; try the next name
				}
			}
			return false;
		}
	}

	/** Sets the screen's layout. */
	protected abstract void setContentView();

	/** The class names of the screen that Up opens, first choice first. */
	public abstract String[] getParentClassNamesArray();

	protected abstract boolean isParentReachable();

	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();

	protected boolean isToolbarEnabled() {
		return true;
	}

	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	protected boolean isDetailActivity() {
		return false;
	}

	/** Called once, after the screen is created. */
	public void onDelayedAdLoad() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the subclass's own onCreate body continues, so its views exist when it sets
		// titles or images.
		setContentView();
		ActionBar actionBar = getActionBar();
		if ((actionBar != null) && isParentReachable()) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		Analytics.trackEvent(getActivityTypeForAnalytics(), "Screen view", getActivityTitleForAnalytics());
		// Posting defers the ad load until the main queue reaches it, after onCreate has returned.
		getWindow().getDecorView().post(new Runnable() {
			@Override
			public void run() {
				onDelayedAdLoad();
			}
		});
	}

	protected void setToolbarTitle(int titleId) {
		ActionBar actionBar = getActionBar();
		// Does nothing when the window has no action bar.
		if (isToolbarEnabled() && (actionBar != null)) {
			actionBar.setTitle(titleId);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if ((item.getItemId() == android.R.id.home) && isParentReachable()) {
			try {
				// Only the first name is started; if it does not load, the catch falls through to
				// the default handling below.
				Intent intent = new Intent(this, Class.forName(getParentClassNamesArray()[0]));
				// CLEAR_TOP finishes the screens above an existing parent instance in the task
				// instead of stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Navigator.startActivity(this, intent);
				return true;
			} catch (ClassNotFoundException e) {
				// Up does nothing when the parent is not part of this app
			}
		}
		return super.onOptionsItemSelected(item);
	}
}
