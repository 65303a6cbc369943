// Stand-in for Google Mobile Ads' initialization listener (an ad service, not rebuilt).
package com.google.android.gms.ads.y;

public interface c_2 {

    void a(b_2 initializationStatus);
}
