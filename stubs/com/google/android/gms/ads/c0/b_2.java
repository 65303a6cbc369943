// Stand-in for Google Mobile Ads' rewarded video ad (an ad service, not rebuilt): a load makes it
// ready, and a shown video is watched to its end and earns its reward. shows counts the videos.
package com.google.android.gms.ads.c0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class b_2 {

    public static int shows;

    private boolean loaded;

    public b_2(Context context, String adUnitId) {
    }

    /** Whether a video is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Loads a video. */
    public void b(AdRequest request, d_2 callback) {
        loaded = true;
        callback.c();
    }

    /** Shows the video: opened, reward earned, closed. */
    public void c(Activity activity, c_2 callback) {
        shows++;
        callback.d();
        callback.e(new a());
        callback.a();
    }
}
