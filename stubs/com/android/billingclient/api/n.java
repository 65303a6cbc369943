// Stand-in for Google Play Billing's SkuDetails (a billing service, not rebuilt).
package com.android.billingclient.api;

public class n {

    private final String sku;

    n(String sku) {
        this.sku = sku;
    }

    /** The SKU. */
    public String a() {
        return sku;
    }
}
