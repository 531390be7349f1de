package com.mivorio.dev518376.app501095;

/**
 * A value that a KeyedStore holds.
 */
public interface StoredItem {
}
