package com.appsee;

/**
 * Stand-in for the Appsee SDK's TouchPhase enum (not served): the phase of a recorded touch point.
 */
public enum TouchPhase {
    START, END, HOLD
}
