// Stand-in for Google Mobile Ads' AdMob adapter (an ad service, not rebuilt): the key under which
// a request's network extras are kept.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
