// Stand-in for Google Play Billing's AcknowledgePurchaseParams (a billing service, not rebuilt).
package com.android.billingclient.api;

public class a {

    public static a_2 b() {
        return new a_2();
    }

    public static class a_2 {

        /** Sets the purchase token. */
        public a_2 b(String purchaseToken) {
            // Drops the token; the library's params keep it.
            return this;
        }

        public a a() {
            return new a();
        }
    }
}
