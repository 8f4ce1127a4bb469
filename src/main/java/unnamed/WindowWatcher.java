/*
 * Keeps one shared list of window touch hooks and answers questions about them: whether any hooked
 * window's activity is in multi-window mode, which hook belongs to a given root view, and which
 * distinct root views are hooked. Every query walks the list oldest first, so when two hooks
 * match, the older one wins.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The windows whose touches are hooked, oldest first. */
final class WindowWatcher {
    private static WindowWatcher instance;

    /**
     * A copy-on-write list lets these loops run while other threads add or remove hooks; each loop
     * sees the list as it was when the loop began.
     */
    final List<WindowTouchHook> hooks = new CopyOnWriteArrayList<>();

    // tells every hooked window to report its views again
    final ActivityTask refreshTask = new ActivityTask() {
        @Override
        public void execute() throws Exception {
            for (WindowTouchHook hook : hooks) {
                hook.reportViews();
            }
        }
    };

    private WindowWatcher() {
    }

    static synchronized WindowWatcher getInstance() {
        if (instance == null) {
            instance = new WindowWatcher();
        }
        return instance;
    }

    // true when a hooked window belongs to an activity in multi-window mode
    boolean isInMultiWindow() {
        // Activity.isInMultiWindowMode exists only from API 24, so older releases always answer
        // false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        for (WindowTouchHook hook : hooks) {
            Window window = hook.getWindow();
            if (window != null && window.getContext() instanceof Activity
                    && ((Activity) window.getContext()).isInMultiWindowMode()) {
                return true;
            }
        }
        return false;
    }

    WindowTouchHook getTrackedView(View root) {
        for (WindowTouchHook hook : hooks) {
            View anchor = hook.getAnchorView();
            // Roots are compared by identity: only the very view object counts, not an equal one.
            if (anchor != null && anchor.getRootView() == root) {
                return hook;
            }
        }
        return null;
    }

    // the root views of the hooked windows
    Object[] readWindowArray() {
        List<View> roots = new ArrayList<>();
        for (WindowTouchHook hook : hooks) {
            View anchor = hook.getAnchorView();
            // Two hooks in the same window share a root, which is listed once at the place of the
            // older hook; hooks with no anchor view add nothing.
            if (anchor != null && !roots.contains(anchor.getRootView())) {
                roots.add(anchor.getRootView());
            }
        }
        return roots.toArray();
    }
}
