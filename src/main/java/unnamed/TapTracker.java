/*
 * Tracks where and when each pointer went down, keyed by pointer id, and on its up event reports a
 * tap to the listener when the pointer stayed within the touch slop on both axes and within the
 * long-press timeout. Callers must pass the down for an id before its up; an up with no stored
 * down does nothing.
 */
package unnamed;

import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/** Finds taps pointer by pointer: a pointer lifted near where it went down, before a long press. */
final class TapTracker {
    private final TapListener listener;
    private final SparseArray<Down> downs = new SparseArray<>();

    TapTracker(TapListener listener) {
        this.listener = listener;
    }

    /**
     * A second down for the same id replaces the first.
     */
    void onPointerDown(int id, float x, float y, long time) {
        downs.put(id, new Down(x, y, time));
    }

    @SuppressWarnings("deprecation")
    void onPointerUp(int id, float x, float y, long time, MotionEvent event) {
        Down down = downs.get(id);
        // The entry is removed before the tap checks, so every up clears its pointer whether or
        // not it counts as a tap.
        downs.remove(id);
        if (down == null) {
            return;
        }
        int slop = ViewConfiguration.getTouchSlop();
        // All three checks are inclusive: a pointer that moved exactly the slop, or lifted exactly
        // at the timeout, still counts as a tap.
        if (time - down.time <= ViewConfiguration.getLongPressTimeout()
                && Math.abs(x - down.x) <= slop && Math.abs(y - down.y) <= slop) {
            // The listener gets the up event itself, not the stored down position.
            listener.onTap(event);
        }
    }

    private static final class Down {
        final float x;
        final float y;
        final long time;

        Down(float x, float y, long time) {
            this.x = x;
            this.y = y;
            this.time = time;
        }
    }
}
