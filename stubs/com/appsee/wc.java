package com.appsee;

/**
 * Stand-in for the Appsee SDK's obfuscated string decoder wc (not served): hidden strings are not
 * decoded, so a hands its argument back unchanged.
 */
public final class wc {

    private wc() {
    }

    public static String a(String str) {
        return str;
    }
}
