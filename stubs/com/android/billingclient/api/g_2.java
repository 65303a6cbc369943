// Stand-in for Google Play Billing's BillingResult (a billing service, not rebuilt).
package com.android.billingclient.api;

public class g_2 {

    private final int responseCode;
    private final String debugMessage;

    public g_2(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    /** The debug message. */
    public String a() {
        return debugMessage;
    }

    /** The response code: 0 OK, 1 user cancelled, 7 item already owned. */
    public int b() {
        return responseCode;
    }
}
