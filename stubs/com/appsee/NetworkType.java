package com.appsee;

/**
 * Stand-in for the Appsee SDK's NetworkType enum (not served, once also named fm): the recorder
 * uses it as the screen rotation of a frame.
 */
public enum NetworkType {
    ROTATION_0, ROTATION_90, ROTATION_180, ROTATION_270
}
