package com.appsee;

/**
 * Stand-in for the Appsee SDK's touch point (not served): one recorded touch point.
 */
public final class TouchPoint {
    public final short pointerId;
    public final short x;
    public final short y;
    public final long timestamp;
    public final TouchPhase phase;
    public final int sequence;
    public boolean multiTouch;

    public TouchPoint(short pointerId, short x, short y, long timestamp, TouchPhase phase, int sequence) {
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
        this.phase = phase;
        this.sequence = sequence;
    }
}
