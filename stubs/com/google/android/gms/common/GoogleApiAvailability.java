// Stand-in for Google Play services' availability check (a service, not rebuilt): the services
// are available on this host.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** 0: available. */
    public int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }

    public boolean isUserResolvableError(int result) {
        // Always false here; the library answers true for errors the user can resolve.
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int result, int requestCode) {
        return new Dialog(activity);
    }
}
