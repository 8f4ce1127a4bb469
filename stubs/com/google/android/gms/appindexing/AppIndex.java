package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for App Indexing's AppIndex (not served): API to add to a GoogleApiClient, and
 * AppIndexApi, which logs each view start and end. A call through a client that is not connected
 * or was built without API is refused with a warning.
 */
public final class AppIndex {
    public static final Api API = new Api();

    public static final AppIndexApi AppIndexApi = new AppIndexApi() {
        @Override
        public void start(GoogleApiClient client, Action action) {
            report(client, "start", action);
        }

        @Override
        public void end(GoogleApiClient client, Action action) {
            report(client, "end", action);
        }
    };

    private AppIndex() {
    }

    private static void report(GoogleApiClient client, String what, Action action) {
        if (!client.isConnected() || !client.hasApi(API)) {
            Log.w("AppIndex", what + " refused, API not connected: " + action);
            return;
        }
        Log.i("AppIndex", what + " " + action);
    }
}
