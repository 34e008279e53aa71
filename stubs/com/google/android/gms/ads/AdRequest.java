// Stand-in for the ad library (not served by any registry here): the ad request that AdView.loadAd takes.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
