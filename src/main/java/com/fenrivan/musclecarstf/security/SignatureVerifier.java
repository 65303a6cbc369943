/*
 * Verifies store purchase data: verify rejects any empty argument, rebuilds an RSA key from Base64
 * X.509 bytes, checks a Base64 signature over the data's UTF-8 bytes, and turns every failure into
 * a logged false.
 */
package com.fenrivan.musclecarstf.security;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that a purchase's JSON was signed by the store's key.
 */
public class SignatureVerifier {

    private static final String TAG = "SignatureVerifier";

    /** The store's Base64 RSA public key. No key is shipped, so every purchase is refused. */
    public static String publicKey = "";

    /**
     * Returns whether signature, in Base64, is a SHA1withRSA signature of signedData by the
     * Base64 X.509 RSA publicKey; false on any empty or bad input.
     */
    public static boolean verify(String publicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // publicKey here is the parameter, which hides the static field of the same name, so
            // callers pass the key explicitly.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "Signature verification failed", e);
            return false;
        }
    }
}
