package com.appsee;

/**
 * Stand-in for the Appsee SDK's Strings string decoder (not served): hidden strings are not decoded,
 * so decode hands its argument back unchanged.
 */
public final class Strings {

    private Strings() {
    }

    public static String decode(String str) {
        return str;
    }
}
