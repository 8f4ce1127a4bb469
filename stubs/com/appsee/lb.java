package com.appsee;

import java.util.List;

/**
 * Stand-in for the Appsee SDK's obfuscated class lb (not served): a string decoder that hands its
 * argument back unchanged (hidden strings are not decoded) and the session's tags.
 */
public final class lb {
    private lb() {
    }

    public static String a(String str) {
        return str;
    }

    // the session's tags: nothing sets any, so there are none (null)
    public static List<String> a() {
        return null;
    }
}
