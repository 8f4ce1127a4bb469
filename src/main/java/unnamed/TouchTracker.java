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
    private WeakReference<View> viewRef;
    List<com.appsee.EventContext> events = new ArrayList();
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

    private void dispatch(com.appsee.GestureType type, MotionEvent paramMotionEvent,
                          short[] paramArrayOfShort) {
        recordGesture(type, paramMotionEvent, paramArrayOfShort, null);
    }

    private static void resolveTarget(com.appsee.EventContext touch, View paramView1, View paramView2, View paramView3) {
        if (AppSettings.getInstance().trackViewDetails) {
            try {
                View localView1 = paramView1.getRootView();
                WindowTouchHook localWindowTouchHook = WindowWatcher
                        .getInstance().getTrackedView(localView1);
                AbsListView localAbsListView;
                boolean bool;
                if (localWindowTouchHook != null
                        && localWindowTouchHook.isWindowTouchable()
                        && (localAbsListView = com.appsee.ViewUtils.asListView(com.appsee.ViewUtils.findFirst(localView1, AbsListView.class))) != null
                        && !com.appsee.ViewUtils.hasNoItemClickListener(localAbsListView)) {
                    bool = true;
                } else {
                    bool = false;
                }
                if (!com.appsee.ViewUtils.isClickable(paramView2) && !bool) {
                    if (!(paramView2 instanceof TabWidget)) {
                        if (com.appsee.ViewUtils.isMenuItem(paramView2)) {
                            paramView1 = paramView2;
                        } else {
                            View localView2 = com.appsee.ViewUtils.findClickListenerView(paramView1);
                            if (localView2 != null)
                                paramView1 = localView2;
                            else if (paramView3 != null)
                                paramView1 = paramView3;
                        }
                    } else {
                        paramView1 = com.appsee.ViewUtils.findChildOf((ViewGroup) paramView2, paramView1);
                    }
                } else if (!bool || !(paramView2 instanceof AbsListView)) {
                    paramView1 = paramView2;
                } else {
                    paramView1 = com.appsee.ViewUtils.findChildOf((ViewGroup) paramView2, paramView1);
                }
                Rect localRect = com.appsee.ViewUtils.toDp(com.appsee.ViewUtils.getBounds(paramView1));
                touch.setBounds(localRect);
                Logger.logFormatted(1, com.appsee.Strings.decode(""), com.appsee.ViewUtils.describe(paramView1));
            } catch (Exception localException) {
                touch.setBounds(null);
            }
        }
    }

    @Override
    public final void onPinch(int distanceChange, short[] pointerIds,
                                       MotionEvent event) {
        dispatch(distanceChange >= 0 ? com.appsee.GestureType.PINCH_OUT : com.appsee.GestureType.PINCH_IN, event, pointerIds);
    }

    @Override
    public final void onTap(MotionEvent event) {
        dispatch(com.appsee.GestureType.POINTER_TAP, event, null);
    }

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
                tracker.pointerLifted = false;
                tracker.secondPointerId = -1;
                tracker.firstPointerId = event
                        .getPointerId(event.getActionIndex());
                break;
            case MotionEvent.ACTION_UP:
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
                    if (angle < -180.0F)
                        angle += 360.0F;
                    if (angle > 180.0F)
                        angle -= 360.0F;
                    int startDistance = GestureTracker.distanceBetween(tracker.firstStartX,
                            tracker.firstStartY, tracker.secondStartX,
                            tracker.secondStartY);
                    int distanceChange = (int) com.appsee.DeviceInfo.toDp(GestureTracker.distanceBetween(
                            tracker.firstEndX, tracker.firstEndY,
                            tracker.secondEndX, tracker.secondEndY)
                            - startDistance);
                    if (tracker.listener != null) {
                        if (Math.abs(angle) > 30.0F)
                            tracker.listener.onRotate(
                                    tracker.pointerIds, event);
                        if (Math.abs(distanceChange) > 40)
                            tracker.listener.onPinch(distanceChange,
                                    tracker.pointerIds, event);
                    }
                }
                tracker.firstPointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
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
                if ((liftedId != tracker.firstPointerId)
                        && (liftedId != tracker.secondPointerId))
                    break;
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
                tracker.secondPointerId = -1;
                tracker.firstPointerId = -1;
                break;
            }
            default:
                break;
        }
        this.gestureDetector.onTouchEvent(event);
        TapTracker localTapTracker = this.tapTracker;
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

    public final void recordGesture(com.appsee.GestureType type, MotionEvent paramMotionEvent,
                                    short[] paramArrayOfShort, View paramView) {
        short[] arrayOfShort2 = paramArrayOfShort;
        if (!SessionManager.getInstance().recording) {
            return;
        }
        if ((paramArrayOfShort == null) || (paramArrayOfShort.length == 0)) {
            arrayOfShort2 = TouchRecorder.getInstance().getTouchData(paramMotionEvent.hashCode());
        }
        if ((arrayOfShort2 == null) || (arrayOfShort2.length == 0)) {
            return;
        }
        com.appsee.EventContext touch = new com.appsee.EventContext(type, arrayOfShort2,
                paramMotionEvent != null ? paramMotionEvent.hashCode() : 0);
        // Take the earliest and latest timestamps of the pointers that belong to this gesture.
        synchronized (TouchRecorder.getInstance().events) {
            List<Short> localList = touch.pointerIds;
            if (localList != null) {
                for (com.appsee.TouchPoint localTouchEvent : TouchRecorder.getInstance().events) {
                    if (!localList.contains(localTouchEvent.pointerId))
                        continue;
                    if ((touch.timestamp == -1L)
                            || (localTouchEvent.timestamp < touch.timestamp))
                        touch.timestamp = localTouchEvent.timestamp;
                    if ((touch.endTimestamp != -1L)
                            && (localTouchEvent.timestamp <= touch.endTimestamp))
                        continue;
                    touch.endTimestamp = localTouchEvent.timestamp;
                }
            }
        }
        if ((touch.timestamp == -1L) || (touch.endTimestamp == -1L)) {
            return;
        }
        boolean keepPointers = AppSettings.getInstance().trackViewDetails;
        com.appsee.EventContext lastTouch = null;
        if (!keepPointers)
            touch.pointerIds = null;
        if (type == com.appsee.GestureType.TAP) {
            try {
                Set debugOptions = com.appsee.LogOption.fromFlags(AppSettings.getInstance().debugFlags);
                View paramView2 = com.appsee.ViewUtils.findTouchTarget(paramView);
                View clickableView = com.appsee.ViewUtils.findClickable(paramView);
                resolveTarget(touch, paramView, paramView2, clickableView);
                if (debugOptions.contains(com.appsee.LogOption.VIEW_BOUNDS) || debugOptions.contains(com.appsee.LogOption.VIEW_TEXTS)) {
                    Logger.logFormatted(1, com.appsee.Strings.decode(""),
                            com.appsee.ViewUtils.describe(paramView));
                    Logger.logFormatted(1, com.appsee.Strings.decode(""),
                            com.appsee.ViewUtils.describe(paramView2));
                    com.appsee.ViewUtils.logTree(paramView.getRootView(), debugOptions.contains(com.appsee.LogOption.VIEW_BOUNDS),
                            debugOptions.contains(com.appsee.LogOption.VIEW_TEXTS));
                }
                UiEventRecorder.getInstance().recordTouch(paramView2,
                        paramView, touch, paramMotionEvent);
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
            JSONArray localJSONArray = new JSONArray();
            for (com.appsee.EventContext touch : events) {
                JSONObject localJSONObject1 = new JSONObject();
                localJSONObject1.put(com.appsee.Strings.decode(""), touch.type.ordinal());
                localJSONObject1.put(com.appsee.Strings.decode(""), touch.record ? 1 : 0);
                localJSONObject1.put(com.appsee.Strings.decode(""), touch.timestamp);
                localJSONObject1.put(com.appsee.Strings.decode(""), touch.endTimestamp);
                if ((touch.pointerIds != null) && (!touch.pointerIds.isEmpty()))
                    localJSONObject1.put(com.appsee.Strings.decode(""),
                            new JSONArray(touch.pointerIds));

                String boundsKey = com.appsee.Strings.decode("");
                JSONObject localJSONObject2;
                if (touch.bounds == null) {
                    localJSONObject2 = null;
                } else {
                    localJSONObject2 = new JSONObject();
                    localJSONObject2
                            .put(com.appsee.Strings.decode(""), touch.bounds.left);
                    localJSONObject2.put(com.appsee.Strings.decode(""), touch.bounds.top);
                    localJSONObject2.put(com.appsee.Strings.decode(""), touch.bounds.right
                            - touch.bounds.left);
                    localJSONObject2.put(com.appsee.Strings.decode(""), touch.bounds.bottom
                            - touch.bounds.top);
                }
                localJSONObject1
                        .put(boundsKey, localJSONObject2);
                localJSONArray.put(localJSONObject1);
            }
            return localJSONArray;
        }
    }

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
    public final boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2,
                                 float paramFloat1, float paramFloat2) {
        float f1 = paramMotionEvent2.getY() - paramMotionEvent1.getY();
        float f2 = paramMotionEvent2.getX() - paramMotionEvent1.getX();
        com.appsee.GestureType type;
        if (Math.abs(f2) > Math.abs(f1)) {
            type = f2 > 0.0F ? com.appsee.GestureType.FLING_RIGHT : com.appsee.GestureType.FLING_LEFT;
        } else {
            type = f1 > 0.0F ? com.appsee.GestureType.FLING_DOWN : com.appsee.GestureType.FLING_UP;
        }
        dispatch(type, paramMotionEvent2, null);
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
    public final boolean onSingleTapUp(MotionEvent paramMotionEvent) {
        View localView = com.appsee.ViewUtils.findViewAt(paramMotionEvent, this.viewRef
                .get());
        this.viewRef = null;
        recordGesture(com.appsee.GestureType.TAP, paramMotionEvent, null, localView);
        return false;
    }
}
