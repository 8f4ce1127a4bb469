package com.appsee;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TabWidget;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Appsee SDK's ViewUtils (not served): view helpers read through the public View
 * API (bounds on screen, searches of a view tree, texts, images and menu items of views, hit
 * testing and the clickable or tracked ancestors of a tapped view).
 */
public final class ViewUtils {
    private static final String TAG = ViewUtils.class.getSimpleName();

    private ViewUtils() {
    }

    // bounds on screen in pixels; empty for null
    public static Rect getBounds(View view) {
        Rect rect = new Rect();
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        }
        return rect;
    }

    public static List<View> getRootViews(Object[] roots) {
        List<View> views = new ArrayList<>();
        if (roots != null) {
            for (Object root : roots) {
                if (root instanceof View && ((View) root).isShown()) {
                    views.add((View) root);
                }
            }
        }
        return views;
    }

    public static boolean isInstanceOf(View view, Class<?> type) {
        return type.isInstance(view);
    }

    // the first root whose window is secure
    public static View findBlockingView(List<View> roots) {
        for (View root : roots) {
            ViewGroup.LayoutParams params = root.getLayoutParams();
            if (params instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) params).flags & WindowManager.LayoutParams.FLAG_SECURE) != 0) {
                return root;
            }
        }
        return null;
    }

    // the first view that is being animated
    public static View findPausingView(List<View> roots) {
        for (View root : roots) {
            for (View view : findAll(root, View.class)) {
                Animation animation = view.getAnimation();
                if (animation != null && animation.hasStarted() && !animation.hasEnded()) {
                    return view;
                }
            }
        }
        return null;
    }

    public static String describe(View view) {
        return view == null ? null : view.getClass().getName();
    }

    public static List<View> findByClass(View root, List<Class<?>> types) {
        List<View> found = new ArrayList<>();
        for (View view : findAll(root, View.class)) {
            for (Class<?> type : types) {
                if (type.isInstance(view)) {
                    found.add(view);
                    break;
                }
            }
        }
        return found;
    }

    public static List<View> findByClassName(View root, List<String> names) {
        List<View> found = new ArrayList<>();
        for (View view : findAll(root, View.class)) {
            if (names.contains(view.getClass().getName())) {
                found.add(view);
            }
        }
        return found;
    }

    // pixels to density-independent pixels
    public static Point toScreenPoint(Point point) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return new Point(Math.round(point.x / density), Math.round(point.y / density));
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Rect old = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(old);
        return bitmap;
    }

    // the entry name of the view's id, else its class's simple name
    public static String getViewName(View view) {
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                // no resource name for this id
            }
        }
        return view.getClass().getSimpleName();
    }

    public static boolean isVisibleIn(View view, List<Class<? extends View>> types) {
        return view.isShown() && isAny(view, types);
    }

    // the classes whose text labels a view
    public static List<Class<? extends View>> getTrackedClasses() {
        return toClassList(TextView.class);
    }

    public static View findAncestor(View view, Class<?> type) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (type.isInstance(parent)) {
                return (View) parent;
            }
        }
        return null;
    }

    // the first non-empty text of the given classes in the view's tree, or its parent's
    public static String getTextOf(View view, boolean fromParent, List<Class<? extends View>> types) {
        View root = fromParent && view.getParent() instanceof View ? (View) view.getParent() : view;
        for (TextView text : findAll(root, TextView.class)) {
            if (isAny(text, types) && text.getText() != null && text.getText().length() > 0) {
                return text.getText().toString();
            }
        }
        return null;
    }

    public static List<Class<? extends View>> toClassList(Class<? extends View> type) {
        List<Class<? extends View>> list = new ArrayList<>();
        list.add(type);
        return list;
    }

    public static boolean matchesType(ViewType type, View view) {
        switch (type) {
            case IMAGE_VIEW:
                return view instanceof ImageView;
            case MENU_ITEM:
                return getMenuItem(view) != null;
            case IMAGE_GROUP:
                return view instanceof ViewGroup && findAll(view, ImageView.class).size() >= 2;
            case LABELED_IMAGE:
                return view instanceof ViewGroup && getLabelView(view) != null && getText(view) != null;
            case TEXT_VIEW:
                return view instanceof TextView;
            case INPUT_GROUP:
                return view instanceof ViewGroup && !findAll(view, EditText.class).isEmpty();
            default:
                return false;
        }
    }

    // the item of a menu item view (one with a public getItemData()), else null
    public static MenuItem getMenuItem(View view) {
        try {
            Method method = view.getClass().getMethod("getItemData");
            Object item = method.invoke(view);
            return item instanceof MenuItem ? (MenuItem) item : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    // the view and its descendants of the type, breadth first
    public static <T> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        List<View> queue = new ArrayList<>();
        if (root != null) {
            queue.add(root);
        }
        for (int i = 0; i < queue.size(); i++) {
            View view = queue.get(i);
            if (type.isInstance(view)) {
                found.add(type.cast(view));
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int j = 0; j < group.getChildCount(); j++) {
                    queue.add(group.getChildAt(j));
                }
            }
        }
        return found;
    }

    public static ImageView getLabelView(View view) {
        List<ImageView> images = findAll(view, ImageView.class);
        return images.isEmpty() ? null : images.get(0);
    }

    public static boolean isDrawableValid(Drawable drawable) {
        return drawable != null && drawable.isVisible()
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0;
    }

    public static boolean hasMatchingClass(View view, Class<?> type) {
        return type.isInstance(view);
    }

    // the adapter position of the child at the screen height y, or -1
    public static int getItemIndexAt(AbsListView list, short y) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Rect bounds = getBounds(list.getChildAt(i));
            if (y >= bounds.top && y < bounds.bottom) {
                return list.getFirstVisiblePosition() + i;
            }
        }
        return -1;
    }

    // the tab holding the view, else the view itself
    public static View getTabView(TabWidget tabs, View view) {
        int index = getTabIndex(tabs, view);
        return index < 0 ? view : tabs.getChildTabViewAt(index);
    }

    public static int getTabIndex(TabWidget tabs, View view) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View tab = tabs.getChildTabViewAt(i);
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v == tab) {
                    return i;
                }
            }
        }
        return -1;
    }

    // a text view's text, else the first non-empty text in the view's tree, else null
    public static String getText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (TextView text : findAll(view, TextView.class)) {
            if (text.getText().length() > 0) {
                return text.getText().toString();
            }
        }
        return null;
    }

    // a view whose click is told by its own text or image
    public static boolean isFallbackView(View view) {
        return !(view instanceof EditText) && (view instanceof TextView || view instanceof ImageView
                || matchesType(ViewType.MENU_ITEM, view) || matchesType(ViewType.IMAGE_GROUP, view)
                || matchesType(ViewType.LABELED_IMAGE, view));
    }

    public static Rect copyRect(Rect rect) {
        return rect == null ? null : new Rect(rect);
    }

    private static boolean isAny(View view, List<Class<? extends View>> types) {
        for (Class<? extends View> type : types) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    // the window belongs to an activity
    public static boolean isActivityCallback(Window.Callback callback) {
        return callback instanceof Activity;
    }

    // the list has no item click listener
    public static boolean hasNoItemClickListener(AbsListView list) {
        return list.getOnItemClickListener() == null;
    }

    public static boolean isMenuItem(View view) {
        return view != null && matchesType(ViewType.MENU_ITEM, view);
    }

    public static boolean isClickable(View view) {
        return view != null && view.isClickable();
    }

    // the first view of the type in the tree, or null
    public static View findFirst(View root, Class<? extends View> type) {
        List<? extends View> found = findAll(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    public static AbsListView asListView(View view) {
        return view instanceof AbsListView ? (AbsListView) view : null;
    }

    // the view or nearest ancestor with a click listener, or null
    public static View findClickListenerView(View view) {
        for (View v = view; v != null; v = parent(v)) {
            if (v.hasOnClickListeners()) {
                return v;
            }
        }
        return null;
    }

    // the view or nearest ancestor that is a list, tab bar, seek bar or clickable; else the view
    public static View findTouchTarget(View view) {
        for (View v = view; v != null; v = parent(v)) {
            if (v instanceof AdapterView || v instanceof TabWidget || v instanceof SeekBar || v.isClickable()) {
                return v;
            }
        }
        return view;
    }

    // the view or nearest clickable ancestor, or null
    public static View findClickable(View view) {
        for (View v = view; v != null; v = parent(v)) {
            if (v.isClickable()) {
                return v;
            }
        }
        return null;
    }

    // the child of the group that holds the view, else the view
    public static View findChildOf(ViewGroup group, View view) {
        for (View v = view; v != null; v = parent(v)) {
            if (v.getParent() == group) {
                return v;
            }
        }
        return view;
    }

    // the deepest visible view under the event, its coordinates taken in the root
    public static View findViewAt(MotionEvent event, View root) {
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

    // pixels to density-independent pixels
    public static Rect toDp(Rect rect) {
        return new Rect((int) DeviceInfo.toDp(rect.left), (int) DeviceInfo.toDp(rect.top), (int) DeviceInfo.toDp(rect.right), (int) DeviceInfo.toDp(rect.bottom));
    }

    // writes the view tree to the debug log, with bounds and texts if asked
    public static void logTree(View root, boolean bounds, boolean texts) {
        for (View view : findAll(root, View.class)) {
            StringBuilder line = new StringBuilder(describe(view));
            if (bounds) {
                line.append(' ').append(getBounds(view).toShortString());
            }
            if (texts) {
                line.append(' ').append(getText(view));
            }
            Log.d(TAG, line.toString());
        }
    }

    private static View parent(View view) {
        return view.getParent() instanceof View ? (View) view.getParent() : null;
    }
}
