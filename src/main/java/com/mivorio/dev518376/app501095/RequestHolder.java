package com.mivorio.dev518376.app501095;

import com.bumptech.glide.f.b_2;

/**
 * Owns the image request of a target that keeps none itself.
 */
public class RequestHolder {
	private b_2 request;

	public b_2 getRequest() {
		return request;
	}

	public void setRequest(b_2 request) {
		this.request = request;
	}
}
