/*
 * Robolectric tests that drive Gallery67359 through its grid. Thumbnails load from the assets in
 * the background and land in the cells, and a tap opens Gallery67359_Content on that photo. The
 * long-press menu shares a photo through FileAssetProvider, or sets it as wallpaper after the
 * storage permission is granted. The success toast follows only a wallpaper change that the
 * gallery started. Each test starts a fresh, fully set up gallery, and the helpers idle the main
 * looper so that posted work and dialog clicks take effect.
 */
package com.mivorio.dev518376.app501095;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	/**
	 * Asset file names in grid order; the length is the expected cell count, and the tests rely on
	 * position 0 being blue and 2 being red.
	 */
	private static final String[] PHOTOS = { "shark_blue.jpg", "shark_green.jpg", "shark_red.jpg", "shark_yellow.jpg" };

	private Gallery67359 gallery;
	private RecyclerView recycler;

	@Before
	public void startGallery() {
		// setup runs create, start, resume and visible, so the RecyclerView has laid out its cells
		// before each test.
		gallery = Robolectric.buildActivity(Gallery67359.class).setup().get();
		recycler = (RecyclerView) gallery.findViewById(R.id.recycler);
	}

	private ImageView thumbnail(int position) {
		// The child index equals the adapter position only while no cell has scrolled away.
		return (ImageView) recycler.getChildAt(position).findViewById(R.id.thumbnail);
	}

	/** Long-presses a thumbnail and picks the entry of its menu with the given title. */
	private void longPressAndPick(int position, String title) {
		// performLongClick returns true only when a listener consumed the click, so a cell without
		// a menu fails here.
		assertTrue(recycler.getChildAt(position).performLongClick());
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView list = menu.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (title.equals(list.getAdapter().getItem(i).toString())) {
				// performItemClick runs the dialog list's click listener; idling then runs
				// whatever that listener posted.
				list.performItemClick(null, i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("no menu entry " + title);
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Reads until read returns -1 at the end of the stream, copying only the n bytes each call
		// filled.
		for (int n; (n = in.read(buffer)) != -1; ) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	@Test
	public void gridShowsEveryThumbnailOnceLoaded() throws Exception {
		// Every photo must have a laid-out cell.
		assertEquals(PHOTOS.length, recycler.getChildCount());
		// Waits up to about 2 seconds, 200 rounds of 10 ms, for the last thumbnail: the background
		// decode must finish, and its posted callback runs only when the main looper is idled.
		for (int i = 0; i < 200 && thumbnail(PHOTOS.length - 1).getDrawable() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (int i = 0; i < PHOTOS.length; i++) {
			assertTrue(thumbnail(i).getDrawable() instanceof BitmapDrawable);
			// A null tag shows that ThumbnailRequest accepted the result for the path the cell was
			// waiting for.
			assertNull(thumbnail(i).getTag());
		}
	}

	@Test
	public void recyclerDropsItsAdapterWhenItLeavesTheWindow() {
		assertNotNull(recycler.getAdapter());
		((ViewGroup) recycler.getParent()).removeView(recycler);
		assertNull(recycler.getAdapter());
	}

	@Test
	public void tapOpensThatPhoto() {
		recycler.getChildAt(2).performClick();
		Intent started = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery67359_Content.class.getName(), started.getComponent().getClassName());
		// The default of -1 makes a missing extra fail here instead of passing as position 0.
		assertEquals(2, started.getIntExtra("index_position", -1));

		// The content screen is built from the intent that was started, as the system would launch
		// it.
		Gallery67359_Content content = Robolectric.buildActivity(Gallery67359_Content.class, started).setup().get();
		assertEquals("Wallpapers", content.getActionBar().getTitle());
		// photoView is package-visible, so the test reads the decoded bitmap directly.
		Bitmap photo = ((BitmapDrawable) content.photoView.getDrawable()).getBitmap();
		int pixel = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
		// Position 2 is shark_red.jpg, so the centre pixel must be strongly red.
		assertTrue(Color.red(pixel) > 150 && Color.green(pixel) < 80 && Color.blue(pixel) < 80);
	}

	@Test
	public void shareServesThePhotoThroughTheAssetProvider() throws Exception {
		// Position 0 is shark_blue.jpg; choosing Share starts a chooser around an ACTION_SEND
		// intent.
		longPressAndPick(0, "Share");
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// The content URI is the provider authority followed by the asset path.
		assertEquals("content://com.mivorio.dev518376.app501095.provider.FileAssetProvider/Gallery67359/gallery_0/shark_blue.jpg", stream.toString());

		ContentResolver resolver = gallery.getContentResolver();
		assertEquals("image/jpeg", resolver.getType(stream));
		byte[] asset = read(gallery.getAssets().open("Gallery67359/gallery_0/shark_blue.jpg"));
		Cursor cursor = resolver.query(stream, null, null, null, null);
		assertTrue(cursor.moveToFirst());
		assertEquals("shark_blue.jpg", cursor.getString(cursor.getColumnIndex("_display_name")));
		// _size must equal the byte length of the asset read straight from AssetManager.
		assertEquals(asset.length, cursor.getLong(cursor.getColumnIndex("_size")));
		cursor.close();
		AssetFileDescriptor file = resolver.openAssetFileDescriptor(stream, "r");
		// The bytes served through the file descriptor must match the asset exactly.
		assertArrayEquals(asset, read(file.createInputStream()));
	}

	@Test
	public void missingAssetHasNoSizeAndCannotBeOpened() {
		Uri missing = Uri.parse("content://com.mivorio.dev518376.app501095.provider.FileAssetProvider/Gallery67359/none.jpg");
		Cursor cursor = gallery.getContentResolver().query(missing, null, null, null, null);
		// A missing asset still gives a cursor, but one without a _size column.
		assertEquals(-1, cursor.getColumnIndex("_size"));
		cursor.close();
		try {
			gallery.getContentResolver().openAssetFileDescriptor(missing, "r");
			fail();
		} catch (FileNotFoundException e) {
			// The exact message is checked, full URI included.
			assertEquals("Unable to open file: " + missing, e.getMessage());
		}
	}

	@Test
	public void setAsWallpaperAsksPermissionThenCopiesAndOffersThePicture() {
		Application app = RuntimeEnvironment.getApplication();
		String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
		// Position 1 is shark_green.jpg; without the storage permission, choosing the entry
		// requests it with request code 2.
		longPressAndPick(1, "Set as wallpaper");
		assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
		assertArrayEquals(permissions, shadowOf(gallery).getLastRequestedPermission().requestedPermissions);
		// Clears the queue so the checks below see only what the permission result starts.
		shadowOf(gallery).clearNextStartedActivities();

		gallery.onRequestPermissionsResult(2, permissions, new int[] { PackageManager.PERMISSION_DENIED });
		// A denied result starts nothing.
		assertNull(shadowOf(gallery).getNextStartedActivity());

		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		gallery.onRequestPermissionsResult(2, permissions, new int[] { PackageManager.PERMISSION_GRANTED });
		// With the permission granted, the picture is copied as wallpaper.jpg into Shark
		// Wallpapers under the public Pictures directory.
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Shark Wallpapers");
		assertTrue(new File(folder, "wallpaper.jpg").isFile());
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
		// The chooser offers ACTION_ATTACH_DATA on a MediaStore image URI.
		assertTrue(setAs.getData().toString().startsWith("content://media/external/images/media"));

		longPressAndPick(1, "Set as wallpaper");
		// The second copy does not overwrite the first; it is saved as wallpaper1.jpg.
		assertTrue(new File(folder, "wallpaper1.jpg").isFile());
	}

	@Test
	public void rationaleDialogAsksForThePermissionOnOk() {
		// Makes shouldShowRequestPermissionRationale true, so the gallery explains itself before
		// asking.
		shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
		longPressAndPick(0, "Set as wallpaper");
		AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(gallery.getString(R.string.file_save_permission_request), shadowOf(rationale).getMessage());
		// OK on the rationale dialog is what issues the request with code 2.
		rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
	}

	@Test
	public void successToastOnlyAfterTheAppSetTheWallpaper() {
		Application app = RuntimeEnvironment.getApplication();
		// A wallpaper change that the gallery did not start must not show a toast.
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());

		// No app takes "Set picture as" nor picks wallpapers: the gallery sets it itself.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// With checkActivities on, Robolectric throws ActivityNotFoundException for intents that
		// no registered activity resolves, as a device would.
		shadowOf(app).checkActivities(true);
		longPressAndPick(3, "Set as wallpaper");
		// After the gallery's own wallpaper set, this broadcast is what produces the toast.
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
	}
}
