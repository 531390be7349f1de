package com.bumptech.glide.f;

/**
 * Stand-in for the image loading library's obfuscated request type: a load that a target keeps.
 * No member of it is called here.
 */
public interface b_2 {
}
