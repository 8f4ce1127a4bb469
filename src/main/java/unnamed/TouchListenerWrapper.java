/*
 * Touch interceptor for a PopupWindow: each event is recorded against the hook's anchor view, then
 * passed to the interceptor the hook captured earlier; with none, the event is reported as
 * unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class TouchListenerWrapper implements View.OnTouchListener {

    final WindowTouchHook hook;

    TouchListenerWrapper(WindowTouchHook hook) {
        this.hook = hook;
    }

    @Override
    public boolean onTouch(View v, final MotionEvent event) {
        com.appsee.TaskRunner.run(new ActivityTask() {
            @Override
            public final void run() {
                WindowTouchHook.trackTouch(event, hook.getAnchorView());
            }
        });
        if (hook.originalTouchListener != null)
            return hook.originalTouchListener.onTouch(v, event);
        return false;
    }

}
