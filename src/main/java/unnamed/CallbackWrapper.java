/*
 * Stands in as a window's Window.Callback so that back-key presses and touches can be recorded
 * while every call still reaches the callback the WindowTouchHook captured before installing this
 * wrapper. Recording is handed to TaskRunner.run as ActivityTask objects, and the real dispatch
 * follows on the calling thread. The shared state lives on the hook: originalCallback is read on
 * every call, and the hook's menu and lastViews references are set when a menu opens and cleared
 * when a panel closes. With no original callback, key and touch events go to the window's own
 * superDispatch methods and the other calls return false, null or nothing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.lang.ref.WeakReference;

final class CallbackWrapper implements Window.Callback {

    /**
     * Supplies the original callback, the window and the anchor view; the same hook object is
     * shared with WindowTouchHook.install, which creates this wrapper.
     */
    final WindowTouchHook hook;

    CallbackWrapper(WindowTouchHook hook) {
        this.hook = hook;
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        com.appsee.TaskRunner.run(new ActivityTask() {
            @Override
            public final void run() {
                // Only a back press is recorded, and only on its ACTION_DOWN, so one press yields
                // one BACK_KEY event and the matching ACTION_UP adds nothing.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                   UiEventRecorder.getInstance().addEvent(com.appsee.EventType.BACK_KEY, null, null, null);
                }
            }
        });
        // Without an original callback the event goes to the window's default dispatch; if the
        // window has been collected, the event is reported as unhandled.
        if (hook.originalCallback == null) {
            if (hook.getWindow() != null)
                return hook.getWindow().superDispatchKeyEvent(event);
            return false;
        }
        return hook.originalCallback.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent e) {
        // The touch is recorded relative to the hook's anchor view before delegation, so it is
        // captured whether or not anything consumes it.
        com.appsee.TaskRunner.run(new ActivityTask() {
            @Override
            public final void run() {
                WindowTouchHook.trackTouch(e, hook.getAnchorView());
            }
        });
        boolean handled;
        if (hook.originalCallback == null) {
            if (hook.getWindow() != null)
                handled = hook.getWindow().superDispatchTouchEvent(e);
            else {
                // Returning here skips the follow-up task below, so a tap recorded for this event
                // keeps its record flag.
                return false;
            }
        } else {
            handled = hook.originalCallback.dispatchTouchEvent(e);
        }
        // revisit the recorded gesture after callback delegation
        final boolean finalHandled = handled;
        com.appsee.TaskRunner.run(new ActivityTask() {
            @Override
            public final void run() {
                // an unhandled tap clears the flag on the last gesture recorded for this event
                if (!finalHandled && e.getActionMasked() == MotionEvent.ACTION_UP) {
                    TouchTracker tracker = TouchTracker.getInstance();
                    // The events list is guarded by its own monitor, so reading its tail and
                    // changing the flag happen as one step with respect to other code locking the
                    // same list.
                    synchronized (tracker.events) {
                        com.appsee.EventContext last;
                        if (tracker.events.isEmpty()) {
                            last = null;
                        } else {
                            last = tracker.events.get(tracker.events.size() - 1);
                        }
                        // The tap must be the newest gesture and carry this MotionEvent's
                        // hashCode; an older tap, or one from another event, is left alone.
                        // Example: a lift nobody consumed, whose down produced the last TAP with
                        // the same hash, sets that TAP's record to false.
                        if (last != null && last.type == com.appsee.GestureType.TAP && last.motionEventHash == e.hashCode()) {
                            last.record = false;
                        }
                    }
                }
            }
        });
        return handled;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        // This and the plain forwarding methods below only pass the call on; with no original
        // callback, boolean ones report false, object ones return null and void ones do nothing.
        if (hook.originalCallback == null)
            return false;
        return hook.originalCallback.dispatchTrackballEvent(event);
    }

    @Override
    public void onAttachedToWindow() {
        if (hook.originalCallback == null)
            return;
       hook.originalCallback.onAttachedToWindow();
    }

    @Override
    public void onContentChanged() {
        if (hook.originalCallback == null)
            return;
      hook.originalCallback.onContentChanged();
    }

    @Override
    public void onDetachedFromWindow() {
        if (hook.originalCallback == null)
            return;
       hook.originalCallback.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int id, Menu menu) {
        if (hook.originalCallback == null)
            return;
        // Menu state on the hook is cleared only after the original callback has run, and only
        // when one exists, since the early return skips it.
        hook.originalCallback.onPanelClosed(id, menu);
       hook.menu = null;
       hook.lastViews = null;
    }

    @Override
    public boolean onPreparePanel(int id, View v, Menu menu) {
        if (hook.originalCallback == null)
            return false;
        return hook.originalCallback.onPreparePanel(id, v, menu);
    }

    @Override
    public boolean onSearchRequested() {
        if (hook.originalCallback == null)
            return false;
        return hook.originalCallback.onSearchRequested();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        // The runtime check pairs with @TargetApi: below Honeycomb the original callback is not
        // called and null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (hook.originalCallback == null)
                return null;
            return hook.originalCallback.onWindowStartingActionMode(callback);
        }return null;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onActionModeStarted(ActionMode mode) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (hook.originalCallback == null)
                return;
            hook.originalCallback.onActionModeStarted(mode);
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (hook.originalCallback == null)
            return false;
        return hook.originalCallback.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onMenuOpened(int id, Menu menu) {
        if (hook.originalCallback == null)
            return false;
        // The original callback decides the result; the menu is tracked afterwards through a weak
        // reference, so the hook does not keep the menu reachable.
        boolean result = hook.originalCallback.onMenuOpened(id, menu);
        if (menu == null) {
            // a null menu clears the tracked menu state
            hook.menu = null;
            hook.lastViews = null;
        }else{
            hook.menu = new WeakReference<Menu>(menu);
        }
        return result;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        if (hook.originalCallback == null)
            return;
        hook.originalCallback.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hook.originalCallback == null)
            return;
        hook.originalCallback.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        if (hook.originalCallback == null)
            return false;
        return hook.originalCallback.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        if (hook.originalCallback == null)
            return null;
        return hook.originalCallback.onCreatePanelView(featureId);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Generic motion events reach the original callback only from Honeycomb MR1 on; earlier
        // versions always report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            if (hook.originalCallback==null)
                return false;
            return hook.originalCallback.dispatchGenericMotionEvent(event);
        }return false;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (hook.originalCallback == null)
                return false;
            return hook.originalCallback.dispatchKeyShortcutEvent(event);
        }return false;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (hook.originalCallback == null)
            return false;
        return hook.originalCallback.dispatchPopulateAccessibilityEvent(event);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onActionModeFinished(ActionMode mode) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (hook.originalCallback == null)
                return;
            hook.originalCallback.onActionModeFinished(mode);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        if (hook.originalCallback == null)
            return false;
        return hook.originalCallback.onSearchRequested(searchEvent);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        if (hook.originalCallback == null)
            return null;
        return hook.originalCallback.onWindowStartingActionMode(callback,type);
    }
}
