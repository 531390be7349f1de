package com.mivorio.dev518376.app501095;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one photo of the gallery, the one at the index_position extra.
 */
public class Gallery67359_Content extends MivorioActivity {
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

	ImageView photoView;

	@Override
	protected void setContentView() {
		photoView = new ImageView(this);
		photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(photoView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Gallery67359_activity_title);

		int position = getIntent().getIntExtra("index_position", 0);
		String[] photoFiles = getResources().getStringArray(R.array.Gallery67359_photo_files);
		if (!"".equals(photoFiles[position])) {
			InputStream in = null;
			try {
				in = getAssets().open("Gallery67359/gallery_" + 0 + "/" + photoFiles[position]);
				photoView.setImageBitmap(BitmapFactory.decodeStream(in));
				in.close();
			} catch (IOException e) {
				// The photo stays empty
			}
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
