package com.appsee;

/**
 * Stand-in for the Appsee SDK's ScreenInfo (not served): the name of a screen.
 */
public final class ScreenInfo {
    public String name;
}
