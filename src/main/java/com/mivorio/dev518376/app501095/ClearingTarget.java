package com.mivorio.dev518376.app501095;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

/**
 * Every display callback is a no-op. Only the request is stored, and it lives in the given
 * RequestHolder, so the holder owns it.
 */
public final class ClearingTarget<Z> implements Target<Z> {
	/**
	 * A target that shows nothing and keeps its request in the given holder.
	 */
	public ClearingTarget(RequestHolder holder) {
		delegate = holder;
	}
	
	private RequestHolder delegate;
	
	@Override
	public void getSize(SizeReadyCallback cb) {
		// Reports SIZE_ORIGINAL for both sizes and then throws, so any size request on this
		// target fails at once.
		cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
		throw new IllegalArgumentException("May need to properly implement getSize() in ClearingTarget. (Didn't expect this to get called!)");	
	}


	@Override
	public void onLoadStarted(Drawable placeholder) {
		
	}

	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable) {
		
	}

	@Override
	public void onLoadCleared(Drawable placeholderDrawable) {
		
	}

	@Override
	public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {

	}



	@Override
	public void onStart() {
		
	}


	@Override
	public void onStop() {	
	}
	
	@Override
	public void onDestroy() {	
	}

	@Override
	public Request getRequest() {
		return delegate.getRequest();
	}

	@Override
	public void setRequest(Request request) {
		delegate.setRequest(request);
	}

}
