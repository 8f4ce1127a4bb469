package com.appsee;

/**
 * Stand-in for the Appsee SDK's obfuscated string decoder dc (not served): hidden strings are not
 * decoded, so a hands its argument back unchanged.
 */
public final class dc {

    private dc() {
    }

    public static String a(String str) {
        return str;
    }
}
