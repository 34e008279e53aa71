/*
 * Implemented by the host activity to receive the file name chosen in the explorer.
 */
package com.brilador.starterpackappfree;

public interface OnItemSelectedListener
{
	void onItemSelected(String file);
}
