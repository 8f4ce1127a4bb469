/*
 * Turns raw touch events into recorded gesture entries. handleTouch receives each MotionEvent with
 * its view. It tracks the first two pointers itself to detect pinch and rotate on the final
 * ACTION_UP. It also forwards the event to a GestureDetector whose fling and single-tap callbacks
 * land here, passes down and up points to TapTracker, and records seek bar changes. Each gesture
 * path ends in recordGesture. That method derives start and end times from TouchRecorder's stored
 * points, resolves the tapped view for taps, and appends to events. toJson serializes that list
 * and clear empties it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.SeekBar;
import android.widget.TabWidget;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TouchTracker
        implements GestureDetector.OnGestureListener, TapListener, GestureListener {
    private static TouchTracker instance;
    private GestureDetector gestureDetector;
    /**
     * View from the latest handleTouch call. onSingleTapUp reads it to find the tapped view, then
     * clears it. Being weak, it does not keep the view alive.
     */
    private WeakReference<View> viewRef;
    /**
     * Recorded gestures. This class only reads or changes the list inside synchronized blocks on
     * the list itself.
     */
    List<com.appsee.EventContext> events = new ArrayList();
    /**
     * Two-pointer start and end positions for pinch and rotate, written directly by handleTouch.
     * Its listener receives onRotate and onPinch.
     */
    private GestureTracker multiTouch = new GestureTracker(this);
    private TapTracker tapTracker = new TapTracker(this);

    private TouchTracker() {
    }

    public static synchronized TouchTracker getInstance() {
        if (instance == null) {
            instance = new TouchTracker();
        }
        return instance;
    }

    /**
     * Records a gesture with no view, so the view lookup in recordGesture is only reached for TAP
     * gestures from onSingleTapUp.
     */
    private void dispatch(com.appsee.GestureType type, MotionEvent event,
                          short[] pointerIds) {
        recordGesture(type, event, pointerIds, null);
    }

    /**
     * Chooses which view the touch is attributed to and stores that view's bounds, in dp, on the
     * touch. Runs only when view details are tracked.
     */
    private static void resolveTarget(com.appsee.EventContext touch, View view, View target, View clickable) {
        if (AppSettings.getInstance().trackViewDetails) {
            try {
                View root = view.getRootView();
                WindowTouchHook hook = WindowWatcher
                        .getInstance().getTrackedView(root);
                AbsListView listView;
                boolean listClickable;
                // listClickable holds when this root's window hook reports it is touchable and the
                // first AbsListView found under the root has an item click listener.
                if (hook != null
                        && hook.isWindowTouchable()
                        && (listView = com.appsee.ViewUtils.asListView(com.appsee.ViewUtils.findFirst(root, AbsListView.class))) != null
                        && !com.appsee.ViewUtils.hasNoItemClickListener(listView)) {
                    listClickable = true;
                } else {
                    listClickable = false;
                }
                // If neither the target nor the list is clickable, a tab widget resolves to its
                // child holding the touched view and a menu item to the target. Anything else
                // resolves to the nearest view with a click listener, then to the clickable view,
                // otherwise it stays on the touched view.
                if (!com.appsee.ViewUtils.isClickable(target) && !listClickable) {
                    if (!(target instanceof TabWidget)) {
                        if (com.appsee.ViewUtils.isMenuItem(target)) {
                            view = target;
                        } else {
                            View listenerView = com.appsee.ViewUtils.findClickListenerView(view);
                            if (listenerView != null)
                                view = listenerView;
                            else if (clickable != null)
                                view = clickable;
                        }
                    } else {
                        view = com.appsee.ViewUtils.findChildOf((ViewGroup) target, view);
                    }
                } else if (!listClickable || !(target instanceof AbsListView)) {
                    view = target;
                } else {
                    view = com.appsee.ViewUtils.findChildOf((ViewGroup) target, view);
                }
                Rect bounds = com.appsee.ViewUtils.toDp(com.appsee.ViewUtils.getBounds(view));
                touch.setBounds(bounds);
                Logger.logFormatted(1, com.appsee.Strings.decode(""), com.appsee.ViewUtils.describe(view));
            } catch (Exception localException) {
                touch.setBounds(null);
            }
        }
    }

    @Override
    public final void onPinch(int distanceChange, short[] pointerIds,
                                       MotionEvent event) {
        // A zero or positive distance change, meaning the pointers ended at least as far apart as
        // they started, counts as a pinch out.
        dispatch(distanceChange >= 0 ? com.appsee.GestureType.PINCH_OUT : com.appsee.GestureType.PINCH_IN, event, pointerIds);
    }

    @Override
    public final void onTap(MotionEvent event) {
        dispatch(com.appsee.GestureType.POINTER_TAP, event, null);
    }

    /**
     * Does nothing unless touch tracking is on. The GestureDetector is built on the first tracked
     * event. The first switch updates the two-pointer state, then the detector sees the event,
     * then the second switch feeds TapTracker. A final ACTION_UP also checks for a seek bar under
     * the finger.
     */
    public final void handleTouch(MotionEvent event, View view) {
        if (!AppSettings.getInstance().trackTouches) {
            return;
        }
        this.viewRef = new WeakReference(view);
        if (this.gestureDetector == null)
            this.gestureDetector = new GestureDetector(
                    ApplicationHelper.getApplication(), this);
        GestureTracker tracker = this.multiTouch;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts: the pressed pointer becomes the first tracked pointer, and
                // any earlier second pointer or pending lift is dropped.
                tracker.pointerLifted = false;
                tracker.secondPointerId = -1;
                tracker.firstPointerId = event
                        .getPointerId(event.getActionIndex());
                break;
            case MotionEvent.ACTION_UP:
                // pointerLifted is set once a tracked pointer lifts while another is down, so
                // start and end positions of both pointers have been stored.
                if (tracker.pointerLifted) {
                    // Angle between the line through both pointers at start and at end.
                    float startDx = tracker.secondStartX - tracker.firstStartX;
                    float startDy = tracker.secondStartY - tracker.firstStartY;
                    float endDx = tracker.secondEndX - tracker.firstEndX;
                    float endDy = tracker.secondEndY - tracker.firstEndY;
                    float angle = (float) Math.toDegrees(
                            (float) Math.atan2(startDy, startDx)
                                    - (float) Math.atan2(endDy, endDx))
                            % 360.0F;
                    // Normalizing to the range -180 to 180 keeps a small turn small. For example,
                    // a raw difference of 350 degrees becomes -10 and stays under the 30 degree
                    // limit.
                    if (angle < -180.0F)
                        angle += 360.0F;
                    if (angle > 180.0F)
                        angle -= 360.0F;
                    int startDistance = GestureTracker.distanceBetween(tracker.firstStartX,
                            tracker.firstStartY, tracker.secondStartX,
                            tracker.secondStartY);
                    // Change in distance between the two pointers from start to end, converted to
                    // dp. Positive means they moved apart.
                    int distanceChange = (int) com.appsee.DeviceInfo.toDp(GestureTracker.distanceBetween(
                            tracker.firstEndX, tracker.firstEndY,
                            tracker.secondEndX, tracker.secondEndY)
                            - startDistance);
                    // Rotation needs more than 30 degrees and pinch more than 40 of distance
                    // change. The two checks are independent, so one gesture can report both.
                    if (tracker.listener != null) {
                        if (Math.abs(angle) > 30.0F)
                            tracker.listener.onRotate(
                                    tracker.pointerIds, event);
                        if (Math.abs(distanceChange) > 40)
                            tracker.listener.onPinch(distanceChange,
                                    tracker.pointerIds, event);
                    }
                }
                // With the first pointer cleared, no new pair can start until the next
                // ACTION_DOWN.
                tracker.firstPointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second pointer to land is tracked, and only once a first pointer is
                // set. Start positions of both are captured at this moment.
                if ((tracker.secondPointerId == -1)
                        && (tracker.firstPointerId != -1)) {
                    tracker.secondPointerId = event
                            .getPointerId(event.getActionIndex());
                    tracker.firstStartX = event
                            .getX(event
                                    .findPointerIndex(tracker.firstPointerId));
                    tracker.firstStartY = event
                            .getY(event
                                    .findPointerIndex(tracker.firstPointerId));
                    tracker.secondStartX = event
                            .getX(event
                                    .findPointerIndex(tracker.secondPointerId));
                    tracker.secondStartY = event
                            .getY(event
                                    .findPointerIndex(tracker.secondPointerId));
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int liftedId = event.getPointerId(event.getActionIndex());
                // Lifts of untracked pointers are ignored.
                if ((liftedId != tracker.firstPointerId)
                        && (liftedId != tracker.secondPointerId))
                    break;
                // Ids are mapped to TouchRecorder's ids for recording. End positions come from
                // this event, in which the lifting pointer is still present.
                tracker.pointerIds = new short[]{
                        TouchRecorder.getInstance().getPointerId(tracker.firstPointerId),
                        TouchRecorder.getInstance().getPointerId(tracker.secondPointerId)};
                tracker.pointerLifted = true;
                tracker.firstEndX = event
                        .getX(event
                                .findPointerIndex(tracker.firstPointerId));
                tracker.firstEndY = event
                        .getY(event
                                .findPointerIndex(tracker.firstPointerId));
                tracker.secondEndX = event
                        .getX(event
                                .findPointerIndex(tracker.secondPointerId));
                tracker.secondEndY = event
                        .getY(event
                                .findPointerIndex(tracker.secondPointerId));
                // Both ids are cleared so that one pair yields one set of end points. ACTION_UP
                // acts on the result.
                tracker.secondPointerId = -1;
                tracker.firstPointerId = -1;
                break;
            }
            default:
                break;
        }
        // The detector's onFling and onSingleTapUp callbacks run inside this call, while viewRef
        // is still set from this event.
        this.gestureDetector.onTouchEvent(event);
        TapTracker localTapTracker = this.tapTracker;
        // For down and up actions the action index names the pointer that changed, so TapTracker
        // gets that pointer's own position and time.
        int actionIndex = event.getActionIndex();
        int pointerId = event.getPointerId(actionIndex);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                localTapTracker.onPointerDown(pointerId, event.getX(actionIndex),
                        event.getY(actionIndex), event.getEventTime());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                localTapTracker.onPointerUp(pointerId, event.getX(actionIndex),
                        event.getY(actionIndex),
                        event.getEventTime(), event);
                break;
            default:
                break;
        }
        // On the final lift, a view under the finger that resolves to a SeekBar is recorded with
        // its current progress, label, id, class match and bounds.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            UiEventRecorder localUiEventRecorder = UiEventRecorder.getInstance();
            View target = com.appsee.ViewUtils
                    .findTouchTarget(com.appsee.ViewUtils.findViewAt(event,
                            view));
            if ((target instanceof SeekBar)) {
                String label = com.appsee.ViewUtils.getTextOf(target, false, com.appsee.ViewUtils.toClassList(SeekBar.class));
                localUiEventRecorder.addEventDetailed(com.appsee.EventType.SEEK_BAR,
                        Integer.toString(((SeekBar) target)
                                .getProgress()), label,
                        null, target.getId(), com.appsee.ViewUtils.hasMatchingClass(target,
                                SeekBar.class), com.appsee.ViewUtils.getBounds(target));
            }
        }
    }

    /**
     * Runs only while a session is recording. Pointer ids come from the caller, or from
     * TouchRecorder keyed by the event's hash code when none are given. With no ids, or no stored
     * points for them, nothing is recorded.
     */
    public final void recordGesture(com.appsee.GestureType type, MotionEvent event,
                                    short[] pointerIds, View view) {
        short[] ids = pointerIds;
        if (!SessionManager.getInstance().recording) {
            return;
        }
        if ((pointerIds == null) || (pointerIds.length == 0)) {
            ids = TouchRecorder.getInstance().getTouchData(event.hashCode());
        }
        if ((ids == null) || (ids.length == 0)) {
            return;
        }
        // A null event gives a key of 0.
        com.appsee.EventContext touch = new com.appsee.EventContext(type, ids,
                event != null ? event.hashCode() : 0);
        // Take the earliest and latest timestamps of the pointers that belong to this gesture.
        synchronized (TouchRecorder.getInstance().events) {
            List<Short> gesturePointers = touch.pointerIds;
            if (gesturePointers != null) {
                for (com.appsee.TouchPoint point : TouchRecorder.getInstance().events) {
                    if (!gesturePointers.contains(point.pointerId))
                        continue;
                    // Example: matching points at times 120, 100 and 150 give a timestamp of 100
                    // and an endTimestamp of 150. A value of -1 marks a bound not yet set.
                    if ((touch.timestamp == -1L)
                            || (point.timestamp < touch.timestamp))
                        touch.timestamp = point.timestamp;
                    if ((touch.endTimestamp != -1L)
                            && (point.timestamp <= touch.endTimestamp))
                        continue;
                    touch.endTimestamp = point.timestamp;
                }
            }
        }
        // No matching point means no time range, so the gesture is dropped.
        if ((touch.timestamp == -1L) || (touch.endTimestamp == -1L)) {
            return;
        }
        // Pointer ids are kept only when view details are tracked. Otherwise they are cleared
        // before storing and never reach toJson.
        boolean keepPointers = AppSettings.getInstance().trackViewDetails;
        com.appsee.EventContext lastTouch = null;
        if (!keepPointers)
            touch.pointerIds = null;
        // Only TAP resolves the touched view: bounds through resolveTarget, optional debug logging
        // of the view tree, and a UI event through UiEventRecorder. Without recordAllTaps, a tap
        // with no clickable view is still stored but marked record false. If this step fails, the
        // failure is reported and the touch is still stored.
        if (type == com.appsee.GestureType.TAP) {
            try {
                Set debugOptions = com.appsee.LogOption.fromFlags(AppSettings.getInstance().debugFlags);
                View target = com.appsee.ViewUtils.findTouchTarget(view);
                View clickableView = com.appsee.ViewUtils.findClickable(view);
                resolveTarget(touch, view, target, clickableView);
                if (debugOptions.contains(com.appsee.LogOption.VIEW_BOUNDS) || debugOptions.contains(com.appsee.LogOption.VIEW_TEXTS)) {
                    Logger.logFormatted(1, com.appsee.Strings.decode(""),
                            com.appsee.ViewUtils.describe(view));
                    Logger.logFormatted(1, com.appsee.Strings.decode(""),
                            com.appsee.ViewUtils.describe(target));
                    com.appsee.ViewUtils.logTree(view.getRootView(), debugOptions.contains(com.appsee.LogOption.VIEW_BOUNDS),
                            debugOptions.contains(com.appsee.LogOption.VIEW_TEXTS));
                }
                UiEventRecorder.getInstance().recordTouch(target,
                        view, touch, event);
                if (!AppSettings.getInstance().recordAllTaps && clickableView == null)
                    touch.record = false;
            } catch (Exception localException) {
                com.appsee.ErrorReporter.report(localException, com.appsee.Strings.decode(""),
                        true);
            }
        }
        synchronized (events) {
            if (!events.isEmpty())
                lastTouch = events.get(events.size() - 1);
            // The new touch is skipped only when the last stored entry reports isTap, this one
            // reports isPointerTap, and both share the same start and end times, so one press is
            // not stored twice.
            if ((lastTouch == null)
                    || (!lastTouch.isTap())
                    || (!touch.isPointerTap())
                    || (lastTouch.timestamp != touch.timestamp)
                    || (lastTouch.endTimestamp != touch.endTimestamp)) {
                events.add(touch);
                Logger.logFormatted(1, com.appsee.Strings.decode(""),
                        type.toString(), Long.valueOf(touch.timestamp),
                        Long.valueOf(touch.endTimestamp));
            }
        }
    }

    @Override
    public final void onRotate(short[] pointerIds, MotionEvent event) {
        dispatch(com.appsee.GestureType.ROTATE, event, pointerIds);
    }

    public final JSONArray toJson() throws JSONException {
        synchronized (events) {
            JSONArray result = new JSONArray();
            for (com.appsee.EventContext touch : events) {
                JSONObject json = new JSONObject();
                // The type is stored as its enum ordinal, so reordering GestureType changes the
                // output. record becomes 1 or 0.
                json.put(com.appsee.Strings.decode(""), touch.type.ordinal());
                json.put(com.appsee.Strings.decode(""), touch.record ? 1 : 0);
                json.put(com.appsee.Strings.decode(""), touch.timestamp);
                json.put(com.appsee.Strings.decode(""), touch.endTimestamp);
                if ((touch.pointerIds != null) && (!touch.pointerIds.isEmpty()))
                    json.put(com.appsee.Strings.decode(""),
                            new JSONArray(touch.pointerIds));

                String boundsKey = com.appsee.Strings.decode("");
                JSONObject boundsJson;
                // Bounds become left, top, width and height, so left 10 and right 60 give a width
                // of 50. A touch without bounds gets null under the key.
                if (touch.bounds == null) {
                    boundsJson = null;
                } else {
                    boundsJson = new JSONObject();
                    boundsJson
                            .put(com.appsee.Strings.decode(""), touch.bounds.left);
                    boundsJson.put(com.appsee.Strings.decode(""), touch.bounds.top);
                    boundsJson.put(com.appsee.Strings.decode(""), touch.bounds.right
                            - touch.bounds.left);
                    boundsJson.put(com.appsee.Strings.decode(""), touch.bounds.bottom
                            - touch.bounds.top);
                }
                json
                        .put(boundsKey, boundsJson);
                result.put(json);
            }
            return result;
        }
    }

    /**
     * Empties the recorded gestures under the same lock used when adding and serializing.
     */
    public final void clear() {
        synchronized (events) {
            events.clear();
            return;
        }
    }

    @Override
    public final boolean onDown(MotionEvent paramMotionEvent) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent start, MotionEvent end,
                                 float paramFloat1, float paramFloat2) {
        // The direction follows the larger of the horizontal and vertical movement between the two
        // events, and ties go vertical. For example, dx 80 and dy -30 is FLING_RIGHT, while dx 20
        // and dy -90 is FLING_UP. The gesture is recorded against the later event.
        float dy = end.getY() - start.getY();
        float dx = end.getX() - start.getX();
        com.appsee.GestureType type;
        if (Math.abs(dx) > Math.abs(dy)) {
            type = dx > 0.0F ? com.appsee.GestureType.FLING_RIGHT : com.appsee.GestureType.FLING_LEFT;
        } else {
            type = dy > 0.0F ? com.appsee.GestureType.FLING_DOWN : com.appsee.GestureType.FLING_UP;
        }
        dispatch(type, end, null);
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent paramMotionEvent) {
    }

    @Override
    public final boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2,
                                  float paramFloat1, float paramFloat2) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent paramMotionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        // Finds the tapped view starting from the view given to the latest handleTouch call, then
        // clears viewRef so that view serves only this tap.
        View view = com.appsee.ViewUtils.findViewAt(event, this.viewRef
                .get());
        this.viewRef = null;
        recordGesture(com.appsee.GestureType.TAP, event, null, view);
        return false;
    }
}
