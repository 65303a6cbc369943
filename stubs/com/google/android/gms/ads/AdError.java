// Stand-in for Google Mobile Ads' ad error (an ad service, not rebuilt).
package com.google.android.gms.ads;

public class AdError {
}
