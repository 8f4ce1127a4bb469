package com.appsee;

/**
 * Stand-in for the Appsee SDK's SessionInfo (not served): the class of the session's current
 * screen; decode hands its argument back unchanged (hidden strings are not decoded).
 */
public final class SessionInfo {
    public String className;

    public static String decode(String str) {
        return str;
    }
}
