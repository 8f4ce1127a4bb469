/*
 * TouchDelegate placed on a view to record presses on it while passing every event to the delegate
 * the view had before. Recording runs as an ActivityTask and reads the view through a weak
 * reference, so a collected view is skipped.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.lang.ref.WeakReference;

final class TouchDelegateWrapper extends TouchDelegate {
    final WindowTouchHook hook;
    private TouchDelegate touchDelegate;
    private WeakReference<View> viewRef;

    public TouchDelegateWrapper(WindowTouchHook hook, View targetView) {
        // The superclass's empty Rect is never consulted, because onTouchEvent is overridden
        // without calling super.
        super(new Rect(), targetView==null ? hook.getAnchorView() : targetView);
        this.hook = hook;
        if (targetView != null) {
            this.viewRef = new WeakReference<View>(targetView);
            this.touchDelegate = targetView.getTouchDelegate();
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        com.appsee.TaskRunner.run(new ActivityTask() {
           @Override
           public final void run() {
               // Only ACTION_DOWN is recorded, as both a touch and a TAP on the view; with a null
               // target view nothing is recorded and the wrapper always returns false.
               if(event.getActionMasked() != MotionEvent.ACTION_DOWN) return;

                View v = viewRef == null ? null : viewRef.get();
               if (v != null) {
                    WindowTouchHook.trackTouch(event, v);
                    TouchTracker.getInstance().recordGesture(com.appsee.GestureType.TAP, event, null, v);
                }
            }
        });
        if (touchDelegate != null)
            return touchDelegate.onTouchEvent(event);
        return false;
    }
}
