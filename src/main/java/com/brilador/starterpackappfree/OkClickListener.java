package com.brilador.starterpackappfree;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener busy implementation, on click of the ok button the
 * dialog will be dismissed
 */
class OkClickListener implements View.OnClickListener {
    final StartDialogFragment startDialogFragment;

    OkClickListener(StartDialogFragment startDialogFragment) {
        this.startDialogFragment = startDialogFragment;
    }

    @Override
    public void onClick(View v) {
        // A tap within 1000 ms of the last accepted tap on either view is ignored. This button
        // dismisses without notifying the host.
        if (SystemClock.elapsedRealtime() - startDialogFragment.lastClickTime < 1000) {
            return;
        }
        startDialogFragment.lastClickTime = SystemClock.elapsedRealtime();
        startDialogFragment.dismiss();
    }
}
