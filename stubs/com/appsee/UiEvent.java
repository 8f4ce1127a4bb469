package com.appsee;

import android.graphics.Rect;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Appsee SDK's UI event (not served): one recorded UI event, with its session
 * timestamp, the wall-clock time it was made and its order among events.
 */
public final class UiEvent {
    private static final AtomicInteger counter = new AtomicInteger();

    public final EventType type;
    public String value;
    public String viewId;
    public long timestamp;
    public final long time;
    public final int order;
    public boolean checked;
    public final Rect bounds;

    public UiEvent(EventType type, String value, String name, long timestamp, Rect bounds) {
        this.type = type;
        this.value = value;
        this.timestamp = timestamp;
        this.bounds = bounds;
        this.time = System.currentTimeMillis();
        this.order = counter.incrementAndGet();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
