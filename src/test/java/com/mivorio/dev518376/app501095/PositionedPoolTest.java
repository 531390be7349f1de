/*
 * Unit tests of PositionedPool through a subclass that records every element it creates and
 * recycles. In a dense pool each position keeps one element. In a sparse pool two positions can
 * share a slot, so a new position recycles the slot's old element. Growing the backing array keeps
 * elements at their positions.
 */
package com.mivorio.dev518376.app501095;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PositionedPoolTest {

	static final class Pool extends PositionedPool<Object> {
		final List<Object> created = new ArrayList<Object>();
		final List<Object> recycled = new ArrayList<Object>();

		Pool(int minSize, int growthStep) {
			super(minSize, growthStep);
		}

		@Override
		protected void recycle(Object element) {
			recycled.add(element);
		}

		@Override
		protected Object[] newArray(int newLength) {
			return new Object[newLength];
		}

		@Override
		protected Object create() {
			Object element = new Object();
			created.add(element);
			return element;
		}
	}

	@Test
	public void denseGetMakesAnElementOnceAndReturnsItAgain() {
		Pool pool = new Pool(10, 10);
		// With capacity 5 and a minimum size of 10 the pool is dense, so each position keeps its
		// own element.
		pool.ensureCapacity(0, 5);
		Object third = pool.get(3);
		assertSame(third, pool.get(3));
		assertEquals(1, pool.created.size());
		assertNotSame(third, pool.get(4));
	}

	@Test
	public void sparseSlotTakenByAnotherPositionRecyclesTheOldElement() {
		Pool pool = new Pool(2, 4);
		pool.ensureCapacity(0, 10);
		Object first = pool.get(1);
		// Positions 1 and 5 share a slot here: asking for 5 recycles the element made for 1 and
		// hands back the same object.
		assertSame(first, pool.get(5));
		assertEquals(1, pool.recycled.size());
		assertSame(first, pool.get(5));
		// Asking again for the position already in the slot recycles nothing.
		assertEquals(1, pool.recycled.size());
	}

	@Test
	public void growingKeepsEachElementAtItsPosition() {
		Pool pool = new Pool(2, 4);
		pool.ensureCapacity(0, 10);
		Object one = pool.get(1);
		Object six = pool.get(6);
		// After growing, positions 1 and 6 keep their elements and nothing is recycled.
		pool.ensureCapacity(9, 10);
		assertSame(six, pool.get(6));
		assertSame(one, pool.get(1));
		assertTrue(pool.recycled.isEmpty());
	}

	@Test
	public void aPositionAtOrPastTheArrayEndGrowsIt() {
		Pool dense = new Pool(10, 4);
		dense.ensureCapacity(0, 5);
		// Position 7 lies past the 5 requested, yet get grows the array and keeps the element
		// there.
		Object seven = dense.get(7);
		assertSame(seven, dense.get(7));

		Pool sparse = new Pool(2, 4);
		sparse.ensureCapacity(0, 10);
		sparse.ensureCapacity(4, 10);
		// After the second ensureCapacity, positions 1 and 5 no longer share an element, and
		// nothing was recycled.
		assertNotSame(sparse.get(1), sparse.get(5));
		assertTrue(sparse.recycled.isEmpty());
	}
}
