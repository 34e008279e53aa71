package com.brilador.starterpackappfree;

import android.widget.Toast;

/**
 * Runnable implementation that is called when {@link SaveStarterPackTask} has
 * finished saving the StarterPack
 */
class SaveFinishedTask implements Runnable {
    final SaveStarterPackTask saveTask;

    SaveFinishedTask(SaveStarterPackTask saveTask) {
        this.saveTask = saveTask;
    }

    /**
     * Releases any orientation lock back to the sensor, closes the loading dialog and shows the
     * Saved toast.
     * Without a written image it shows no Saved toast; ImageHelper has told the user why.
     */
    @Override
    public void run() {
        OrientationHelper.setSensorOrientation(this.saveTask.activity);
        this.saveTask.activity.dismissLoadingDialog();
        if (!this.saveTask.saved) {
            return;
        }
        ToastHelper.showToast(Toast.LENGTH_SHORT, "Saved", this.saveTask.activity, ACT_STARTERPACK.toast);
    }
}
