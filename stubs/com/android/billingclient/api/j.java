// Stand-in for Google Play Billing's Purchase (a billing service, not rebuilt): the purchase's
// JSON, read for its productId, purchaseToken, purchaseState and acknowledged, and its signature.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class j {

    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public j(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String a() {
        return originalJson;
    }

    /** The state: 1 purchased. */
    public int b() {
        return json.optInt("purchaseState");
    }

    /** The token. */
    public String c() {
        return json.optString("purchaseToken");
    }

    public String d() {
        return signature;
    }

    /** The SKU. */
    public String e() {
        return json.optString("productId");
    }

    /** Whether acknowledged. */
    public boolean f() {
        return json.optBoolean("acknowledged");
    }

    /** The purchases owned. */
    public static class a {

        private final List<j> purchases;

        public a(List<j> purchases) {
            this.purchases = purchases;
        }

        public List<j> a() {
            return purchases;
        }
    }
}
