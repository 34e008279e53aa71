package com.brilador.starterpackappfree;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 *  OnScanCompletedListener implementation for a scanned StarterPack; the result is ignored
 */
class StarterPackScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final ACT_STARTERPACK activity;

    StarterPackScanListener(ACT_STARTERPACK activity){
        this.activity = activity;
    }
    /**
     * This is a callback for the media scan of a saved StarterPack, and completion needs no
     * handling.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
