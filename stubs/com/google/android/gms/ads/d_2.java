// Stand-in for the ad library (not served by any registry here): the ad request builder that AdView.a takes.
package com.google.android.gms.ads;

public class d_2 {

    public d_2 a() {
        return this;
    }
}
