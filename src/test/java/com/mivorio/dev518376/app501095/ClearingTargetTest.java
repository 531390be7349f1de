package com.mivorio.dev518376.app501095;

import com.bumptech.glide.f.b.g;
import com.bumptech.glide.f.b_2;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

public class ClearingTargetTest {

	@Test
	public void theRequestSetOnItIsTheHolders() {
		RequestHolder holder = new RequestHolder();
		ClearingTarget<Object> target = new ClearingTarget<Object>(holder);
		b_2 request = new b_2() { };
		target.a(request);
		assertSame(request, holder.getRequest());
		assertSame(request, target.a());
	}

	@Test
	public void askingItsSizeThrows() {
		final int[] size = new int[2];
		try {
			new ClearingTarget<Object>(new RequestHolder()).a(new g() {
				@Override
				public void a(int width, int height) {
					size[0] = width;
					size[1] = height;
				}
			});
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(Integer.MIN_VALUE, size[0]);
			assertEquals(Integer.MIN_VALUE, size[1]);
		}
	}
}
