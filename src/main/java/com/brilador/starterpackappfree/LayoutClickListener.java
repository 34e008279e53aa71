package com.brilador.starterpackappfree;

import android.os.SystemClock;
import android.view.View;

/**
 * Listener busy implementation when clicking the layout area, startdialog
 * will receive a callback to handle this event further up
 */
class LayoutClickListener implements View.OnClickListener {
    final StartDialogFragment startDialogFragment;

    LayoutClickListener(StartDialogFragment startDialogFragment) {
        this.startDialogFragment = startDialogFragment;
    }

    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - startDialogFragment.lastClickTime < 1000) {
            return;
        }
        startDialogFragment.lastClickTime = SystemClock.elapsedRealtime();
        // The host is notified before dismissing. listener must have been set by onAttach, or this
        // call throws.
        startDialogFragment.listener.onOkClicked();
        startDialogFragment.dismiss();
    }
}
