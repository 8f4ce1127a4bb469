/*
 * Records touch points for the active session in a shared singleton. recordTouchPoint shifts each
 * point by its container's bounds and maps it to screen coordinates. It then stamps the point with
 * the session timestamp and a dispatcher sequence number and appends it to events.
 * isLongPressActive and toJson read that list, and all three lock on the list itself. A separate
 * table maps pointer indexes to running ids, and storeTouchData keeps per-event data by hash code
 * before handing the event to TouchTracker.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.appsee.Strings;
import com.appsee.TaskRunner;
import com.appsee.TouchPhase;
import com.appsee.TouchPoint;
import com.appsee.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TouchRecorder {
	private static TouchRecorder instance;

	/**
	 * A hold point arriving less than this many milliseconds after a preceding hold is dropped.
	 */
	private final int minIntervalMs = 120;
	/**
	 * A hold counts as a live long press for this many milliseconds after it was recorded.
	 */
	private final int longPressMs = 500;

	private TouchRecorder() {
	}

	public static synchronized TouchRecorder getInstance() {
		if (instance == null)
			instance = new TouchRecorder();

		return instance;
	}

	List<TouchPoint> events = new ArrayList<TouchPoint>();
	
	private short sequenceCounter = 0;
	/**
	 * One id slot per pointer index; indexes 10 and above get -1.
	 */
	private short[] pointerIds = new short[10];
	
	/**
	 * Keyed by the MotionEvent's hashCode; a repeated key overwrites the earlier data.
	 */
	private HashMap<Integer, short[]> touchDataById = new HashMap<Integer, short[]>();

    /**
     * Returns null for an unknown key.
     */
    public final short[] getTouchData(int signature){
        if (touchDataById.containsKey(signature)){
            return touchDataById.get(signature);
        }
        return null;
    }

	public final void clear() {
		synchronized (events) {
			events.clear();
		}
	}

	public final void recordTouchPoint(short pointerId, short xPx, short yPx,
			TouchPhase phase, View container) {
		if (!SdkCore.getInstance().active) {
			return;
		}

		// A timestamp of -1 means no session clock yet, so the point is dropped.
		if (SdkCore.getInstance().getTimestamp() == -1) {
			return;
		}

		// The start and end of a touch each schedule the window refresh task.
		if (phase == TouchPhase.START || phase == TouchPhase.END) {
			TaskRunner.schedule(WindowWatcher.getInstance().refreshTask);
		}

		// Coordinates arrive relative to the container; for example, x 10 in a container whose
		// left is 200 becomes 210 before toScreenPoint.
		Rect bounds = ViewUtils.getBounds(container);
		xPx += bounds.left;
		yPx += bounds.top;

		Point globalPt = ViewUtils.toScreenPoint(new Point(xPx, yPx));

		// While recording is on but disabled, the point is only logged and then discarded.
		if (ScreenRecorder.getInstance().recording && ScreenRecorder.getInstance().disabled) {
			Logger.logWithLevel(1,
					XorStrings.decode(""));
			return;
		}

		TouchPoint point = new TouchPoint(pointerId,
				(short) globalPt.x, (short) globalPt.y, SdkCore.getInstance().getTimestamp(), phase,
				Dispatcher.getInstance().getNextSequence());

		synchronized (events) {
			// With a previous hold at 1000 ms, a new hold at 1100 is dropped (100 < 120) and one
			// at 1120 is kept. Only the newest event is checked, so a hold following any other
			// phase is always kept.
			if (phase == TouchPhase.HOLD) {
				TouchPoint prevEvent = null;
				if (events.isEmpty()) {
				} else {
					prevEvent = events.get(events.size() - 1);
				}

				if (prevEvent != null && prevEvent.phase == TouchPhase.HOLD
						&& point.timestamp - prevEvent.timestamp < minIntervalMs) {
					return;
				}
			}

			Logger.logFormatted(1,
					Strings.decode(""),
					pointerId, xPx, yPx);

			events.add(point);
		}
	}

	/**
	 * True only when the newest event is a hold no more than 500 ms older than the current session
	 * timestamp; an empty list gives false.
	 */
	public final boolean isLongPressActive() {
		synchronized (events) {
			if (events.isEmpty()) {
				return false;
			} else {
				TouchPoint lastEvent = events.get(events.size() - 1);
				return lastEvent != null
						&& lastEvent.phase == TouchPhase.HOLD
						&& (SdkCore.getInstance().getTimestamp() - lastEvent.timestamp <= longPressMs);
			}
		}
	}

	/**
	 * Serializes every point in insertion order; the multi-touch key is written only when the flag
	 * is set.
	 */
	public final JSONArray toJson() throws JSONException {
		synchronized (events) {
			JSONArray result = new JSONArray();
			JSONObject e;

			for (TouchPoint event : events) {
				e = new JSONObject();

				e.put(XorStrings.decode(""), event.sequence);
				e.put(Strings.decode(""), event.phase.ordinal());
				e.put(XorStrings.decode(""), event.x);
				e.put(Strings.decode(""), event.y);
				e.put(Strings.decode(""), event.pointerId);
				e.put(XorStrings.decode(""), event.timestamp);
				if (event.multiTouch) {
					e.put(Strings.decode(""), 1);
				}

				result.put(e);
			}

			return result;
		}
	}

	/**
	 * The data is stored before forwarding, so getTouchData already returns it while TouchTracker
	 * handles the event.
	 */
	final void storeTouchData(MotionEvent ev, short[] data, View view) {
		synchronized (touchDataById){
			touchDataById.put(ev.hashCode(), data);
		}
		TouchTracker.getInstance().handleTouch(ev, view);
	}

	/**
	 * Assigns the slot a new id from a shared counter: with the counter at 4, index 2 gets 5. The
	 * short counter wraps from 32767 to -32768. An out-of-range index returns -1 without advancing
	 * the counter.
	 */
	final short nextPointerId(int pointerIndex) {
		if (pointerIndex >= pointerIds.length) {
			return -1;
		}

		pointerIds[pointerIndex] = ++sequenceCounter;
		return sequenceCounter;
	}

	/**
	 * Returns the id last assigned to the slot, or 0 if none has been assigned yet.
	 */
	public final short getPointerId(int pointerIndex) {
		if (pointerIndex >= pointerIds.length) {
			return -1;
		}
		return pointerIds[pointerIndex];
	}
}
