// Stand-in for Google Mobile Ads' interstitial ad (an ad service, not rebuilt): a load makes it
// ready, and a shown ad closes at once, telling its listener. shows counts the ads shown.
package com.google.android.gms.ads;

import android.content.Context;

public class k {

    public static int shows;

    private boolean loaded;
    private c_2 listener;

    public k(Context context) {
    }

    /** Sets the ad unit id. */
    public void f(String adUnitId) {
    }

    /** Loads an ad. */
    public void c(AdRequest request) {
        loaded = true;
    }

    /** Sets the listener. */
    public void d(c_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad, which the player closes at once. */
    public void i() {
        loaded = false;
        shows++;
        listener.f();
    }
}
