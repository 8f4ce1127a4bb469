package com.appsee;

import java.util.List;

/**
 * Stand-in for the Appsee SDK's session tags (not served).
 */
public final class SessionTags {
    private SessionTags() {
    }

    // the session's tags: nothing sets any, so there are none (null)
    public static List<String> get() {
        return null;
    }
}
