package com.appsee;

import android.util.Log;

/** Stand-in for the Appsee SDK's obfuscated error reporter kn (not served): writes errors to the Android log. */
public final class kn {
    private static final String TAG = kn.class.getSimpleName();

    private kn() {
    }

    // as ErrorReporter.report; the exception may be null
    public static void a(Exception error, String message, boolean severe) {
        ErrorReporter.report(error, message, severe);
    }

    public static void b(Throwable error, String message) {
        Log.w(TAG, message, error);
    }
}
