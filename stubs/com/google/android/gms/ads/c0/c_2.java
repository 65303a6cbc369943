// Stand-in for Google Mobile Ads' rewarded video callback (an ad service, not rebuilt).
package com.google.android.gms.ads.c0;

public interface c_2 {

    /** The video was closed. */
    void a();

    /** The video failed to show. */
    void c(com.google.android.gms.ads.a adError);

    /** The video was opened. */
    void d();

    /** The reward was earned. */
    void e(a reward);
}
