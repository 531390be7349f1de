package com.bumptech.glide.f.b;

/**
 * Stand-in for the image loading library's obfuscated size callback: told a target's size.
 */
public interface g {
	void a(int width, int height);
}
