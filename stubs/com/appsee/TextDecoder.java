package com.appsee;

/**
 * Stand-in for the Appsee SDK's TextDecoder string decoder (not served): hidden strings are not decoded,
 * so decode hands its argument back unchanged.
 */
public final class TextDecoder {

    private TextDecoder() {
    }

    public static String decode(String str) {
        return str;
    }
}
