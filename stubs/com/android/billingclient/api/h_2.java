// Stand-in for Google Play Billing's ConsumeParams (a billing service, not rebuilt).
package com.android.billingclient.api;

public class h_2 {

    final String token;

    private h_2(String token) {
        this.token = token;
    }

    public static a b() {
        return new a();
    }

    public static class a {

        private String token;

        /** Sets the purchase token. */
        public a b(String purchaseToken) {
            token = purchaseToken;
            return this;
        }

        public h_2 a() {
            return new h_2(token);
        }
    }
}
