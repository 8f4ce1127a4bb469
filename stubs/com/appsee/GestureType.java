package com.appsee;

/**
 * Stand-in for the Appsee SDK's gesture-type enum (not served): POINTER_TAP a tap found by
 * TapTracker, ROTATE a rotation, FLING_UP/DOWN/LEFT/RIGHT a fling, TAP a tap found by the gesture
 * detector, PINCH_OUT/PINCH_IN a pinch.
 */
public enum GestureType {
    POINTER_TAP, ROTATE, FLING_UP, FLING_DOWN, FLING_LEFT, TAP, FLING_RIGHT, PINCH_OUT, PINCH_IN
}
