// Stand-in for Google Play Billing's BillingClientStateListener (a billing service, not rebuilt).
package com.android.billingclient.api;

public interface e_2 {

    void a(g_2 billingResult);

    void b();
}
