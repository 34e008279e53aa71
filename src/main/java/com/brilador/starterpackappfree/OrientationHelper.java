/*
 * Locks or releases the activity's screen orientation.
 */
package com.brilador.starterpackappfree;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.app.FragmentActivity;

public class OrientationHelper {
    /**
     * Pins the orientation to what the configuration reports now, portrait or else landscape, so
     * the screen stops rotating; setSensorOrientation releases it, as SaveFinishedTask does when a
     * save ends.
     */
    public static void toggleOrientation(FragmentActivity activity) {
        Configuration config = activity.getResources().getConfiguration();
        if(config.orientation == Configuration.ORIENTATION_PORTRAIT ){
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public static void setSensorOrientation(FragmentActivity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
}
