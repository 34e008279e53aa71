/*
 * Scan-completion callback that ignores the result, for callers that only need a media scan
 * started.
 */
package com.brilador.starterpackappfree;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 *  Empty implementation of OnScanCompletedListener
 */
class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
