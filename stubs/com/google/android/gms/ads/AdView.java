// Stand-in for the ad library (not served by any registry here): a plain banner placeholder, no ads, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The banner view that the main screen's layout inflates; the layout gives its size and colour.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Takes the ad request that the main screen builds and does nothing with it.
     */
    public void loadAd(AdRequest request) {
    }
}
