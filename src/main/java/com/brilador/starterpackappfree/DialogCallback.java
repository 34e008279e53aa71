package com.brilador.starterpackappfree;

/**
 * Implemented by the host activity and called from the gallery dialog's two choices.
 */
public interface DialogCallback {
    void onPickFromGallery();

    void onCaptureImage();
}
