// Stand-in for Google Play Billing's BillingFlowParams (a billing service, not rebuilt).
package com.android.billingclient.api;

public class f_2 {

    public static a e() {
        return new a();
    }

    public static class a {

        /** Sets the SKU details. */
        public a b(n skuDetails) {
            // Drops the SKU details; the library's params keep them.
            return this;
        }

        public f_2 a() {
            return new f_2();
        }
    }
}
