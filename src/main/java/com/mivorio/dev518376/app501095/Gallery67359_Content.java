/*
 * Shows one gallery photo full screen. The index_position extra picks a file name from
 * Gallery67359_photo_files, and ImageLoader decodes that picture synchronously from the gallery_0
 * asset folder. Up leads back to Gallery67359.
 */
package com.mivorio.dev518376.app501095;

import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one photo of the gallery, the one at the index_position extra.
 */
public class Gallery67359_Content extends MivorioActivity {
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

	ImageView photoView;

	@Override
	protected void setContentView() {
		// MivorioActivity.onCreate calls this before the body below continues, so photoView
		// already exists when onCreate sets its bitmap.
		photoView = new ImageView(this);
		photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(photoView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Gallery67359_activity_title);

		// A missing extra gives 0, the first photo; an index past the array end throws
		// ArrayIndexOutOfBoundsException.
		int position = getIntent().getIntExtra("index_position", 0);
		String[] photoFiles = getResources().getStringArray(R.array.Gallery67359_photo_files);
		// An empty entry skips the decode, and the view stays blank.
		if (!"".equals(photoFiles[position])) {
			// Null, so the photo stays empty, when the asset can't be read
			photoView.setImageBitmap(ImageLoader.getInstance(this).decode("Gallery67359/gallery_0/" + photoFiles[position]));
		}
	}

	@Override
	public String[] getParentClassNamesArray() {
		return new String[] { Gallery67359.class.getName() };
	}

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery67359_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}
}
