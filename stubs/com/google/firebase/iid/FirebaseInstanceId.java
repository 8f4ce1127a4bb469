package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for the Firebase Instance ID (not served): one process-wide instance whose token is
 * made on the first getToken and kept, so every later call returns the same token.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }
}
