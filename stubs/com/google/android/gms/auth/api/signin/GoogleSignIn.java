// Stand-in for Google Sign-In (a sign-in service, not rebuilt): signed out, unless a test sets
// the account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignIn {

    public static GoogleSignInAccount account;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }
}
