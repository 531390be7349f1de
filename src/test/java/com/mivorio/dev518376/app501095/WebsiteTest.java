/*
 * Drives the Website646781 activity under Robolectric and checks how it handles links. Instead of
 * going through the WebView, the tests call the installed WebViewClient, WebChromeClient and
 * download listener directly. Each test starts a fresh activity through start(), which passes a
 * page path in an extra. Intents the activity starts are taken back one at a time from the shadow
 * activity's queue, and toasts and dialogs come from Robolectric's record of the latest one shown.
 * The activity's package-visible webView and refreshItem fields are read directly.
 */
package com.mivorio.dev518376.app501095;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {
	/**
	 * This is the URL that is loaded when no usable page is given.
	 */
	private static final String HOME = "file:///android_asset/Website646781/index.html";
	/**
	 * Intents that the activity starts for app links carry their page path under this same key.
	 */
	private static final String PAGE_EXTRA = "com.mivorio.dev518376.app501095.NAVIGATION_PAGE";

	/**
	 * With a null page the extra is left out, which gives the default start; setup() takes the
	 * activity through create, start and resume.
	 */
	private static Website646781 start(String page) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Website646781.class);
		if (page != null) {
			intent.putExtra(PAGE_EXTRA, page);
		}
		return Robolectric.buildActivity(Website646781.class, intent).setup().get();
	}

	/**
	 * The shadow exposes the last loaded URL, the installed clients and a count of back calls.
	 */
	private static ShadowWebView web(Website646781 activity) {
		return shadowOf(activity.webView);
	}

	/** Hands the link to the page's client as the WebView does when it is tapped. */
	private static boolean tap(Website646781 activity, String url) {
		// A result of true means the activity handled the link itself, while false leaves the URL
		// for the WebView to load.
		return web(activity).getWebViewClient().shouldOverrideUrlLoading(activity.webView, url);
	}

	/**
	 * Each call removes the oldest queued intent and returns it, or returns null when the queue is
	 * empty, so every started intent is read exactly once.
	 */
	private static Intent nextStarted(Website646781 activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void loadsDefaultContentOrTheAssetPageNamed() {
		assertEquals(HOME, web(start(null)).getLastLoadedUrl());
		// The page path is appended to the asset folder, so "/page2.html" becomes
		// .../Website646781/page2.html.
		assertEquals("file:///android_asset/Website646781/page2.html", web(start("/page2.html")).getLastLoadedUrl());
		// A path that climbs out of the folder with ".." falls back to HOME.
		assertEquals(HOME, web(start("/../../../data/secret.html")).getLastLoadedUrl());
	}

	@Test
	public void restoresSavedStateInsteadOfTheDefault() {
		ActivityController<Website646781> controller = Robolectric.buildActivity(Website646781.class).setup();
		Bundle saved = new Bundle();
		controller.saveInstanceState(saved);
		Website646781 restored = Robolectric.buildActivity(Website646781.class).setup(saved).get();
		// A null result shows that no loadUrl call happens when a saved Bundle is given.
		assertEquals(null, web(restored).getLastLoadedUrl());
	}

	@Test
	public void linksGoToTheirIntents() {
		Website646781 activity = start(null);
		assertTrue(tap(activity, "tel://5550100"));
		Intent dial = nextStarted(activity);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The slashes after "tel:" are dropped from the dial intent's data.
		assertEquals("tel:5550100", dial.getDataString());

		assertTrue(tap(activity, "mailto:info@example.com#top"));
		// The "#top" fragment is stripped from mailto links, but the vnd.youtube link below keeps
		// its "#t=1".
		assertEquals("mailto:info@example.com", nextStarted(activity).getDataString());
		assertTrue(tap(activity, "geo:0,0?q=reef"));
		assertEquals(Intent.ACTION_VIEW, nextStarted(activity).getAction());
		assertTrue(tap(activity, "market://details?id=x"));
		assertEquals(Intent.ACTION_VIEW, nextStarted(activity).getAction());
		assertTrue(tap(activity, "vnd.youtube:abc#t=1"));
		assertEquals("vnd.youtube:abc#t=1", nextStarted(activity).getDataString());
		assertTrue(tap(activity, "sms:5550100"));
		assertEquals(Intent.ACTION_VIEW, nextStarted(activity).getAction());
		assertTrue(tap(activity, "smsto:5550100"));
		assertEquals(Intent.ACTION_SENDTO, nextStarted(activity).getAction());

		// about:blank replays the last link
		assertTrue(tap(activity, "about:blank"));
		// smsto was the last link, so the replay sends SENDTO again.
		assertEquals(Intent.ACTION_SENDTO, nextStarted(activity).getAction());
	}

	@Test
	public void appLinksOpenTheAppsScreens() {
		Website646781 activity = start(null);
		// The host names the app screen to open, and any path becomes the page extra.
		assertTrue(tap(activity, "mivorio://Gallery67359"));
		assertEquals(Gallery67359.class.getName(), nextStarted(activity).getComponent().getClassName());

		assertTrue(tap(activity, "mivorio://Website646781/page2.html"));
		assertEquals("/page2.html", nextStarted(activity).getStringExtra(PAGE_EXTRA));

		// An unknown host starts nothing and shows a toast that names the link.
		assertTrue(tap(activity, "mivorio://Nowhere"));
		assertNull(nextStarted(activity));
		assertEquals("Failed to open mivorio://Nowhere", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void webLinksStayAndAboutBlankReplaysThem() {
		Website646781 activity = start(null);
		// An https link returns false, so it stays in the WebView and becomes the link that
		// about:blank replays.
		assertFalse(tap(activity, "https://example.com/a"));
		assertTrue(tap(activity, "about:blank"));
		assertEquals("https://example.com/a", web(activity).getLastLoadedUrl());
	}

	@Test
	public void linkNoAppTakesShowsItsToast() {
		Website646781 activity = start(null);
		// With activity checking on, startActivity throws when no activity resolves the intent,
		// and this leads the email link to its toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(tap(activity, "mailto:info@example.com"));
		assertEquals("No email app is set up", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedLoadOfTheCurrentPageOffersRetry() {
		Website646781 activity = start(null);
		WebViewClient client = web(activity).getWebViewClient();
		String page = "https://example.com/";
		// onPageStarted sets the current page, so an error for a sub-resource such as the logo
		// raises no dialog.
		client.onPageStarted(activity.webView, page, null);
		client.onReceivedError(activity.webView, WebViewClient.ERROR_CONNECT, "offline", "https://example.com/logo.png");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// An error for the page itself loads about:blank, and the dialog appears only once
		// about:blank starts.
		client.onReceivedError(activity.webView, WebViewClient.ERROR_CONNECT, "offline", page);
		assertEquals("about:blank", web(activity).getLastLoadedUrl());
		client.onPageStarted(activity.webView, "about:blank", null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet connection", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs any work the click posted before the reloaded URL is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(page, web(activity).getLastLoadedUrl());
	}

	@Test
	public void refreshShowsProgressAndReloadsAndBackWalksHistory() {
		Website646781 activity = start(null);
		WebViewClient client = web(activity).getWebViewClient();
		// The refresh item's action view stays expanded while a page loads and collapses when
		// loading finishes.
		MenuItem refresh = activity.refreshItem;
		client.onPageStarted(activity.webView, "file:///android_asset/Website646781/page2.html", null);
		assertTrue(refresh.isActionViewExpanded());
		client.onPageFinished(activity.webView, "file:///android_asset/Website646781/page2.html");
		assertFalse(refresh.isActionViewExpanded());

		// Refresh reloads the last real page, page2.html, rather than about:blank.
		activity.webView.loadUrl("about:blank");
		assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
		assertEquals("file:///android_asset/Website646781/page2.html", web(activity).getLastLoadedUrl());

		// Once the shadow reports history, BACK is consumed and goBack is called exactly once.
		web(activity).setCanGoBack(true);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, web(activity).getGoBackInvocations());

		// After a render process loss with null detail, pressing BACK must not throw; no other
		// outcome is checked.
		client.onRenderProcessGone(activity.webView, null);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void downloadsGoToAnAppAndGeolocationIsRefusedWhileOff() {
		Website646781 activity = start(null);
		// The content disposition is empty, so the intent's type comes from the MIME type.
		web(activity).getDownloadListener().onDownloadStart("https://example.com/f.pdf", "agent", "", "application/pdf", 10);
		Intent download = nextStarted(activity);
		assertEquals("application/pdf", download.getType());

		// The answer starts as true so that a refusal shows up as false.
		final boolean[] answer = { true };
		web(activity).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", new GeolocationPermissions.Callback() {
			@Override
			public void invoke(String origin, boolean allow, boolean retain) {
				answer[0] = allow;
			}
		});
		assertFalse(answer[0]);
	}
}
