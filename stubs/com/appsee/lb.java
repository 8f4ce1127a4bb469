package com.appsee;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Appsee SDK's obfuscated class lb (not served): a string decoder that hands its
 * argument back unchanged (hidden strings are not decoded) and the session's tags.
 */
public final class lb {
    public static final List<String> tags = new ArrayList<>();

    private lb() {
    }

    public static String a(String str) {
        return str;
    }

    // a copy of the tags, or null when there are none
    public static List<String> a() {
        synchronized (tags) {
            return tags.isEmpty() ? null : new ArrayList<>(tags);
        }
    }
}
