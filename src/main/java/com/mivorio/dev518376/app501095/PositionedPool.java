package com.mivorio.dev518376.app501095;

import java.util.Arrays;

/**
 * A pool addressed by position. While requiredSize fits the array, element i lives at index i.
 * Otherwise a sparse layout stores position p at slot p % length, with positions[] recording the
 * occupant of each slot (-1 = empty). Subclasses supply array creation, element creation and
 * recycling.
 */
public abstract class PositionedPool <E> {
	private int requiredSize;
	private E[] elements;
	private int[] positions;
	
	private int minSize;
	
	/**
	 * The granularity with which capacity will grow. (E.g. if this was set to 100, capacity would only ever grow in increments of 100)
	 */
	private int growthStep;
	
	/**
	 * @param minSize Up to this required size the pool stays dense.
	 * @param growthStep The granularity with which capacity grows.
	 */
	public PositionedPool(int minSize, int growthStep) {
		this.minSize = minSize;
		this.growthStep = growthStep;
	}
	
	/**
	 * Makes room for the given position and records the required size.
	 */
	public final void ensureCapacity(int position, int newRequiredSize) {
		// Grow the existing arrays?
		if ((elements != null) && (position >= elements.length)) {
			// Rounds up to the next multiple of growthStep above position. With growthStep 100,
			// position 250 gives 300 and position 300 gives 400.
			int newLength = growthStep * ((position / (growthStep)) + 1);
			if (positions != null) {
				if ((elements == null) || (positions.length > elements.length)) {
					throw new IllegalStateException("positions.length > elements.length");
				}
				
				// Resize sparse array and shuffle.
				E[] newElements = newArray(newLength);
				int[] newPositions = new int[newLength];
				Arrays.fill(newPositions, -1);
				for (int i = 0; i < positions.length; ++i) { 
					int slotPosition = positions[i];
					int newPosition = 0;
					if (slotPosition != -1) {
						// Occupied slots are re-placed by their original position modulo the new
						// length. Elements in empty slots are recycled.
						newPosition = slotPosition % newLength;
						newElements[newPosition] = elements[i];
						newPositions[newPosition] = slotPosition;
						
					} else if (elements[i] != null) {
						recycle(elements[i]);
					}
				}
				elements = newElements;
				positions = newPositions;
				
			} else if (elements != null) {
				// Resize normal array and copy.
				E[] oldArray = elements; 
				elements = newArray(newLength);
				System.arraycopy(oldArray, 0, elements, 0, oldArray.length);
			}
		}
		
		// Setup initial array
		if (elements == null) {
			// A dense array is used when the required size fits minSize or the position. Otherwise
			// sparse arrays of at least growthStep entries are used.
			if ((newRequiredSize <= minSize) || (newRequiredSize <= Math.max(position, minSize))) {
				elements = newArray(Math.max(newRequiredSize, position));
				positions = null;
			} else {
				elements = newArray(Math.max(position, growthStep));
				positions = new int[Math.max(position, growthStep)];
				Arrays.fill(positions, -1);
			}
		}
		
		this.requiredSize = newRequiredSize;
	}
	
	/**
	 * A method released an element. This should be responsible for cleaning up so the element can be reused.
	 * @param element
	 */
	protected abstract void recycle(E element);
	
	/**
	 * Create a new array
	 * @param newLength
	 */
	protected abstract E[] newArray(int newLength);
		
	/**
	 * Provides an implementation for creating a new element
	 */
	protected abstract E create();
	
	public final E get(int position) {
		ensureCapacity(elements != null ? 0 : growthStep, requiredSize);
		if (elements != null) {
			if (elements.length >= requiredSize) {
				ensureCapacity(position, requiredSize);
				if (elements[position] == null) {
					elements[position] = create();
				}
				return elements[position];
			} else {
				// In sparse mode, a slot taken over by a different position recycles its previous
				// element.
				int newPosition = position % elements.length;
				if (elements[newPosition] != null) {
					if ((positions == null) || (positions[newPosition] != position)) {
						recycle(elements[newPosition]);
					}
				} else {
					elements[newPosition] = create();
				}
				if (positions != null) {
					positions[newPosition] = position;
				}
				return elements[newPosition];
			}
		}
		return null;
	}
}
