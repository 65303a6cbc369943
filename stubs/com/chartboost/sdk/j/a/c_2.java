// Stand-in for Chartboost's data-use consent (an ad service, not rebuilt).
package com.chartboost.sdk.j.a;

public class c_2 {

    public enum a { NON_BEHAVIORAL, BEHAVIORAL }

    public final a consent;

    public c_2(a consent) {
        this.consent = consent;
    }
}
