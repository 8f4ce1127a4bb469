package com.appsee;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Appsee SDK's EventContext (not served): one recorded gesture, its type,
 * pointer ids, the hash of its MotionEvent, start (timestamp) and end times, the target's bounds
 * and whether it is kept (record).
 */
public final class EventContext {
    public Rect bounds;
    public boolean record = true;
    public List<Short> pointerIds;
    public int motionEventHash;
    public long endTimestamp = -1L;
    public GestureType type;
    public long timestamp = -1L;

    public EventContext(GestureType type, short[] pointers, int motionEventHash) {
        this.type = type;
        this.motionEventHash = motionEventHash;
        if (pointers != null) {
            pointerIds = new ArrayList<>();
            for (short pointer : pointers) {
                pointerIds.add(pointer);
            }
        }
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    // a tap found by TapTracker
    public boolean isPointerTap() {
        return type == GestureType.POINTER_TAP;
    }

    // a tap found by the gesture detector
    public boolean isTap() {
        return type == GestureType.TAP;
    }
}
