// Stand-in for Google Mobile Ads' rewarded video load callback (an ad service, not rebuilt).
package com.google.android.gms.ads.c0;

import com.google.android.gms.ads.l;

public interface d_2 {

    /** The load failed. */
    void b(l loadAdError);

    /** The video was loaded. */
    void c();
}
