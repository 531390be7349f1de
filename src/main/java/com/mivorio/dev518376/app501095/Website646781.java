/*
 * Hosts a WebView page: onCreate configures the view, then loads either an asset page named by an
 * intent extra (checked to stay inside its asset folder), the saved state, or a default URL.
 * WebClient routes each navigation by scheme, sending phone, mail, map, market and similar links
 * to other apps through intents and letting the WebView load the rest. ChromeClient answers
 * geolocation prompts, parking the WebView callback in fields until onRequestPermissionsResult
 * resolves it. currentUrl, loading and resumed are shared between the clients and the activity so
 * that failures show a retry dialog and the refresh item reloads the right page.
 */
package com.mivorio.dev518376.app501095;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;

public class Website646781 extends MivorioActivity {
	/**
	 * Shared by all instances; isParentReachable asks it with the key "material".
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	/**
	 * Both are requested together under request code 1, the code onRequestPermissionsResult
	 * matches.
	 */
	private static String[] LOCATION_PERMISSIONS = new String[] {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION
	};
	/**
	 * The unique ID of this page
	 */
	int pageId = -1;

	private int pendingId = -1;
	/**
	 * The current URL (used to check if a page load failure is for the current request or not)
	 */
	private String currentUrl;
	/**
	 * The refresh action item for require animation.
	 */
	MenuItem refreshItem;
	/**
	 * The WebView control that displays our content.
	 */
	WebView webView;
	
	/**
	 * When true, SMS links skip their own branch and every non-WebView URI goes through the
	 * general external-app path in handleUrl.
	 */
	private boolean externalSchemes = false;
	private boolean loading = false;
	/**
	 * Controls both the WebView geolocation setting in onCreate and whether prompts are answered
	 * or denied outright.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives five zoom and viewport settings at once in onCreate.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Held, with pendingGeoOrigin, while a permission request or rationale dialog is open;
	 * onRequestPermissionsResult answers and clears both.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	/**
	 * True between onResume and onPause; the retry dialog is only shown while it is true.
	 */
	private boolean resumed;
	
	private static boolean isWithinAssetFolder(String url, String basePath) {
		try {
			URI uri = new URI(url);
			String path = uri.getPath();
			if ((path == null) || !"file".equals(uri.getScheme())) {
				return false;
			}
			String normalized = new URI(null, null, path, null).normalize().getPath();
			return (normalized != null) && normalized.startsWith(basePath);
		} catch (URISyntaxException e) {
			return false;
		}
	}
	
	@SuppressWarnings({ "deprecation" })
	private void invokeWebViewMethod(String methodName) {
	    if (webView != null) {
	        try {
	            Method method = WebView.class.getMethod(methodName);
	            method.invoke(webView);
	        } catch (NoSuchMethodException e) {
	            // Ignore
	        } catch (IllegalAccessException e) {
                // Ignore
            } catch (InvocationTargetException e) {
                // Ignore
            }
	   }
    }
	
	final class ChromeClient extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size, e.g. an estimate of 5 MB is given a 10 MB quota.
			quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				if ((ContextCompat.checkSelfPermission(Website646781.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(Website646781.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
					// The false last argument means the decision is not remembered by the WebView.
					callback.invoke(origin, true, false); // Accept silently
				} else {
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;
					// With no rationale needed, the system request is made directly; the result
					// arrives in onRequestPermissionsResult.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(Website646781.this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(Website646781.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						ActivityCompat.requestPermissions(Website646781.this, LOCATION_PERMISSIONS, 1);
					} else {
						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener dl = new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Website646781.this, LOCATION_PERMISSIONS, 1);
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
									break;
								}
								
							}
						};
						// Covers dismissal by Back or an outside touch, which hits neither button,
						// so the page still gets a denial.
						DialogInterface.OnCancelListener cl = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};
						AlertDialog.Builder ab = new AlertDialog.Builder(Website646781.this).setMessage(message).setPositiveButton(android.R.string.ok, dl).setNegativeButton(android.R.string.cancel, dl);
						ab.setOnCancelListener(cl);
						ab.create().show();
					}
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}

	}
	
	/**
	 * lastUrl holds the most recent URL handled or handed off, which the about:blank branch of
	 * handleUrl replays.
	 */
	final class WebClient extends WebViewClient {
		String lastUrl = "";

		/**
		 * lastUrl is set before trying, so a later about:blank can replay this URI even when no
		 * app opened it. Returns whether an activity was started.
		 */
		private boolean startIntentForUri(Uri url, String scheme) {
			lastUrl = url.toString();
			try {
				Intent intent = DeviceUtils.createIntent(url, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				// No applications can handle the intent. Notify the user.
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		
		
		/**
		 * Like startIntentForUri but with an explicit action; a fallbackStringId of 0 suppresses
		 * the failure toast.
		 */
		private boolean startIntentWithFallback(String action, Uri url, int fallbackStringId) {
		    lastUrl = url.toString();
			try {
				Intent intent = new Intent(action, url);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				// No applications can handle. Notify the user...
				if (fallbackStringId != 0) {
				    Toast.makeText(getApplicationContext(), fallbackStringId, Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}
		
		/**
		 * Only failures of currentUrl count, so errors for subresources or superseded loads are
		 * ignored. The error page is replaced by about:blank, which onPageStarted does not store
		 * in currentUrl, so Retry reloads the failed page. The dialog is skipped while paused or
		 * finishing, where showing it could fail.
		 */
		private void showRetryDialog(final WebView view, String failingUrl) {
			if ((currentUrl != null) && (currentUrl.equals(failingUrl))) {
				view.loadUrl("about:blank");
				if (resumed && !isFinishing()) {
					AlertDialog.Builder ab = new AlertDialog.Builder(Website646781.this);
					ab.setTitle("No Internet connection");
					ab.setMessage("Please check your connection and try again.");
					ab.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
		
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							if (null != currentUrl) {
								view.loadUrl(currentUrl);
							}
						}
					});
					ab.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					ab.create().show();
				}
			}
		}
		
		/**
		 * The API 24+ overload; both overloads end in handleUrl.
		 */
		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			final Uri uri = request.getUrl();
			return handleUrl(view, uri);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Null or empty URLs are swallowed: returning true stops the WebView from loading
			// them.
			if ((url == null) || (url.equals(""))) {
				lastUrl = url;
				return true;
			}
			final Uri uri = Uri.parse(url);
			return handleUrl(view, uri);
		}
		
		/**
		 * Returns true when the URI was dealt with here and false to let the WebView load it.
		 * Checks run in order: app scheme, tel, SMS, mailto, geo, market, YouTube, the
		 * external-scheme path, the asset webkit page, about:blank, and finally plain loading.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();
			
			// App's own custom URL
			if (UrlHelper.isAppSchemeUri(uri)) {
				if (!DeviceUtils.openAppSchemeUri(Website646781.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlHelper.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			}
			
			// Telephone
			if ("tel".equals(scheme)) {
				// ACTION_DIAL opens the dialer with the number filled in rather than placing the
				// call.
				startIntentWithFallback(Intent.ACTION_DIAL, UriCleaner.clean(UrlHelper.toTelUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}
			
			// SMS
			if ((!externalSchemes) && (("sms".equals(scheme)) || ("smsto".equals(scheme)))) {
				startIntentForUri(UriCleaner.clean(uri, 5432), scheme);
				return true;
			}
			
			// Handle mail:
			if ("mailto".equals(scheme)) {
				startIntentWithFallback(Intent.ACTION_VIEW, UriCleaner.clean(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}
			
			// Handle maps:
			if ("geo".equals(scheme)) {
				startIntentWithFallback(Intent.ACTION_VIEW, UriCleaner.clean(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}
			
			// google market
			if ("market".equals(scheme)) {
				startIntentWithFallback(Intent.ACTION_VIEW, UriCleaner.clean(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}
			
			
			// youtube
			if ("vnd.youtube".equals(scheme)) {
				startIntentWithFallback(Intent.ACTION_VIEW, UriCleaner.clean(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			
			// Failures from converting or opening are collected in ex. A missing app only toasts
			// and leaves ex null, so the URI still counts as handled with lastUrl set to the
			// external form.
			if (externalSchemes) {
				// Handle external schemes.
				Exception ex = null;
				Uri externalUri = null;
				String externalUrl = null;
				try {
					if (UrlHelper.isWebViewUri(uri)) {
						// Let the WebView load it itself.
						lastUrl = url;
						return false;
					}
					
					externalUri = UriCleaner.toExternalUri(uri);
					externalUrl = externalUri.toString();
				} catch (Exception e) {
					ex = e;
				}
				
				if (ex == null) {
					try {
						DeviceUtils.openUrl(view.getContext(), externalUrl);
					} catch (ActivityNotFoundException e) {
						// No applications can handle. Notify the user.
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						ex = e;
					}
				}
				
				if (ex == null) {
					lastUrl = externalUrl;
					return true;
				}
				
				
				// The toast shows whichever URL got furthest: the original for WebView URIs, the
				// converted one when conversion worked, else the original.
				if (UrlHelper.isWebViewUri(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlHelper.shorten(UrlHelper.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
				} else if (externalUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlHelper.getDisplayUrl(externalUri)), Toast.LENGTH_SHORT).show();
					lastUrl = externalUrl;
					return true;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlHelper.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = url;
				return true;
			}
			
			// Loaded by the WebView without touching lastUrl.
			if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			}
			// A blank page was requested: open the last URL again instead
			if ("about:blank".equalsIgnoreCase(url)) {
				// Replays lastUrl: for example, after "tel:123" a blank-page request re-runs the
				// tel branch, while an http lastUrl is simply loaded again.
				boolean supportedExternalScheme = false;
				Uri lastUri = Uri.parse(lastUrl);
				if (lastUri != null) {
					String lastScheme = lastUri.getScheme();
					supportedExternalScheme = "mivorio".equals(lastScheme)
							|| "tel".equals(lastScheme)
							|| "mailto".equals(lastScheme)
							|| "geo".equals(lastScheme)
							|| "market".equals(lastScheme)
							|| "vnd.youtube".equals(lastScheme)
							|| "sms".equals(lastScheme)
							|| "smsto".equals(lastScheme);
				}
				if (supportedExternalScheme) {
					handleUrl(view, lastUri);
				} else {
					view.loadUrl(lastUrl);
				}
				return true;
			}
			lastUrl = url;
			return false;
		}
		@Override
		public void onLoadResource(WebView webView, String url) {
		}
		
		@Override
		public void onPageStarted(WebView webView, String url, Bitmap favicon) {
			// about:blank is excluded so retry and refresh still target the real page after
			// showRetryDialog blanks the view.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			// Kept so onCreateOptionsMenu can expand the refresh item when the menu is built
			// mid-load.
			loading = true;
			refreshMenuItem();
		}
		
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url  ) {
			return super.shouldInterceptRequest(view, url);
		}
		
		@Override
		public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
			showRetryDialog(webView, failingUrl);
		}
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			String failingUrl = request.getUrl().toString();
			showRetryDialog(view, failingUrl);
		}
		
		/**
		 * Returning true keeps the app process alive after the renderer is lost. From then on
		 * webView is null, which the refresh handler, invokeWebViewMethod, onSaveInstanceState and
		 * the Back key check for.
		 */
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
		{
			// Let's not crash.
			if (webView != null)
			{
				// The dead view cannot be reused, so it is destroyed and dropped.
				webView.destroy();
				webView = null;
			}
			return true;
		}
		
		@Override
		public void onPageFinished(WebView webView, String url) {
			loading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			
			// Flushes cookies after every finished page.
			CookieSyncManager.getInstance().sync();
			// Don't keep a blank page in the history.
			if (url.equals("about:blank")) {
		        // Removes the blank page so Back does not land on it.
		        webView.clearHistory();
		    }
		}
	}


	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	protected boolean isDetailActivity() {
	    return false;
	}
	
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	/**
	 * Updates the refresh menu item while a page is loading.
	 */
	protected final void refreshMenuItem() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}
	
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
	    return "Website";
	}
	
	protected String getActivityTitleForAnalytics() {
	    return getString(R.string.Website646781_activity_title);
	}

	/**
	 * CookieSyncManager.createInstance must run before the getInstance calls in onPageFinished,
	 * onPause and onResume, which throw without it. Both clients are attached before any loadUrl
	 * so the first load is routed through WebClient.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (pageId == -1) {
			pageId = PageIdProvider.getPageId(this);
		}
		setToolbarTitle(R.string.Website646781_activity_title);
		
		CookieSyncManager.createInstance(this);
		
		webView = (WebView) findViewById(R.id.webView1);
		
		webView.setWebChromeClient(new ChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		webView.setWebViewClient(new WebClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Keeps WebView databases inside this app's data directory.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed content and third-party cookie settings exist only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        	webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); 
        	CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);

		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		// Downloads first try an app for the URL and its MIME type, then fall back to opening the
		// plain URL.
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				final Intent intent = new Intent(Intent.ACTION_VIEW);
				final Uri uri = Uri.parse(url);
				intent.setDataAndType(uri, mimetype);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					DeviceUtils.openUrl(webView.getContext(), url);
				}
				
			}
		});
		
		String page = "";
		Intent i = getIntent();
		if (i != null) {
			page = i.getStringExtra("com.mivorio.dev518376.app501095.NAVIGATION_PAGE");
		}
		
		if ((page == null) || (page.equals(""))) {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Website646781_webview_content));
			}
		} else {
			final String htmlFile = "file:///android_asset/Website646781";
			String finalPage = htmlFile + page;
			if (isWithinAssetFolder(finalPage, "/android_asset/Website646781")) {
				webView.loadUrl(finalPage);
			} else {
				webView.loadUrl(getString(R.string.Website646781_webview_content));
			}
		}
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.webview_options_menu, menu);
		// The item is looked up each time the menu is built, and expanded at once if a load is
		// already running.
		refreshItem = menu.findItem(R.id.refresh);
		
		if (loading) {
			refreshMenuItem();
		}
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
    public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	/**
	 * Back steps through WebView history first; it is ignored after the renderer was lost.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    // If it wasn't the Back key or there's no web page history, bubble up to the default
	    // system behavior (probably exit the activity)
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					// reload() would repeat what the view shows, which after a failure is
					// about:blank.
					if (currentUrl != null) {
						// Has the URL changed during browsing? If so refresh that one instead.
						webView.loadUrl(currentUrl);
					} else {
						webView.reload();
					}
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView, stops cookie syncing and blocks retry dialogs until onResume.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// An empty result array, which happens when the request is interrupted, counts as denied,
		// as does any single denial. Clearing the pending fields lets the next prompt start fresh.
		if ((requestCode == 1) && (pendingGeoCallback != null) && (pendingGeoOrigin != null)) {
			boolean granted = true;
			if (grantResults.length > 0) {
				for (int result:grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						granted = false;
						break;
					}
				}
			} else {
				granted = false;
			}
			pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Mirrors onPause in reverse.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}
	
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// This state is restored in onCreate only when no page extra is given.
		if (webView != null) {
			webView.saveState(outState);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
}
