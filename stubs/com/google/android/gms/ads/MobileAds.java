package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google MobileAds (not served): initialize records the app id (and logs it); the
 * stand-in ads never fill whatever it is.
 */
public final class MobileAds {
    private static String applicationId;

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
        applicationId = appId;
        Log.i("MobileAds", "initialized for " + applicationId);
    }
}
