/*
 * Loads a named asset into one String by copying its stream in 4096-byte chunks into memory; a
 * read failure is logged and returned as null, never thrown.
 */
package com.fenrivan.musclecarstf;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a question file from the app's assets.
 */
public class JsonFileReader {

    private static final String TAG = "JsonFileReader";

    /**
     * Returns the text of the asset file, or null when it can't be read.
     */
    public static String readText(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decoding once at the end keeps a UTF-8 character split across two reads intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "Unable to read " + fileName, e);
            return null;
        }
    }
}
