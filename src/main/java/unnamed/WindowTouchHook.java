/*
 * Attaches touch recording to one Window or PopupWindow, held weakly together with an anchor view.
 * The constructor captures the target's existing callback or touch interceptor, and install then
 * swaps in a CallbackWrapper or TouchListenerWrapper that records touches and forwards to what was
 * captured. reportViews gathers the target's shown views, narrows them to open-menu items, and
 * hands them to the ViewListListener. resolveCallback follows a static class-to-field table
 * through nested callbacks to the innermost one, and trackTouch turns MotionEvents into numbered
 * touch points on TouchRecorder.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class WindowTouchHook {

    /**
     * Maps a wrapper class to the name of its field holding the wrapped callback; filled by the
     * static block and read by unwrapCallback.
     */
    private static HashMap<Class<?>, String> fieldNameByClass = new HashMap<Class<?>, String>();
    /**
     * Weak handle to the list filterMenuViews last narrowed; cleared by CallbackWrapper when a
     * panel closes or a menu opens as null.
     */
    WeakReference<List<View>> lastViews;
    View.OnTouchListener originalTouchListener;
    Window.Callback originalCallback;
    WeakReference<Menu> menu;
    /**
     * Held weakly so the hook does not keep the window reachable; once it is collected, getWindow
     * returns null and findTouchableViews returns null.
     */
    WeakReference<Object> target;
    private ViewListListener listener;
    /**
     * Cache for resolveCallback, computed on its first call and reused afterwards.
     */
    private Window.Callback unwrappedCallback;
    private WeakReference<View> anchorView;
    private long lastEventTime=0;

    static {
        // Mapping Callback to respective field
        fieldNameByClass.clear();
        // Each pair names a class and the field to read from it; classes that fail to load are
        // left out of the table.
        registerMapping(StringDecoder.decode(""), com.appsee.Strings.decode(""));
        registerMapping(StringDecoder.decode(""), com.appsee.Strings.decode(""));
        registerMapping(StringDecoder.decode(""), com.appsee.Strings.decode(""));
        registerMapping(StringDecoder.decode(""), com.appsee.Strings.decode(""));
        registerMapping(StringDecoder.decode(""), com.appsee.Strings.decode(""));
    }

    public WindowTouchHook(Object target,
                           View anchorView,
                           ViewListListener listener) throws IllegalAccessException, NoSuchFieldException {
        this.target = new WeakReference<Object>(target);
        this.anchorView = new WeakReference<View>(anchorView);
        this.listener = listener;
        if (target != null) {
            if (target instanceof Window) {
                originalCallback = ((Window)target).getCallback();
                // A window without a callback is reported and keeps originalCallback null, so the
                // wrappers fall back to the window's default dispatch.
                if(originalCallback==null){com.appsee.ErrorReporter.report(null,com.appsee.Strings.decode(""),true);return;}
            }
            else if (target instanceof PopupWindow) {
                // The popup's current touch interceptor is read by reflection so
                // TouchListenerWrapper can forward to it.
                originalTouchListener = (View.OnTouchListener)ReflectUtil.getFieldValue(target, StringDecoder.decode(""));
            }
        }
    }

    private static void registerMapping(String targetClassName, String targetCallbackFieldName) {
        try {
            Class<?> targetClass = Class.forName(targetClassName);
            if (targetClass != null) {
                fieldNameByClass.put(targetClass, targetCallbackFieldName);
            }
        }
        catch (ClassNotFoundException ignored) { }
    }

    private static List<View> collectVisibleViews(View root) {
        // Null when the root is missing or not shown; otherwise every view under it that is itself
        // shown.
        if (root != null && root.isShown()) {
            List<View> views = com.appsee.ViewUtils.findAll(root, View.class);
            HashSet<View> invisible = new HashSet<View>();
            for (View view : views) {
                if (!view.isShown()) {
                    invisible.add(view);
                }
            }
            // Removal happens in a second pass so the list is not modified while it is being
            // iterated.
            for (View invis : invisible) {
                views.remove(invis);
            }
            return views;
        }
        return null;
    }

    static void trackTouch(MotionEvent e,View anchorView) {
        TouchRecorder trackerable = TouchRecorder.getInstance();
        com.appsee.TouchPhase phase = com.appsee.TouchPhase.HOLD;
        short pointerId = 0;
        // Coordinates come from the pointer that caused the action and are truncated to short,
        // e.g. 120.7 becomes 120.
        short x = (short) e.getX(e.getActionIndex());
        short y = (short) e.getY(e.getActionIndex());
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                phase = com.appsee.TouchPhase.START;
                // A pressed pointer gets a fresh id from the recorder, while a lifted one looks up
                // the id it was given, so down and up for one finger share an id.
                pointerId = trackerable.nextPointerId(e.getPointerId(e.getActionIndex()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                phase = com.appsee.TouchPhase.END;
                pointerId = trackerable.getPointerId(e.getPointerId(e.getActionIndex()));
                break;
            case MotionEvent.ACTION_MOVE:
                phase = com.appsee.TouchPhase.HOLD;
                // A move records every pointer with a positive id as HOLD, then stores the event
                // once with all ids, including those of 0 or less.
                short[] pointers = new short[e.getPointerCount()];
                for (int i = 0; i < e.getPointerCount(); i++) {
                    pointerId = trackerable.getPointerId(e.getPointerId(i));
                    pointers[i] = pointerId;
                    if (pointerId > 0) {
                        x = (short) e.getX(i);
                        y = (short) e.getY(i);
                        trackerable.recordTouchPoint(pointerId, x, y, phase, anchorView);
                    }
                }
                trackerable.storeTouchData(e, pointers, anchorView);
                break;
        }
        // Actions not listed, such as ACTION_CANCEL, leave the phase at HOLD and record nothing;
        // START and END are recorded here once for the acting pointer, and only if its id is
        // positive.
        if (phase != com.appsee.TouchPhase.HOLD && pointerId > 0) {
            trackerable.recordTouchPoint(pointerId, x, y, phase, anchorView);
            trackerable.storeTouchData(e, new short[] {pointerId}, anchorView);
        }
    }

    public final Menu getMenu() {
        if (menu != null)
            return menu.get();
        return null;
    }

    private List<View> findTouchableViews() throws IllegalAccessException, NoSuchFieldException {
        Object t = target.get();
        if (t == null)
            return null;
        if (t instanceof Window) {
            // The window's view roots are read by reflection and each decor view is searched in
            // turn; the first one with any shown views wins.
            Object[] viewRoots = (Object[]) ReflectUtil.getFieldValue(getWindow(), StringDecoder.decode(""));
            if (viewRoots != null && viewRoots.length > 0) {
                for (Object vr : viewRoots) {
                    if (vr != null) {
                        View decorView = (View) ReflectUtil.getFieldValue(vr, com.appsee.Strings.decode(""));
                        List<View> views = collectVisibleViews(decorView);
                        if (views != null && !views.isEmpty())
                            return views;
                    }
                }
            }
        }
        else if (t instanceof PopupWindow) {
            List<View> views = collectVisibleViews(getAnchorView());
            if (views != null && !views.isEmpty())
                return views;
        }
        return null;
    }

    private void filterMenuViews(List<View> sourceViews) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        boolean isPopupWindow = target.get() instanceof PopupWindow;
        if (isPopupWindow) { // for a PopupWindow, filter by the menus of the hooks tracked before this one
            List<WindowTouchHook> windows = WindowWatcher.getInstance().hooks;
            List<WindowTouchHook> olderWindows = Collections.unmodifiableList(windows);
            // indexOf gives -1 when this hook is not in the watcher's list, and then no older hook
            // filters.
            int currentIndex = olderWindows.indexOf(this);
            for (int i = 0; i < currentIndex; ++i) {
                WindowTouchHook olderState = olderWindows.get(i);
                if (olderState.getMenu() != null) {
                    olderState.filterMenuViews(sourceViews);
                }
            }
            return;
        }
        Menu menu = getMenu();
        if (menu != null) {
            // The same list object is stored and then narrowed below, so lastViews ends up
            // pointing at the filtered views.
            lastViews = new WeakReference<>(sourceViews);
            List<View> invisibleViews = new ArrayList<View>();
            for (View view : sourceViews) {
                MenuItem item = com.appsee.ViewUtils.getMenuItem(view);
                int i;
                for (i = 0; i < menu.size(); ++i) {
                    // A view survives only if its MenuItem equals one of the menu's items, so a
                    // view with no MenuItem is dropped. Example: 10 views of which 3 map to items
                    // of the menu leaves those 3.
                    if (menu.getItem(i).equals(item)) {
                        break;
                    }
                }
                if (i >= menu.size())
                    invisibleViews.add(view);
            }
            for (View invisible : invisibleViews) {
                sourceViews.remove(invisible);
            }
        }
    }

    public final void reportViews() throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        // Nothing is reported without a listener or when the global switch, view tracking or view
        // reporting is off.
        if (listener == null
                || !Config.getInstance().enabled
                || !AppSettings.getInstance().viewTrackingEnabled
                || !AppSettings.getInstance().viewReportingEnabled)
            return;
        List<View> views = findTouchableViews();
        if (views != null && !views.isEmpty()) {
            filterMenuViews(views);
            Window keyWindow = getWindow();
            // The listener is called only while the target is a live Window, so a popup hook
            // filters its views but never reports them.
            if (keyWindow != null)
                listener.onTrackedChanged(this, views);
        }
    }

    public final void install() throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        if(!AppSettings.getInstance().touchTrackingEnabled||!Config.getInstance().enabled){return;}
        Object target = this.target.get();
        if (target instanceof Window) {
            // The check looks at the callback captured at construction, so a hook built on a
            // window that already carries a CallbackWrapper does not wrap it again.
            if (originalCallback instanceof CallbackWrapper)return; // prevent double wrapping

            ((Window)target).setCallback(new CallbackWrapper(this));
            // Views are reported right after the wrapper is in place, so the listener sees the
            // window's views at install time.
            reportViews();
        }
        else if (target instanceof PopupWindow) {
            if (originalTouchListener instanceof TouchListenerWrapper) return;
            ((PopupWindow)target).setTouchInterceptor(new TouchListenerWrapper(this));
        }
    }

    public final boolean isWindowTouchable() throws IllegalAccessException, NoSuchFieldException {
        // True only for a Window whose innermost callback ViewUtils.isActivityCallback accepts.
        return target.get() instanceof Window && com.appsee.ViewUtils.isActivityCallback(resolveCallback());
    }

    public final Window.Callback resolveCallback() throws IllegalAccessException, NoSuchFieldException {
        if (originalCallback != null) {
            // Each step reads the wrapped callback out of a registered wrapper class; the loop
            // ends when no class matches or the field is null, keeping the deepest callback found.
            // Example: a mapped callback wrapping an unmapped one resolves to the unmapped one.
            if (unwrappedCallback == null) { // unwrap the callback chain down to the innermost callback
                Window.Callback callback = originalCallback;
                while (true) {
                    callback = unwrapCallback(callback);
                    if (callback != null)
                        unwrappedCallback = callback;
                    else
                        break;
                }
            }
            // When nothing could be unwrapped, the original callback itself becomes the cached
            // result.
            if (unwrappedCallback == null)
                unwrappedCallback = originalCallback;
            return unwrappedCallback;
        }
        return null;
    }

    private static Window.Callback unwrapCallback(Window.Callback callback) throws IllegalAccessException, NoSuchFieldException {
        // The first entry whose class the callback is an instance of decides which field is read;
        // null means no registered class matched.
        for (Map.Entry<Class<?>, String> entry : fieldNameByClass.entrySet()) {
            if (entry.getKey().isInstance(callback)) {
                callback = (Window.Callback) ReflectUtil.getFieldValue(callback, entry.getValue());
                return callback;
            }
        }
        return null;
    }

    public final View getAnchorView() {
        // Null once the anchor view has been collected.
        return anchorView.get();
    }

    public final Window getWindow() {
        Object o = target.get();
        if (o instanceof Window)
            return (Window)o;
        return null;
    }

}
