package com.appsee;

/**
 * Stand-in for the Appsee SDK's ScreenInfo (not served): the name of a screen; decode hands its
 * argument back unchanged (hidden strings are not decoded).
 */
public final class ScreenInfo {
    public String name;

    public static String decode(String str) {
        return str;
    }
}
