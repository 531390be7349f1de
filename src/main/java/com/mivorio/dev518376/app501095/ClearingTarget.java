package com.mivorio.dev518376.app501095;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.b_2;

/**
 * Every display callback is a no-op. Only the request is stored, and it lives in the given
 * RequestHolder, so the holder owns it.
 */
public final class ClearingTarget<Z> implements com.bumptech.glide.f.b.i<Z> {
	/**
	 * A target that shows nothing and keeps its request in the given holder.
	 */
	public ClearingTarget(RequestHolder holder) {
		delegate = holder;
	}
	
	private RequestHolder delegate;
	
	@Override
	public void a(com.bumptech.glide.f.b.g cb) {
		// Reports Integer.MIN_VALUE for both sizes and then throws, so any size request on this
		// target fails at once.
		cb.a(Integer.MIN_VALUE, Integer.MIN_VALUE);
		throw new IllegalArgumentException("May need to properly implement getSize() in ClearingTarget. (Didn't expect this to get called!)");	
	}


	@Override
	public void b(Drawable placeholder) {
		
	}

	@Override
	public void a(Exception e, Drawable errorDrawable) {
		
	}

	@Override
	public void a(Drawable placeholderDrawable) {
		
	}

	@Override
	public void a(Z resource, com.bumptech.glide.f.a.c<? super Z> glideAnimation) {

	}



	@Override
	public void b() {
		
	}


	@Override
	public void c() {	
	}
	
	@Override
	public void e_() {	
	}

	@Override
	public b_2 a() {
		return delegate.getRequest();
	}

	@Override
	public void a(b_2 new_request) {
		delegate.setRequest(new_request);
	}

}
