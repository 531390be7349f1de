/*
 * Returns whether bit value 8 is set in flags.
 */
package com.mivorio.dev518376.app501095;

public final class FlagUtils {

	public static boolean isMaskBitSet(int flags) {
		return (flags & 8) != 0;
	}
}
