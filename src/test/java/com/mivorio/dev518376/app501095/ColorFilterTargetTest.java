/*
 * Robolectric tests of ColorFilterTarget on a 100 by 103 ImageView. A drawable shown through the
 * target gets the given matrix as a ColorMatrixColorFilter and follows the target's start and stop
 * calls. A near-square picture in a near-square view is wrapped in a SquaringDrawable sized to the
 * view. setColorMatrix puts a new filter on the drawable already shown. Picture draws nothing; it
 * only records the filter set on it and whether it is running.
 */
package com.mivorio.dev518376.app501095;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PixelFormat;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.SquaringDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ColorFilterTargetTest {

	/** A still drawable of a given size that records its filter and whether it runs. */
	static final class Picture extends GlideDrawable {
		final int width;
		final int height;
		ColorFilter filter;
		/**
		 * Set by start and cleared by stop, so the tests can read whether the target started the
		 * drawable.
		 */
		boolean running;

		Picture(int width, int height) {
			this.width = width;
			this.height = height;
		}

		@Override public int getIntrinsicWidth() { return width; }
		@Override public int getIntrinsicHeight() { return height; }
		@Override public void setColorFilter(ColorFilter colorFilter) { filter = colorFilter; }
		@Override public boolean isAnimated() { return false; }
		@Override public void setLoopCount(int loopCount) { }
		@Override public void start() { running = true; }
		@Override public void stop() { running = false; }
		@Override public boolean isRunning() { return running; }
		@Override public void draw(Canvas canvas) { }
		@Override public void setAlpha(int alpha) { }
		@Override public int getOpacity() { return PixelFormat.OPAQUE; }
	}

	private ImageView view;
	private ColorMatrix grey;

	@Before
	public void layOutView() {
		view = new ImageView(RuntimeEnvironment.getApplication());
		// 100 by 103 is close to square but not exact, the shape the squaring test needs.
		view.layout(0, 0, 100, 103);
		grey = new ColorMatrix();
		// Saturation 0 gives a greyscale matrix; the filter checks only need some non-null matrix.
		grey.setSaturation(0);
	}

	@Test
	public void showsTheFilteredDrawableAndStartsAndStopsIt() {
		ColorFilterTarget target = new ColorFilterTarget(view, grey);
		Picture wide = new Picture(200, 100);
		// A 200 by 100 picture is far from square, so the view shows it unwrapped, as assertSame
		// checks.
		target.onResourceReady(wide, null);
		assertSame(wide, view.getDrawable());
		assertTrue(wide.filter instanceof ColorMatrixColorFilter);
		assertTrue(wide.running);
		// The target passes its lifecycle stop and start on to the drawable it shows.
		target.onStop();
		assertFalse(wide.running);
		target.onStart();
		assertTrue(wide.running);
	}

	@Test
	public void nearSquareDrawableInNearSquareViewIsSquaredToTheViewsWidth() {
		// The matrix is null because only the squaring is checked; 50 by 51 in the 100 by 103 view
		// comes out 100 by 100, the view's width.
		new ColorFilterTarget(view, null).onResourceReady(new Picture(50, 51), null);
		assertTrue(view.getDrawable() instanceof SquaringDrawable);
		assertEquals(100, view.getDrawable().getIntrinsicWidth());
		assertEquals(100, view.getDrawable().getIntrinsicHeight());
	}

	@Test
	public void setColorMatrixFiltersTheShownDrawableAgain() {
		ColorFilterTarget target = new ColorFilterTarget(view, grey);
		Picture wide = new Picture(200, 100);
		target.onResourceReady(wide, null);
		ColorFilter before = wide.filter;
		// Row-major 4 by 5 matrix that maps each colour channel c to 255 - c and leaves alpha
		// unchanged.
		ColorMatrix inverted = new ColorMatrix(new float[] { -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0 });
		target.setColorMatrix(inverted);
		// The target must set a new filter object rather than leave the first one in place.
		assertNotSame(before, wide.filter);
		ColorMatrix applied = new ColorMatrix();
		((ColorMatrixColorFilter) wide.filter).getColorMatrix(applied);
		assertEquals(inverted, applied);
	}
}
