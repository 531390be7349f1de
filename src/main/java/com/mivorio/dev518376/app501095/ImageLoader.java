/*
 * Decodes asset pictures into bitmaps. loadThumbnail answers from an LRU memory cache or queues a
 * decode on one shared background thread. A finished decode is wrapped, cached and passed to the
 * ThumbnailRequest on the main thread. The photo screen calls decode directly and synchronously.
 * One loader is kept for each application context.
 */
package com.mivorio.dev518376.app501095;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the gallery's thumbnails from the assets off the main thread and keeps them in a memory
 * cache.
 */
public final class ImageLoader {
	/**
	 * Static, so every loader instance shares this one worker, and decodes run one at a time in
	 * the order they were queued.
	 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();
	private static ImageLoader instance;

	private final Context application;
	/**
	 * Holds at most 64 thumbnails, counted by entry because sizeOf is not overridden.
	 */
	private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>(64);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private ImageLoader(Context application) {
		this.application = application;
	}

	/** The application's one loader. */
	public static synchronized ImageLoader getInstance(Context context) {
		// A different application context replaces the loader, and its cache goes with it.
		if ((instance == null) || (instance.application != context.getApplicationContext())) {
			instance = new ImageLoader(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Returns the cached thumbnail of the asset at once, or null after starting its load; a loaded
	 * thumbnail is cached and handed to the request on the main thread.
	 */
	public BitmapDrawable loadThumbnail(final String path, final ThumbnailRequest request) {
		BitmapDrawable cached = cache.get(path);
		if (cached != null) {
			return cached;
		}
		// Two calls for the same uncached path each queue a decode; the later result replaces the
		// earlier cache entry.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(path);
				// A failed decode posts nothing, so the request is never called back.
				if (bitmap != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							BitmapDrawable thumbnail = new BitmapDrawable(application.getResources(), bitmap);
							// The put runs on the main thread before the callback, so a later call
							// for the same path finds the thumbnail cached.
							cache.put(path, thumbnail);
							request.onThumbnailLoaded(thumbnail);
						}
					});
				}
			}
		});
		return null;
	}

	/** The asset's picture, or null when it can't be read. */
	Bitmap decode(String path) {
		InputStream in = null;
		try {
			in = application.getAssets().open(path);
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		} finally {
			try {
				if (in != null) in.close();
			} catch (IOException e) {
				// Ignored
			}
		}
	}
}
