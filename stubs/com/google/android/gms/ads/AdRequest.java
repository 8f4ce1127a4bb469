package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads AdRequest (not served): a request made by its Builder. The
 * stand-in ad views never fill one; they answer ERROR_CODE_NO_FILL.
 */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
