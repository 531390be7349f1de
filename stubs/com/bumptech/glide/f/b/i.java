package com.bumptech.glide.f.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.b_2;

/**
 * Stand-in for the image loading library's obfuscated target type: what a load reports to.
 */
public interface i<Z> {
	/** Asks the target's size. */
	void a(g cb);

	/** The load started; shows the placeholder. */
	void b(Drawable placeholder);

	/** The load failed; shows the error drawable. */
	void a(Exception e, Drawable errorDrawable);

	/** The load was cleared; shows the placeholder. */
	void a(Drawable placeholder);

	/** The resource is ready. */
	void a(Z resource, com.bumptech.glide.f.a.c<? super Z> animation);

	/** The screen started. */
	void b();

	/** The screen stopped. */
	void c();

	/** The screen was destroyed. */
	void e_();

	b_2 a();

	void a(b_2 request);
}
