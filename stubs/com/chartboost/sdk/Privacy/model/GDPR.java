// Stand-in for Chartboost's GDPR data-use consent (an ad service, not rebuilt).
package com.chartboost.sdk.Privacy.model;

public class GDPR {

    public enum GDPR_CONSENT { NON_BEHAVIORAL, BEHAVIORAL }

    public final GDPR_CONSENT consent;

    public GDPR(GDPR_CONSENT consent) {
        this.consent = consent;
    }
}
