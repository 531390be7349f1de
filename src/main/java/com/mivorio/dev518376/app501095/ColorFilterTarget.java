package com.mivorio.dev518376.app501095;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows a drawable in an ImageView with an optional ColorMatrix filter. It keeps the last shown
 * resource so it can be re-filtered, started and stopped.
 */
public class ColorFilterTarget extends com.bumptech.glide.f.b.c {
	private ColorMatrix colorMatrix;
	  private com.bumptech.glide.load.resource.a.b resource;
	  private int loopCount = -1;

	  public ColorFilterTarget(ImageView imageView, ColorMatrix matrix) {
		  super(imageView);
		  colorMatrix = matrix;
	  }
	  
	  private void applyResource(com.bumptech.glide.load.resource.a.b resource) {
		  ImageView imageView = (ImageView) h;
		  imageView.setImageDrawable(resource);
	  }
	  
	  /**
	   * Sets the color filter.
	   * @param matrix The matrix (or null);
	   */
	  public final void setColorMatrix(ColorMatrix matrix) {
		  colorMatrix = matrix;
		  // A null matrix is only stored, and an already shown drawable keeps its old filter.
		  // mutate() comes first so the filter does not change other drawables sharing the same
		  // state.
		  if ((resource != null) && (matrix != null)) {
			  ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
			  resource.mutate();
			  resource.setColorFilter(cf);
			  resource.a(loopCount);
			  applyResource(resource);
		  }
	  }

	  @Override public void a(Drawable placeholder) {
		  super.a(placeholder);
	  }

	  public void showResource(com.bumptech.glide.load.resource.a.b res, final com.bumptech.glide.f.a.c<? super com.bumptech.glide.load.resource.a.b> animation) {
		  if (!res.a()) {
			  // Both values are width/height ratios. For example, a 100x103 view gives about 0.97,
			  // which is within 0.05 of 1.
			  final float f = (float) ((ImageView) h).getWidth() / ((ImageView) h).getHeight();
			  final float width = (float) res.getIntrinsicWidth() / res.getIntrinsicHeight();
			  // If both the view and the drawable are close to square (no more than 5% error), draw the drawable as a square of the view's width.
			  if ((Math.abs(f - 1.0f) <= 0.05f) && (Math.abs(width - 1.0f) <= 0.05f)) {
				  res = new com.bumptech.glide.f.b.h(res, ((ImageView) h).getWidth());
			  }
		  }
		  if ((res != null) && (colorMatrix != null)) {
			  ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
			  res.mutate();
			  
			  res.setColorFilter(cf);
		  }
		  super.a(res, animation);
		  // Remember the resource and start it with the current loop count.
		  resource = res;
		  // The stored loopCount is applied before start, and again whenever setColorMatrix
		  // re-applies the resource.
		  res.a(loopCount);
		  res.start();
	  }

	  @Override public void a(Exception e, Drawable errorDrawable) {
		  super.a(e, errorDrawable);
	  }

	  @Override
	  public final void a(Object resource) {
		    applyResource((com.bumptech.glide.load.resource.a.b) resource);
		  }

		@SuppressWarnings("unchecked")
		@Override public void a(Object resource, com.bumptech.glide.f.a.c glideAnimation) {
		    showResource((com.bumptech.glide.load.resource.a.b) resource, glideAnimation);
		  }
		  
		  @Override
		  public final void b() {
		    if (resource != null) {
		      resource.start();
		    }
		  }
		
		  @Override
		  public final void b(Drawable placeholder) {
		    super.b(placeholder);
		  }

		@Override public final void c() {
		    if (resource != null) {
		      resource.stop();
		    }
		  }

		@SuppressWarnings("deprecation")
		@Override
		public final void c(Drawable view) {
			// Gets the same filter as shown resources. A null drawable just clears the image.
			if ((view != null) && (colorMatrix != null)) {
				ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
				view.mutate();
				view.setColorFilter(cf);
			}
			ImageView imageView = (ImageView) h;
			imageView.setImageDrawable(view);
		}
}
