// Stand-in for Google Mobile Ads' initialization status (an ad service, not rebuilt).
package com.google.android.gms.ads.y;

public class b_2 {
}
