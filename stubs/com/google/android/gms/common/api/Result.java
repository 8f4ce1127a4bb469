package com.google.android.gms.common.api;

/**
 * Stand-in for the Google Play services Result (not served): anything that answers with a Status.
 */
public interface Result {
    Status getStatus();
}
