/*
 * Plain unit tests of ClearingTarget. A request set on the target is stored in, and read back
 * from, the RequestHolder it was built with. getSize reports SIZE_ORIGINAL for both sides and then
 * throws IllegalArgumentException.
 */
package com.mivorio.dev518376.app501095;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

import java.lang.reflect.Proxy;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

public class ClearingTargetTest {

	@Test
	public void theRequestSetOnItIsTheHolders() {
		RequestHolder holder = new RequestHolder();
		ClearingTarget<Object> target = new ClearingTarget<Object>(holder);
		// A dynamic proxy gives a do-nothing Request that the test compares only by identity.
		Request request = (Request) Proxy.newProxyInstance(Request.class.getClassLoader(), new Class<?>[] { Request.class }, (proxy, method, args) -> null);
		target.setRequest(request);
		assertSame(request, holder.getRequest());
		assertSame(request, target.getRequest());
	}

	@Test
	public void askingItsSizeThrows() {
		final int[] size = new int[2];
		try {
			new ClearingTarget<Object>(new RequestHolder()).getSize(new SizeReadyCallback() {
				@Override
				public void onSizeReady(int width, int height) {
					size[0] = width;
					size[1] = height;
				}
			});
			// Reached only if getSize returns normally; the catch then checks that the callback
			// already received SIZE_ORIGINAL.
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(Target.SIZE_ORIGINAL, size[0]);
			assertEquals(Target.SIZE_ORIGINAL, size[1]);
		}
	}
}
