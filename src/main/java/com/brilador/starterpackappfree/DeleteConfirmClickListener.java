/*
 * Reports a confirmed deletion to the dialog's host listener with the stored index and file name,
 * then dismisses the dialog.
 */
package com.brilador.starterpackappfree;

import android.os.SystemClock;
import android.view.View;

class DeleteConfirmClickListener implements View.OnClickListener{
	final DeleteDialogFragment fragment;
	
	DeleteConfirmClickListener(DeleteDialogFragment singleton) {
		fragment = singleton;
	}

	@Override
	public void onClick(View v) {
		// Shares lastClickTime with the cancel button, so a double tap cannot report the deletion
		// twice.
		if(SystemClock.elapsedRealtime() - fragment.lastClickTime < 1000)
    	{
    		
    	}else
    	{
    		fragment.lastClickTime = SystemClock.elapsedRealtime();
    		// Relies on the host activity implementing OnDeleteConfirmedListener, which onAttach
    		// assigns to listener.
    		fragment.listener.onDeleteConfirmed(fragment.imageIndex, fragment.fileName);
    		fragment.dismiss();
    	}
	}
}
