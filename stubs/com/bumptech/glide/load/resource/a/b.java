package com.bumptech.glide.load.resource.a;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the image loading library's obfuscated drawable type: a drawable that may be
 * animated and can be started and stopped.
 */
public abstract class b extends Drawable implements Animatable {
	/** Whether it is animated. */
	public abstract boolean a();

	/** How many times an animation plays; -1 for its own count. */
	public abstract void a(int loopCount);
}
