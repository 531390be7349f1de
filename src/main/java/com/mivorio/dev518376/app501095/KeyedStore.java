/*
 * Stores and fetches StoredItem objects by integer key.
 */
package com.mivorio.dev518376.app501095;

public interface KeyedStore
{
	void setItem(int key, StoredItem i);
	StoredItem getItem(int key);
}
