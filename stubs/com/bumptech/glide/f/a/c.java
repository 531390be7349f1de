package com.bumptech.glide.f.a;

/**
 * Stand-in for the image loading library's obfuscated animation type, handed to a target with
 * its resource. No member of it is called here: resources are shown without animation.
 */
public interface c<R> {
}
