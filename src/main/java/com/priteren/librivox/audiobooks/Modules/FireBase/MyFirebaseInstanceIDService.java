/*
 * Runs when Firebase refreshes the Instance ID token. It stores the new token in a static field,
 * which other code reads through getFCM, and logs it.
 */
package com.priteren.librivox.audiobooks.Modules.FireBase;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import android.util.Log;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";

    /**
     * Static and starts as null. It only holds a token once onTokenRefresh has run in the current
     * process.
     */
    public static String FCM;

    public static String getFCM() {
        return FCM;
    }

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        FCM = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "FCM = " + FCM);

    }


    private void sendRegistrationToServer(String token) {
        // Add custom implementation, as needed.
    }
}
