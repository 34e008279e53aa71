/*
 * Implemented by the host activity to act on a confirmed delete, receiving the item index and file
 * name.
 */
package com.brilador.starterpackappfree;

public interface OnDeleteConfirmedListener
{
	void onDeleteConfirmed(int index, String fileName);
}
