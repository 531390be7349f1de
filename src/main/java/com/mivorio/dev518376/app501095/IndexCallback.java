/*
 * Callback that receives the position of the entry picked in an index.
 */
package com.mivorio.dev518376.app501095;

/**
 * Told which entry of an index was chosen.
 */
public interface IndexCallback {
	void onIndexChanged(int position);
}
