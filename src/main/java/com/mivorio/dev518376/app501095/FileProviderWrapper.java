/*
 * Subclasses the support FileProvider unchanged, so it can be declared under its own class name.
 */
package com.mivorio.dev518376.app501095;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {
}
