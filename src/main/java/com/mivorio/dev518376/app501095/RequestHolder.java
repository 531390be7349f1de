/*
 * Mutable box for one Glide Request, so a request set on a target can be read back through the
 * holder.
 */
package com.mivorio.dev518376.app501095;

import com.bumptech.glide.request.Request;

/**
 * Owns the image request of a target that keeps none itself.
 */
public class RequestHolder {
	private Request request;

	public Request getRequest() {
		return request;
	}

	public void setRequest(Request request) {
		this.request = request;
	}
}
