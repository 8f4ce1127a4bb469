package com.appsee;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Appsee SDK's EventContext (not served, once also named jk): one recorded
 * gesture, its type (f), pointer ids (c), the hash of its MotionEvent (d), start (timestamp) and
 * end (e) times, the target's bounds (a) and whether it is kept (record).
 */
public final class EventContext {
    public Rect a;
    public boolean record = true;
    public List<Short> c;
    public int d;
    public long e = -1L;
    public je f;
    public long timestamp = -1L;

    public EventContext(je type, short[] pointers, int motionEventHash) {
        f = type;
        d = motionEventHash;
        if (pointers != null) {
            c = new ArrayList<>();
            for (short pointer : pointers) {
                c.add(pointer);
            }
        }
    }

    public void a(Rect bounds) {
        a = bounds;
    }

    // a tap found by TapTracker
    public boolean a() {
        return f == je.b;
    }

    // a tap found by the gesture detector
    public boolean b() {
        return f == je.H;
    }
}
