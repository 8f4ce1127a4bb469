package com.google.android.gms.common.api;

/**
 * Stand-in for the Google Play services ResultCallback (not served): told the result of a
 * PendingResult.
 */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
