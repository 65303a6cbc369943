// Stand-in for Google Play Billing's SkuDetailsParams (a billing service, not rebuilt).
package com.android.billingclient.api;

import java.util.List;

public class o {

    final List<String> skus;

    private o(List<String> skus) {
        this.skus = skus;
    }

    public static a c() {
        return new a();
    }

    public static class a {

        private List<String> skus;

        /** Sets the SKUs. */
        public a b(List<String> skus) {
            this.skus = skus;
            return this;
        }

        /** Sets the SKU type. */
        public a c(String skuType) {
            // Drops the SKU type; the library's params keep it.
            return this;
        }

        public o a() {
            return new o(skus);
        }
    }
}
