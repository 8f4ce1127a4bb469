package com.appsee;

/**
 * Stand-in for the Appsee SDK's TouchEventTracker (not served, once also named cb): one recorded
 * touch point.
 */
public final class TouchEventTracker {
    public final short pointerId;
    public final short x;
    public final short y;
    public final long timestamp;
    public final TouchPhase phase;
    public final int sequence;
    public boolean multiTouch;

    public TouchEventTracker(short pointerId, short x, short y, long timestamp, TouchPhase phase, int sequence) {
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
        this.phase = phase;
        this.sequence = sequence;
    }
}
