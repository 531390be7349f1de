/*
 * Shows Glide results in an ImageView with a ColorMatrix color filter applied. A finished load
 * reaches onResourceReady, which hands the GlideDrawable to showResource; that method may wrap a
 * near-square image, applies the filter, passes the drawable to the base target (which shows it
 * through setResource), then keeps it in the resource field and starts it. onStart and onStop
 * start and stop that kept drawable, and setColorMatrix re-tints it in place. setDrawable applies
 * the same filter to any other drawable the base class shows.
 */
package com.mivorio.dev518376.app501095;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SquaringDrawable;

public class ColorFilterTarget extends ImageViewTarget {
	/**
	 * Null means drawables are shown without a filter.
	 */
	private ColorMatrix colorMatrix;
	  private GlideDrawable resource;
	  /**
	   * Stays at LOOP_FOREVER, so animated drawables are always started to loop endlessly.
	   */
	  private int loopCount = GlideDrawable.LOOP_FOREVER;

	  public ColorFilterTarget(ImageView imageView, ColorMatrix matrix) {
		  super(imageView);
		  colorMatrix = matrix;
	  }
	  
	  private void applyResource(GlideDrawable resource) {
		  ImageView imageView = (ImageView) view;
		  imageView.setImageDrawable(resource);
	  }
	  
	  /**
	   * Sets the color filter.
	   * @param matrix The matrix (or null);
	   */
	  public final void setColorMatrix(ColorMatrix matrix) {
		  // The new matrix is stored even when nothing is showing, so the next load uses it.
		  colorMatrix = matrix;
		  if ((resource != null) && (matrix != null)) {
			  ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
			  resource.mutate();
			  resource.setColorFilter(cf);
			  resource.setLoopCount(loopCount);
			  applyResource(resource);
		  }
	  }

	  @Override public void onLoadCleared(Drawable placeholder) {
		  super.onLoadCleared(placeholder);
	  }

	  /**
	   * Ratios example: a 100x104 view gives 0.96 and a 200x190 drawable gives 1.05, a 5.3% error,
	   * so no squaring.
	   */
	  public void showResource(GlideDrawable res, final GlideAnimation<? super GlideDrawable> animation) {
		  if (!res.isAnimated()) {
			  final float viewRatio = (float) view.getWidth() / view.getHeight();
			  final float drawableRatio = (float) res.getIntrinsicWidth() / res.getIntrinsicHeight();
			  // If both the view and the drawable are close to square (no more than 5% error), draw the drawable as a square of the view's width.
			  if ((Math.abs(viewRatio - 1.0f) <= 0.05f) && (Math.abs(drawableRatio - 1.0f) <= 0.05f)) {
				  res = new SquaringDrawable(res, view.getWidth());
			  }
		  }
		  if ((res != null) && (colorMatrix != null)) {
			  ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
			  // mutate() keeps the filter from spreading to other drawables that share this one's
			  // state.
			  res.mutate();
			  
			  res.setColorFilter(cf);
		  }
		  // The base target displays the drawable through setResource.
		  super.onResourceReady(res, animation);
		  // Remember the resource and start it with the current loop count.
		  resource = res;
		  res.setLoopCount(loopCount);
		  res.start();
	  }

	  @Override public void onLoadFailed(Exception e, Drawable errorDrawable) {
		  super.onLoadFailed(e, errorDrawable);
	  }

	  @Override
	  public final void setResource(Object resource) {
		    applyResource((GlideDrawable) resource);
		  }

		@SuppressWarnings("unchecked")
		@Override public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
		    showResource((GlideDrawable) resource, glideAnimation);
		  }
		  
		  /**
		   * Tied to the lifecycle so animations run only while the target is started.
		   */
		  @Override
		  public final void onStart() {
		    if (resource != null) {
		      resource.start();
		    }
		  }
		
		  @Override
		  public final void onLoadStarted(Drawable placeholder) {
		    super.onLoadStarted(placeholder);
		  }

		@Override public final void onStop() {
		    if (resource != null) {
		      resource.stop();
		    }
		  }

		@SuppressWarnings("deprecation")
		@Override
		public final void setDrawable(Drawable drawable) {
			// Null drawables are shown unchanged, clearing the view.
			if ((drawable != null) && (colorMatrix != null)) {
				ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
				drawable.mutate();
				drawable.setColorFilter(cf);
			}
			ImageView imageView = (ImageView) view;
			imageView.setImageDrawable(drawable);
		}
}
