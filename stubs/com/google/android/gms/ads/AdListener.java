package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads AdListener (not served): the callbacks an ad view calls as a
 * load ends. Both do nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
