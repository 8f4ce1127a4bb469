package unnamed;

import android.view.MotionEvent;

/** Told of each tap TapTracker finds. */
interface TapListener {
    void onTap(MotionEvent event);
}
