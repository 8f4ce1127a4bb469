package com.appsee;

import android.util.Log;

/**
 * Stand-in for Appsee's public start call (not served): start opens one session for the given API
 * key; later calls while it is open are ignored. The session recording itself is not part of it.
 */
public final class Appsee {
    private static String sessionKey;

    private Appsee() {
    }

    public static synchronized void start(String apiKey) {
        if (sessionKey != null) {
            return;
        }
        sessionKey = apiKey;
        Log.i("Appsee", "session started");
    }
}
