// Stand-in for the Chartboost ad SDK (an ad service, not rebuilt): it keeps the data-use consent
// it was given, and a shown ad closes at once, telling the delegate. shown lists the locations.
package com.chartboost.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

    public static com.chartboost.sdk.j.a.c_2 consent;
    public static final List<String> shown = new ArrayList<>();

    private static e_2 delegate;

    /** Adds the data-use consent. */
    public static void a(Context context, com.chartboost.sdk.j.a.c_2 dataUseConsent) {
        consent = dataUseConsent;
    }

    /** Starts the SDK with the app id and signature. */
    public static void j(Context context, String appId, String appSignature) {
    }

    /** Sets the delegate. */
    public static void g(e_2 chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /** Caches an ad for the location. */
    public static void b(String location) {
    }

    /** Shows an ad for the location; the player closes it at once. */
    public static void i(String location) {
        shown.add(location);
        delegate.o(location);
    }

    /** Whether the back press closed an ad on screen; no ad stays on screen here. */
    public static boolean e() {
        return false;
    }
}
