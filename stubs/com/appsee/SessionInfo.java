package com.appsee;

/**
 * Stand-in for the Appsee SDK's SessionInfo (not served): the class of the session's current
 * screen.
 */
public final class SessionInfo {
    public String className;
}
