/*
 * Caches a grid cell's child views so getView avoids repeated findViewById lookups.
 */
package com.brilador.starterpackappfree;

import android.widget.TextView;

class ExplorerViewHolder {
	IMAGEVIEW_CUSTOM thumbnail;
	TextView fileNameView;
	TextView dateView;
	TextView dateTextView;
}
