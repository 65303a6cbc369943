// Stand-in for Google Play Billing's BillingClient (a billing service, not rebuilt). It answers
// unpaid: the store sells what it is asked about, nothing is owned, and a launched purchase flow
// ends with response 1 (user cancelled). Only a test's own call may set flowResult,
// flowPurchases and history otherwise.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    public static final g_2 USER_CANCELED = new g_2(1, "User canceled");
    public static g_2 flowResult = USER_CANCELED;
    public static List<j> flowPurchases;
    public static final List<k> history = new ArrayList<>();

    private static final g_2 OK = new g_2(0, "");

    private final m listener;
    private boolean ready;

    private c_2(m listener) {
        this.listener = listener;
    }

    /** The client's builder. */
    public static a f(Context context) {
        return new a();
    }

    public static class a {

        private m listener;

        /** Enables pending purchases. */
        public a b() {
            return this;
        }

        /** Sets the purchases listener. */
        public a c(m listener) {
            this.listener = listener;
            return this;
        }

        public c_2 a() {
            return new c_2(listener);
        }
    }

    /** Connects. */
    public void j(e_2 listener) {
        // Connecting answers OK before j returns; the library's client calls the setup listener
        // later, not within this call.
        ready = true;
        listener.a(OK);
    }

    /** Whether connected. */
    public boolean d() {
        return ready;
    }

    /** The purchases owned. */
    public j.a h(String skuType) {
        return new j.a(new ArrayList<>());
    }

    /** The details of the SKUs asked for. */
    public void i(o params, p listener) {
        List<n> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new n(sku));
        }
        listener.a(OK, details);
    }

    /** Launches the purchase flow, which answers the purchases listener. */
    public g_2 e(Activity activity, f_2 params) {
        // The purchases listener hears flowResult and flowPurchases before e returns, and no
        // purchase screen opens; the library opens its screen and answers after the screen closes.
        listener.d(flowResult, flowPurchases);
        return flowResult;
    }

    /** Consumes a purchase: it leaves the history. */
    public void b(h_2 params, i listener) {
        history.removeIf(record -> record.b().equals(params.token));
        listener.a(OK, params.token);
    }

    /** Acknowledges a purchase. */
    public void a(com.android.billingclient.api.a params, b_2 listener) {
        listener.g(OK);
    }

    /** The purchase history. */
    public void g(String skuType, l listener) {
        listener.a(OK, new ArrayList<>(history));
    }

    /** Ends the connection. */
    public void c() {
        ready = false;
    }
}
