/*
 * Serves the app's bundled assets through a content provider. The URI path, minus its leading
 * slash, names the asset. openAssetFile and openTypedAssetFile open it as a file descriptor, and
 * query describes it in a one-row cursor. onCreate must run first, because it fetches the
 * AssetManager that every lookup uses. Each result is typed image/jpeg, and insert, update and
 * delete change nothing.
 */
package com.mivorio.dev518376.app501095;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
	private AssetManager assetManager;

	private static String buildErrorMessage(Uri uri) {
		// Fills the unable_to_open_file string with the URI, so every failed open reports the same
		// message.
		return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		assetManager = getContext().getAssets();
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode)
			throws FileNotFoundException {
		// For a URI whose path is /photo.jpg, the asset name becomes photo.jpg.
		String asset = uri.getPath().substring(1);

		if (asset != null) {
			try {
				return assetManager.openFd(asset);
			}
			catch (IOException e) {
				// Any IOException from the asset manager is rethrown as FileNotFoundException, the
				// only checked exception this override declares.
				throw new FileNotFoundException(buildErrorMessage(uri));
			}
		}
		else {
			throw new FileNotFoundException(buildErrorMessage(uri));
		}		
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
			{
		return null;
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
			throws FileNotFoundException {

		// Looks up the asset the same way openAssetFile does and ignores the MIME filter and the
		// options.
		String asset = uri.getPath().substring(1);

		if (asset != null) {
			try {
				return assetManager.openFd(asset);
			}
			catch (IOException e) {
				throw new FileNotFoundException(buildErrorMessage(uri));
			}
		}
		else {
			throw new FileNotFoundException(buildErrorMessage(uri));
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		
		String asset = uri.getPath().substring(1);
		// Stays 0 when the asset can't be opened or measured, which makes the cursor below leave
		// out the _size column.
		long size = 0L;
		
		if (asset != null) {
			try {
				AssetFileDescriptor file = assetManager.openFd(asset);					
				if (file != null) {
					try {
						// The descriptor is opened only to read its length and is closed straight
						// away, and failures are swallowed so the query still returns a row.
						size = file.getLength();
						file.close();
					}
					catch (IOException e) {					
					}
				}
			}
			catch (IOException e) {
			}
		}

		// the size column is only reported when the asset length is known
		final String [] columns = (size == 0) ? 
				new String [] { "_display_name", "mime_type", "_data" } :
					new String [] { "_display_name", "_size", "mime_type", "_data" } ;

		MatrixCursor cursor = new MatrixCursor(columns);
		// The row matches the chosen column layout, and the last path segment is used as both the
		// display name and the _data value.
		cursor.addRow((size == 0) ?
				new Object [] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() } :
					new Object [] { uri.getLastPathSegment(), size, "image/jpeg", uri.getLastPathSegment() });
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

}
