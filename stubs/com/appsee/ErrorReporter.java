package com.appsee;

import android.util.Log;

/** Stand-in for the Appsee SDK's ErrorReporter (not served): writes errors to the Android log. */
public final class ErrorReporter {
    private static final String TAG = ErrorReporter.class.getSimpleName();

    private ErrorReporter() {
    }

    // severe errors go out as errors, the others as warnings; the exception may be null
    public static void report(Exception error, String message, boolean severe) {
        if (severe) {
            Log.e(TAG, message, error);
        } else {
            Log.w(TAG, message, error);
        }
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void reportError(Exception error, String message) {
        Log.e(TAG, message, error);
    }

    public static void logWarning(Throwable error, String message) {
        Log.w(TAG, message, error);
    }
}
