// Stand-in for Google Play Billing's SkuDetailsResponseListener (a billing service, not rebuilt).
package com.android.billingclient.api;

import java.util.List;

public interface p {

    void a(g_2 billingResult, List<n> skuDetailsList);
}
