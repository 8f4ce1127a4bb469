package com.appsee;

import java.util.List;

/**
 * Stand-in for the Appsee SDK's obfuscated class lb (not served): the session's tags.
 */
public final class lb {
    private lb() {
    }

    // the session's tags: nothing sets any, so there are none (null)
    public static List<String> a() {
        return null;
    }
}
