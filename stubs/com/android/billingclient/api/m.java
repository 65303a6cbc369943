// Stand-in for Google Play Billing's PurchasesUpdatedListener (a billing service, not rebuilt).
package com.android.billingclient.api;

import java.util.List;

public interface m {

    void d(g_2 billingResult, List<j> purchases);
}
