// Stand-in for Google Play Billing's PurchaseHistoryRecord (a billing service, not rebuilt).
package com.android.billingclient.api;

public class k {

    private final String purchaseToken;

    public k(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    /** The token. */
    public String b() {
        return purchaseToken;
    }
}
