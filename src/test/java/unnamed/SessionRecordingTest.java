/*
 * Robolectric tests for the session-recording pieces: crash and thread JSON, named timers, the
 * frame pool, restarting the screen recorder, touch points, gesture classification, UI click and
 * toggle events, and the file logger. Most of these objects are singletons, so state carries over
 * from one test to the next, and each test resets what it reads. The touch tests push synthetic
 * MotionEvents through WindowTouchHook.trackTouch by way of the touch helper. Each event's timing
 * comes from the SystemClock.sleep that runs before the event is built.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.appsee.EventContext;
import com.appsee.EventType;
import com.appsee.GestureType;
import com.appsee.TouchPhase;
import com.appsee.UiEvent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

// JSON keys and log formats are hidden strings, so only values, counts and types are checked.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionRecordingTest {
    /**
     * Gives each test a new folder, which is deleted afterwards. Tests point FileStore.root into
     * it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Passed to trackTouch as the view that receives every synthetic event.
     */
    private final View root = new View(RuntimeEnvironment.getApplication());

    /**
     * The singletons outlive a single test, so every test starts from an active session with a new
     * start time and an empty list of touch points.
     */
    @Before
    public void startSession() {
        SdkCore.getInstance().active = true;
        SdkCore.getInstance().startTime = SystemClock.uptimeMillis();
        TouchRecorder.getInstance().clear();
    }

    @Test
    public void crashReportAndThreadInfoGiveJson() throws Exception {
        // The crash has a chained cause. The test asks only for at least one thread entry, and
        // every entry must hold an array.
        Exception crash = new IllegalStateException("boom", new RuntimeException("cause"));
        JSONArray threads = arrayIn(new CrashReport(crash).toJson());
        assertTrue(threads.length() >= 1);
        for (int i = 0; i < threads.length(); i++) {
            assertNotNull(arrayIn(threads.getJSONObject(i)));
        }
        // The test expects one JSON object per stack frame, so the array length must equal the
        // number of frames in the crash.
        JSONArray stack = arrayIn(new ThreadInfo(null, 1, "t", true, crash.getStackTrace()).toJson());
        assertEquals(crash.getStackTrace().length, stack.length());
        assertTrue(stack.get(0) instanceof JSONObject);
    }

    @Test
    public void counterRegistryTimes() throws Exception {
        CounterRegistry registry = CounterRegistry.getInstance();
        registry.reset();
        Timer timer = registry.getCounter("draw");
        // Asking again under the same name must return the same Timer instance.
        assertSame(timer, registry.getCounter("draw"));
        // The start time is set by hand in System.nanoTime units, so the interval is the 20 ms
        // sleep.
        timer.startTime = System.nanoTime();
        Thread.sleep(20);
        timer.stop();
        // Stopping the timer alone publishes nothing; the value appears in the JSON only after
        // report.
        assertEquals(0, registry.toJson().length());
        timer.report();
        // After a 20 ms sleep, the value under "draw" must be at least 10, which allows for a
        // coarse clock.
        assertTrue(registry.toJson().getInt("draw") >= 10);
        registry.reset();
        assertEquals(0, registry.toJson().length());
    }

    @Test
    public void bitmapPoolHandsOutTakesBackAndResizes() {
        // Per these assertions, a 4 by 3 pool hands out two distinct frames and then null once
        // both are taken.
        BitmapPool pool = new BitmapPool(4, 3);
        VideoFrame first = pool.acquire();
        VideoFrame second = pool.acquire();
        assertNotSame(first, second);
        assertNull(pool.acquire());
        pool.release(first);
        // A released frame is the next one handed out.
        assertSame(first, pool.acquire());
        pool.resize(8, 6);
        // Resizing invalidates frames handed out before it, and new frames get the new width (8).
        assertFalse(first.isValid());
        assertEquals(8, pool.acquire().getCanvas().getWidth());
        pool.close();
        // A closed pool gives null, and a later resize makes two frames available again.
        assertNull(pool.acquire());
        pool.resize(8, 6);
        assertNotNull(pool.acquire());
        assertNotNull(pool.acquire());
    }

    @Test
    public void screenRecorderStartsAgainAfterItsEncoderFailedToOpen() throws Exception {
        AppSettings settings = AppSettings.getInstance();
        settings.videoWidth = 8;
        settings.videoHeight = 8;
        settings.frameRate = 10;
        ScreenRecorder recorder = ScreenRecorder.getInstance();
        // A nested folder that does not exist makes start throw FileNotFoundException. Per the
        // test's name, reset must come before a second start can succeed.
        FileStore.root = new File(tmp.getRoot(), "no/folder");
        assertThrows(FileNotFoundException.class, recorder::start);
        recorder.reset();
        // Here root is an existing empty file, so after stop(false) the recording must have
        // written more than 12 bytes into it.
        FileStore.root = tmp.newFile("video");
        recorder.start();
        recorder.stop(false);
        assertTrue(FileStore.root.length() > 12);
    }

    @Test
    public void touchRecorderTurnsMotionEventsIntoPoints() throws Exception {
        // With trackTouches off, the touches go to TouchRecorder instead of the gesture tracker.
        AppSettings.getInstance().trackTouches = false;
        TouchRecorder recorder = TouchRecorder.getInstance();
        touch(0, MotionEvent.ACTION_DOWN, 10, 20);
        touch(50, MotionEvent.ACTION_MOVE, 12, 22);
        touch(50, MotionEvent.ACTION_MOVE, 14, 24);
        // After 100 ms of contact (two 50 ms moves), a long press must be active.
        assertTrue(recorder.isLongPressActive());
        touch(100, MotionEvent.ACTION_MOVE, 16, 26);
        // The five events (down, three moves, up) must give four points: START, two HOLDs and END.
        // One move therefore yields no point.
        touch(10, MotionEvent.ACTION_UP, 16, 26);
        List<TouchPhase> phases = new ArrayList<>();
        for (com.appsee.TouchPoint point : recorder.events) {
            phases.add(point.phase);
            // Every point must carry the id that the recorder maps pointer index 0 to.
            assertEquals(recorder.getPointerId(0), point.pointerId);
        }
        assertEquals(Arrays.asList(TouchPhase.START, TouchPhase.HOLD, TouchPhase.HOLD, TouchPhase.END), phases);
        assertEquals(4, recorder.toJson().length());
        assertFalse(recorder.isLongPressActive());
    }

    @Test
    public void touchTrackerFindsTapFlingPinchAndRotation() throws Exception {
        // Puts the Robolectric application into ApplicationHelper's private static field by
        // reflection.
        Field application = ApplicationHelper.class.getDeclaredField("application");
        application.setAccessible(true);
        application.set(null, RuntimeEnvironment.getApplication());
        AppSettings.getInstance().trackTouches = true;
        SessionManager.getInstance().recording = true;
        TouchTracker tracker = TouchTracker.getInstance();
        tracker.clear();
        // Down and up at the same spot, 50 ms apart, is expected to be a TAP.
        touch(0, MotionEvent.ACTION_DOWN, 50, 50);
        touch(50, MotionEvent.ACTION_UP, 50, 50);
        // The 1000 ms gap separates this gesture from the tap. The finger then moves 200 px right
        // in four 10 ms steps (40 ms in all), which is expected to be FLING_RIGHT.
        touch(1000, MotionEvent.ACTION_DOWN, 100, 100);
        for (int x = 150; x <= 300; x += 50) {
            touch(10, MotionEvent.ACTION_MOVE, x, 100);
        }
        touch(0, MotionEvent.ACTION_UP, 300, 100);
        // The second finger moves from (200,100) to (300,100). The distance between the fingers
        // grows from 100 to 200 while the angle stays at 0 degrees, which is expected to be
        // PINCH_OUT.
        twoFingers(300, 100);
        // The second finger moves from (200,100) to (100,200). The distance stays 100, but the
        // angle around (100,100) turns by 90 degrees, which is expected to be ROTATE.
        twoFingers(100, 200);
        List<GestureType> types = new ArrayList<>();
        for (EventContext gesture : tracker.events) {
            types.add(gesture.type);
            // Every gesture needs a non-negative start time and an end time no earlier than its
            // start.
            assertTrue(gesture.timestamp >= 0 && gesture.endTimestamp >= gesture.timestamp);
        }
        assertEquals(Arrays.asList(GestureType.TAP, GestureType.FLING_RIGHT, GestureType.PINCH_OUT, GestureType.ROTATE), types);
        assertEquals(4, tracker.toJson().length());
    }

    @Test
    public void uiEventRecorderRecordsAClick() throws Exception {
        AppSettings.getInstance().gesturesEnabled = true;
        UiEventRecorder recorder = UiEventRecorder.getInstance();
        recorder.clear();
        Button button = new Button(RuntimeEnvironment.getApplication());
        button.setText("Play");
        EventContext gesture = new EventContext(GestureType.TAP, new short[]{1}, 0);
        gesture.timestamp = 42;
        // The button is passed as both views, with an up event at (5,5). The CLICK must take the
        // button's text as its value and the gesture's timestamp 42.
        recorder.recordTouch(button, button, gesture, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        UiEvent click = recorder.findLastEvent(EventType.CLICK);
        assertEquals("Play", click.value);
        assertEquals(42, click.timestamp);
        assertEquals(1, recorder.toJson().length());
    }

    @Test
    public void uiEventRecorderKeepsTheStateOfAToggleWithAnId() throws Exception {
        AppSettings.getInstance().gesturesEnabled = true;
        UiEventRecorder recorder = UiEventRecorder.getInstance();
        recorder.clear();
        CheckBox box = new CheckBox(RuntimeEnvironment.getApplication());
        box.setId(7);
        recorder.recordTouch(box, box, new EventContext(GestureType.TAP, new short[]{1}, 0), MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        // A tap on the new, unchecked box, which has id 7, is expected to record TOGGLE with value
        // "true".
        assertEquals("true", recorder.findLastEvent(EventType.TOGGLE).value);
    }

    @Test
    public void loggerWritesThroughFileStoreWhenEnabled() throws Exception {
        FileStore.root = tmp.getRoot();
        File log = FileStore.getFile(FileStore.LOG_FILE);
        Logger.resetLevel();
        // Logging starts disabled after resetLevel, so this call must not create the log file.
        Logger.log(1, "off");
        assertFalse(log.exists());
        Logger.setEnabled(true);
        try {
            Logger.log(1, "on");
            Logger.logFormatted(2, "%s", "on");
            // Level 0 lies below the threshold, so only the two level 1 and 2 calls may add lines.
            Logger.log(0, "below the level");
        } finally {
            // Disabling in finally keeps later tests from writing to the log.
            Logger.setEnabled(false);
        }
        assertEquals(2, Files.readAllLines(log.toPath()).size());
    }

    // Pointer 1 goes down at (200,100) and moves to (x1,y1) while pointer 0 stays at (100,100).
    private void twoFingers(float x1, float y1) {
        int shift = MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(1000, MotionEvent.ACTION_DOWN, 100, 100);
        // The pointer index is packed into the action bits, so this marks index 1 going down. The
        // event carries both pointers.
        touch(10, MotionEvent.ACTION_POINTER_DOWN | (1 << shift), 100, 100, 200, 100);
        // Pointer 1 is held 500 ms before it reaches (x1,y1), and pointer 0 stays where it is.
        touch(500, MotionEvent.ACTION_MOVE, 100, 100, x1, y1);
        touch(10, MotionEvent.ACTION_POINTER_UP | (1 << shift), 100, 100, x1, y1);
        // The final up carries only pointer 0, since pointer 1 has already lifted.
        touch(10, MotionEvent.ACTION_UP, 100, 100);
    }

    // Advances the clock by delayMs, then hands the window hook an event at x,y pairs.
    private void touch(long delayMs, int action, float... xy) {
        SystemClock.sleep(delayMs);
        // Values come in x,y pairs, and an odd trailing value is dropped. For example, touch(10,
        // ACTION_MOVE, 150, 100) builds one pointer with id 0 at (150,100).
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indexes, so pointer 0 keeps id 0 in every event.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The down time and event time are both now. The other arguments leave metadata, buttons,
        // device, edges, source and flags at 0, with a precision of 1.
        WindowTouchHook.trackTouch(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0), root);
    }

    /**
     * Returns the first array value that the key iterator reaches, or null if the object has none.
     * This lets callers find an array without knowing its key.
     */
    private static JSONArray arrayIn(JSONObject json) throws Exception {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            Object value = json.get(keys.next());
            if (value instanceof JSONArray) {
                return (JSONArray) value;
            }
        }
        return null;
    }
}
