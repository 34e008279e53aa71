/*
 * Dismisses the delete dialog on a cancel tap, ignoring repeat taps through the dialog's shared
 * click timestamp.
 */
package com.brilador.starterpackappfree;

import android.os.SystemClock;
import android.view.View;

class DeleteCancelClickListener implements View.OnClickListener{
	final DeleteDialogFragment fragment;
	
	DeleteCancelClickListener(DeleteDialogFragment singleton) {
		fragment = singleton;
	}
	
	@Override
	public void onClick(View v) {
		// Taps under 1000 ms after the last accepted tap on either button do nothing.
		if(SystemClock.elapsedRealtime() - fragment.lastClickTime < 1000)
		{

		}else
		{
			fragment.lastClickTime = SystemClock.elapsedRealtime();
			fragment.dismiss();
		}
	}
}
