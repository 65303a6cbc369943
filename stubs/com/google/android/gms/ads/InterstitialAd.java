// Stand-in for Google Mobile Ads' interstitial ad (an ad service, not rebuilt): a load makes it
// ready, and a shown ad closes at once, telling its listener. shows counts the ads shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public static int shows;

    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, which the player closes at once. */
    public void show() {
        // Shows even unloaded; the SDK shows only a loaded ad.
        loaded = false;
        shows++;
        listener.onAdClosed();
    }
}
