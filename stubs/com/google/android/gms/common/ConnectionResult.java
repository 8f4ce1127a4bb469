package com.google.android.gms.common;

/**
 * Stand-in for the Google Play services ConnectionResult (not served): the error code a failed
 * GoogleApiClient connection reports to its OnConnectionFailedListener.
 */
public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }
}
