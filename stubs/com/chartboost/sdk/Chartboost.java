// Stand-in for the Chartboost ad SDK (an ad service, not rebuilt): it keeps the data-use consent
// it was given, and a shown ad closes at once, telling the delegate. shown lists the locations.
package com.chartboost.sdk;

import android.content.Context;

import com.chartboost.sdk.Privacy.model.GDPR;

import java.util.ArrayList;
import java.util.List;

public class Chartboost {

    public static GDPR consent;
    public static final List<String> shown = new ArrayList<>();

    private static ChartboostDelegate delegate;

    public static void addDataUseConsent(Context context, GDPR dataUseConsent) {
        consent = dataUseConsent;
    }

    public static void startWithAppId(Context context, String appId, String appSignature) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void cacheInterstitial(String location) {
    }

    /** Shows an ad for the location; the player closes it at once. */
    public static void showInterstitial(String location) {
        shown.add(location);
        // Closes before returning, cached or not; the SDK closes when the player dismisses the ad.
        delegate.didCloseInterstitial(location);
    }

    /** Whether the back press closed an ad on screen; no ad stays on screen here. */
    public static boolean onBackPressed() {
        return false;
    }
}
