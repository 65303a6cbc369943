// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (a billing service, not rebuilt).
package com.android.billingclient.api;

public interface b_2 {

    void g(g_2 billingResult);
}
