package com.appsee;

/**
 * Stand-in for the Appsee SDK's obfuscated gesture-type enum je (not served): H a tap, J/G/C/e a
 * fling right/left/down/up, L/M a pinch out/in, c a rotation, b a tap found by TapTracker.
 */
public enum je {
    b, c, e, C, G, H, J, L, M
}
