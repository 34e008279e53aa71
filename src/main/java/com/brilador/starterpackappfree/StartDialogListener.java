/*
 * Callback a host activity implements to hear the start dialog's info-area click.
 */
package com.brilador.starterpackappfree;

public interface StartDialogListener {
    void onOkClicked();
}
