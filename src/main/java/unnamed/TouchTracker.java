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
    public final void onPointerGesture(int paramInt, short[] paramArrayOfShort,
                                       MotionEvent paramMotionEvent) {
        dispatch(paramInt >= 0 ? com.appsee.GestureType.PINCH_OUT : com.appsee.GestureType.PINCH_IN, paramMotionEvent, paramArrayOfShort);
    }

    @Override
    public final void onTouch(MotionEvent paramMotionEvent) {
        dispatch(com.appsee.GestureType.POINTER_TAP, paramMotionEvent, null);
    }

    public final void handleTouch(MotionEvent paramMotionEvent, View paramView) {
        if (!AppSettings.getInstance().trackTouches) {
            return;
        }
        this.viewRef = new WeakReference(paramView);
        if (this.gestureDetector == null)
            this.gestureDetector = new GestureDetector(
                    ApplicationHelper.getApplication(), this);
        GestureTracker localGestureTracker = this.multiTouch;
        switch (paramMotionEvent.getActionMasked()) {
            case 0:
                localGestureTracker.moved = false;
                localGestureTracker.pointerIndex = -1;
                localGestureTracker.activePointer = paramMotionEvent
                        .getPointerId(paramMotionEvent.getActionIndex());
                break;
            case 1:
                if (localGestureTracker.moved) {
                    // Angle between the line through both pointers at start and at end.
                    float f1 = localGestureTracker.distance - localGestureTracker.startX;
                    float f2 = localGestureTracker.currentX - localGestureTracker.startY;
                    float f3 = localGestureTracker.lastX - localGestureTracker.velocityX;
                    float f4 = localGestureTracker.velocityY - localGestureTracker.currentY;
                    float f6 = (float) Math.toDegrees(
                            (float) Math.atan2(f2, f1)
                                    - (float) Math.atan2(f4, f3))
                            % 360.0F;
                    if (f6 < -180.0F)
                        f6 += 360.0F;
                    if (f6 > 180.0F)
                        f6 -= 360.0F;
                    int startDistance = GestureTracker.distanceBetween(localGestureTracker.startX,
                            localGestureTracker.startY, localGestureTracker.distance,
                            localGestureTracker.currentX);
                    int k = (int) com.appsee.DeviceInfo.toDp(GestureTracker.distanceBetween(
                            localGestureTracker.velocityX, localGestureTracker.currentY,
                            localGestureTracker.lastX, localGestureTracker.velocityY)
                            - startDistance);
                    if (localGestureTracker.listener != null) {
                        if (Math.abs(f6) > 30.0F)
                            localGestureTracker.listener.onTouchGesture(
                                    localGestureTracker.pointerData, paramMotionEvent);
                        if (Math.abs(k) > 40)
                            localGestureTracker.listener.onPointerGesture(k,
                                    localGestureTracker.pointerData, paramMotionEvent);
                    }
                }
                localGestureTracker.activePointer = -1;
                break;
            case 5:
                if ((localGestureTracker.pointerIndex == -1)
                        && (localGestureTracker.activePointer != -1)) {
                    localGestureTracker.pointerIndex = paramMotionEvent
                            .getPointerId(paramMotionEvent.getActionIndex());
                    localGestureTracker.startX = paramMotionEvent
                            .getX(paramMotionEvent
                                    .findPointerIndex(localGestureTracker.activePointer));
                    localGestureTracker.startY = paramMotionEvent
                            .getY(paramMotionEvent
                                    .findPointerIndex(localGestureTracker.activePointer));
                    localGestureTracker.distance = paramMotionEvent
                            .getX(paramMotionEvent
                                    .findPointerIndex(localGestureTracker.pointerIndex));
                    localGestureTracker.currentX = paramMotionEvent
                            .getY(paramMotionEvent
                                    .findPointerIndex(localGestureTracker.pointerIndex));
                }
                break;
            case 6: {
                int m = paramMotionEvent.getPointerId(paramMotionEvent.getActionIndex());
                if ((m != localGestureTracker.activePointer)
                        && (m != localGestureTracker.pointerIndex))
                    break;
                localGestureTracker.pointerData = new short[]{
                        TouchRecorder.getInstance().getPointerId(localGestureTracker.activePointer),
                        TouchRecorder.getInstance().getPointerId(localGestureTracker.pointerIndex)};
                localGestureTracker.moved = true;
                localGestureTracker.velocityX = paramMotionEvent
                        .getX(paramMotionEvent
                                .findPointerIndex(localGestureTracker.activePointer));
                localGestureTracker.currentY = paramMotionEvent
                        .getY(paramMotionEvent
                                .findPointerIndex(localGestureTracker.activePointer));
                localGestureTracker.lastX = paramMotionEvent
                        .getX(paramMotionEvent
                                .findPointerIndex(localGestureTracker.pointerIndex));
                localGestureTracker.velocityY = paramMotionEvent
                        .getY(paramMotionEvent
                                .findPointerIndex(localGestureTracker.pointerIndex));
                localGestureTracker.pointerIndex = -1;
                localGestureTracker.activePointer = -1;
                break;
            }
            default:
                break;
        }
        this.gestureDetector.onTouchEvent(paramMotionEvent);
        TapTracker localTapTracker = this.tapTracker;
        int i = paramMotionEvent.getActionIndex();
        int j = paramMotionEvent.getPointerId(i);
        switch (paramMotionEvent.getActionMasked()) {
            case 0:
            case 5:
                localTapTracker.onPointerDown(j, paramMotionEvent.getX(i),
                        paramMotionEvent.getY(i), paramMotionEvent.getEventTime());
                break;
            case 1:
            case 6:
                localTapTracker.onPointerUp(j, paramMotionEvent.getX(i),
                        paramMotionEvent.getY(i),
                        paramMotionEvent.getEventTime(), paramMotionEvent);
                break;
            default:
                break;
        }
        if (paramMotionEvent.getActionMasked() == 1) {
            UiEventRecorder localUiEventRecorder = UiEventRecorder.getInstance();
            View localView1 = com.appsee.ViewUtils
                    .findTouchTarget(com.appsee.ViewUtils.findViewAt(paramMotionEvent,
                            paramView));
            if ((localView1 instanceof SeekBar)) {
                String label = com.appsee.ViewUtils.getTextOf(localView1, false, com.appsee.ViewUtils.toClassList(SeekBar.class));
                localUiEventRecorder.addEventDetailed(com.appsee.EventType.SEEK_BAR,
                        Integer.toString(((SeekBar) localView1)
                                .getProgress()), label,
                        null, localView1.getId(), com.appsee.ViewUtils.hasMatchingClass(localView1,
                                SeekBar.class), com.appsee.ViewUtils.getBounds(localView1));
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
    public final void onTouchGesture(short[] paramArrayOfShort, MotionEvent paramMotionEvent) {
        dispatch(com.appsee.GestureType.ROTATE, paramMotionEvent, paramArrayOfShort);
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
