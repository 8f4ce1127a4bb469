package com.appsee;

/**
 * Stand-in for the Appsee SDK's screen rotation enum (not served): the rotation of a recorded
 * frame.
 */
public enum Rotation {
    ROTATION_0, ROTATION_90, ROTATION_180, ROTATION_270
}
