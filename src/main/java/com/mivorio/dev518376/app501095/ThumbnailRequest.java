/*
 * Hands a loaded thumbnail to an ImageView only while the view's tag still equals the requested
 * path, then clears the tag.
 */
package com.mivorio.dev518376.app501095;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * A pending thumbnail for a view that is tagged with the path it waits for. A view rebound to
 * another path in the meantime keeps what it shows.
 */
public class ThumbnailRequest {
	private final ImageView view;
	private final String path;

	public ThumbnailRequest(ImageView view, String path) {
		this.view = view;
		this.path = path;
	}

	public void onThumbnailLoaded(BitmapDrawable thumbnail) {
		// A view that was re-tagged with another path, or whose tag is null, ignores this late
		// result.
		if (path.equals(view.getTag())) {
			view.setImageDrawable(thumbnail);
			view.setTag(null);
		}
	}
}
