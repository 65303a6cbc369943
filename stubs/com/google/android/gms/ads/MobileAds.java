// Stand-in for Google Mobile Ads' MobileAds (an ad service, not rebuilt): initializing completes
// at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.y.b_2;
import com.google.android.gms.ads.y.c_2;

public class MobileAds {

    public static void initialize(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
