package com.appsee;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TabWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Appsee SDK's obfuscated view helper jb (not served): hit testing and the
 * clickable or tracked ancestors of a tapped view; the rest goes through ViewUtils.
 */
public final class jb {
    private static final String TAG = jb.class.getSimpleName();

    private jb() {
    }

    // the view and all its descendants, in a list the caller may change
    public static List<View> e(View root) {
        return new ArrayList<>(ViewUtils.findAll(root, View.class));
    }

    public static MenuItem h(View view) {
        return ViewUtils.getMenuItem(view);
    }

    // the window belongs to an activity
    public static boolean a(Window.Callback callback) {
        return callback instanceof Activity;
    }

    // the list has no item click listener
    public static boolean a(AbsListView list) {
        return list.getOnItemClickListener() == null;
    }

    public static boolean a(tb kind, View view) {
        return view != null && ViewUtils.matchesType(kind.type, view);
    }

    public static boolean l(View view) {
        return view != null && view.isClickable();
    }

    public static boolean d(View view, Class<?> type) {
        return ViewUtils.hasMatchingClass(view, type);
    }

    // the first view of the type in the tree, or null
    public static View c(View root, Class<? extends View> type) {
        List<? extends View> found = ViewUtils.findAll(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    public static AbsListView b(View view) {
        return view instanceof AbsListView ? (AbsListView) view : null;
    }

    public static String c(View view) {
        return ViewUtils.describe(view);
    }

    // the view or nearest ancestor with a click listener, or null
    public static View g(View view) {
        for (View v = view; v != null; v = parent(v)) {
            if (v.hasOnClickListeners()) {
                return v;
            }
        }
        return null;
    }

    // the view or nearest ancestor that is a list, tab bar, seek bar or clickable; else the view
    public static View o(View view) {
        for (View v = view; v != null; v = parent(v)) {
            if (v instanceof AdapterView || v instanceof TabWidget || v instanceof SeekBar || v.isClickable()) {
                return v;
            }
        }
        return view;
    }

    // the view or nearest clickable ancestor, or null
    public static View m(View view) {
        for (View v = view; v != null; v = parent(v)) {
            if (v.isClickable()) {
                return v;
            }
        }
        return null;
    }

    // the child of the group that holds the view, else the view
    public static View a(ViewGroup group, View view) {
        for (View v = view; v != null; v = parent(v)) {
            if (v.getParent() == group) {
                return v;
            }
        }
        return view;
    }

    // the deepest visible view under the event, its coordinates taken in the root
    public static View a(MotionEvent event, View root) {
        View view = root;
        float x = event.getX();
        float y = event.getY();
        while (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float gx = x + group.getScrollX();
            float gy = y + group.getScrollY();
            View hit = null;
            for (int i = group.getChildCount() - 1; i >= 0 && hit == null; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && gx >= child.getLeft() && gx < child.getRight()
                        && gy >= child.getTop() && gy < child.getBottom()) {
                    hit = child;
                }
            }
            if (hit == null) {
                break;
            }
            x = gx - hit.getLeft();
            y = gy - hit.getTop();
            view = hit;
        }
        return view;
    }

    public static Rect d(View view) {
        return ViewUtils.getBounds(view);
    }

    // pixels to density-independent pixels
    public static Rect a(Rect rect) {
        return new Rect((int) DeviceInfo.toDp(rect.left), (int) DeviceInfo.toDp(rect.top), (int) DeviceInfo.toDp(rect.right), (int) DeviceInfo.toDp(rect.bottom));
    }

    public static String a(View view, boolean fromParent, List<Class<? extends View>> types) {
        return ViewUtils.getTextOf(view, fromParent, types);
    }

    public static List<Class<? extends View>> a(Class<? extends View> type) {
        return ViewUtils.toClassList(type);
    }

    // writes the view tree to the debug log, with bounds and texts if asked
    public static void a(View root, boolean bounds, boolean texts) {
        for (View view : ViewUtils.findAll(root, View.class)) {
            StringBuilder line = new StringBuilder(ViewUtils.describe(view));
            if (bounds) {
                line.append(' ').append(ViewUtils.getBounds(view).toShortString());
            }
            if (texts) {
                line.append(' ').append(ViewUtils.getText(view));
            }
            Log.d(TAG, line.toString());
        }
    }

    private static View parent(View view) {
        return view.getParent() instanceof View ? (View) view.getParent() : null;
    }
}
