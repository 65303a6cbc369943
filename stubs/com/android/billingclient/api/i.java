// Stand-in for Google Play Billing's ConsumeResponseListener (a billing service, not rebuilt).
package com.android.billingclient.api;

public interface i {

    void a(g_2 billingResult, String purchaseToken);
}
