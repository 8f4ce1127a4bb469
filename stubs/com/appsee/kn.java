package com.appsee;

import android.util.Log;

/** Stand-in for the Appsee SDK's obfuscated error reporter kn (not served): writes errors to the Android log. */
public final class kn {
    private static final String TAG = kn.class.getSimpleName();

    private kn() {
    }

    // severe errors go out as errors, the others as warnings; the throwable may be null
    public static void a(Throwable error, String message, boolean severe) {
        if (severe) {
            Log.e(TAG, message, error);
        } else {
            Log.w(TAG, message, error);
        }
    }

    public static void b(Throwable error, String message) {
        Log.w(TAG, message, error);
    }
}
