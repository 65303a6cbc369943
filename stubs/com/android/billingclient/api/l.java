// Stand-in for Google Play Billing's PurchaseHistoryResponseListener (a billing service, not rebuilt).
package com.android.billingclient.api;

import java.util.List;

public interface l {

    void a(g_2 billingResult, List<k> records);
}
