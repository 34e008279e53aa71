package com.brilador.starterpackappfree;

import android.os.Handler;

/**
 * Runnable implementation that performs StarterPack image creation and save,
 * then posts the UI update to the handler
 */
class SaveStarterPackTask implements Runnable {

    final ACT_STARTERPACK activity;

    private final Handler handler;

    /** Whether the image was written; SaveFinishedTask shows "Saved" only then. */
    boolean saved;

    SaveStarterPackTask(ACT_STARTERPACK activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * handler must belong to the UI thread, since SaveFinishedTask dismisses a dialog and shows a
     * toast.
     */
    @Override
    public void run() {
        //Check if an entry with the same fileName exists on Database
        if (activity.datasafe.entryExists("datasafe", activity.fileName)) {
            // A fresh name is generated once, and the new name is not checked against the database
            // again.
            activity.generateFileName();
        }
        //Insert to DataBase
        activity.datasafe.insertEntry("datasafe", activity.fileName, activity.captionEdit.getText().toString().trim(), activity.imagePathOne, activity.imagePathTwo, activity.imagePathThree, activity.imagePathFour, activity.imagePathFive, activity.imagePathSix);
        //Create the image and add a watermark and a text caption
        saved = ImageHelper.createStarterPackImage(activity.fileName, activity.captionEdit.getText().toString().trim(), activity.imagePathOne, activity.imagePathTwo, activity.imagePathThree, activity.imagePathFour, activity);
        if (!saved) { //No image, so no entry for it either
            activity.datasafe.deleteEntry("datasafe", activity.fileName);
        }
        // State is saved before the UI update is posted.
        activity.saveState();
        //Update UI stuff
        handler.post(new SaveFinishedTask(this));
    }
}
