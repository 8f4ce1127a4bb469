package com.google.android.gms.common;

/**
 * Stand-in for the Google Play services ConnectionResult (not served): the type a failed
 * GoogleApiClient connection reports to its OnConnectionFailedListener. The stand-in client never
 * fails and the app's listener reads nothing from it, so it carries nothing.
 */
public final class ConnectionResult {
}
