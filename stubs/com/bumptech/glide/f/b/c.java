package com.bumptech.glide.f.b;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.f.b_2;

/**
 * Stand-in for the image loading library's obfuscated image-view target: shows placeholders and
 * resources on its ImageView, which is the field h.
 */
public abstract class c<Z> implements i<Z> {
	protected final View h;
	private b_2 request;

	public c(ImageView view) {
		h = view;
	}

	/** Shows the resource. */
	protected abstract void a(Z resource);

	/** Shows the drawable on the view. */
	public void c(Drawable drawable) {
		((ImageView) h).setImageDrawable(drawable);
	}

	@Override
	public void a(g cb) {
		cb.a(h.getWidth(), h.getHeight());
	}

	@Override
	public void b(Drawable placeholder) {
		c(placeholder);
	}

	@Override
	public void a(Exception e, Drawable errorDrawable) {
		c(errorDrawable);
	}

	@Override
	public void a(Drawable placeholder) {
		c(placeholder);
	}

	@Override
	public void a(Z resource, com.bumptech.glide.f.a.c<? super Z> animation) {
		a(resource);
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
		return request;
	}

	@Override
	public void a(b_2 request) {
		this.request = request;
	}
}
