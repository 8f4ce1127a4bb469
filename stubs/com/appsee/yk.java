package com.appsee;

/**
 * Stand-in for the Appsee SDK's obfuscated string decoder yk (not served): hidden strings are not
 * decoded, so a hands its argument back unchanged.
 */
public final class yk {

    private yk() {
    }

    public static String a(String str) {
        return str;
    }
}
