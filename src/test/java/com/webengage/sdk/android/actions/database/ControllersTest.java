/*
 * Exercises the event reporting and sync controllers against a local BackendServer started afresh
 * for each test. setUp makes Robolectric's paused AsyncTasks run inline on the calling thread, so
 * a send has finished before the next assertion, and tearDown stops the server and restores the
 * system properties cloned at construction. Events go through ReportingController either straight
 * to the server or into the store read by ActionDataProvider, and SyncActionController with
 * SyncClient later delivers stored ones; server.events() holds the request bodies in arrival
 * order.
 */
package com.webengage.sdk.android.actions.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import com.webengage.sdk.android.TrackedEvent;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Collections;
import java.util.Map;
import java.util.Properties;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ControllersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Cloned so that changes made to the live properties during a test leave this snapshot
     * untouched.
     */
    private final Properties settings = (Properties) System.getProperties().clone();
    private BackendServer server;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        System.setProperties(settings);
    }

    private static TrackedEvent event(String category, String name) {
        return new TrackedEvent(category, name, Collections.<String, Object>emptyMap());
    }

    @Test
    public void screenEventIsReportedAndSent() {
        // With the server up the screen event is sent at once, so nothing is left stored
        // afterwards.
        WebEngage.get().analytics().screenNavigated("GenresFragment");
        assertTrue(String.join("", server.events()).contains("\"screen_name\":\"GenresFragment\""));
        assertEquals(0, ActionDataProvider.getInstance(app).fetchEvents(5).length());
    }

    @Test
    public void bootupSendsEventsStoredEarlier() throws Exception {
        // The controller is created before its static queue is used; the queued left_over event
        // stands for one stored in an earlier session.
        ReportingController.getInstance(app);
        ReportingController.actionQueue.add(new JSONObject().put("event_name", "left_over"), 1);
        // Building the lifecycle callbacks is the boot step; the test expects it to send stored
        // events as its first request.
        new WebEngageActivityLifeCycleCallbacks(app);
        assertTrue(server.events().get(0).contains("left_over"));
    }

    @Test
    public void syncSendsStoredEventsHighestPriorityFirstAndKeepsThemUntilSent() {
        // With the server down both events stay stored, which the count of 2 confirms.
        server.stop();
        ReportingController.getInstance(app).onAction(null, event("application", "played"));
        ReportingController.getInstance(app).onAction(null, event("system", "push_received"));
        assertEquals(2, ActionDataProvider.getInstance(app).fetchEvents(5).length());

        server = BackendServer.start(0);
        // The payload is built before onAction so SyncClient can send the events exactly as
        // fetched at that point.
        Map<String, Object> fetchedBefore = SyncActionController.getInstance(app).buildPayload(null, null);
        SyncActionController.getInstance(app).onAction(null, null);
        new SyncClient(app).execute(fetchedBefore);
        String body = server.events().get(0);
        // The system event push_received must come before the application event played in the sent
        // body.
        assertTrue(body.indexOf("push_received") < body.indexOf("played"));
        ReportingController.getInstance(app).onAction(null, event("system", "push_opened"));
        // A second request arrives and the store is empty, so stored events are gone only once a
        // send succeeded.
        assertEquals(2, server.events().size());
        assertEquals(0, ActionDataProvider.getInstance(app).fetchEvents(5).length());
    }

    @Test
    public void reportingFiltersAndPrioritises() {
        ReportingController controller = ReportingController.getInstance(app);
        assertFalse(controller.shouldTrack("not an event"));
        assertTrue(controller.shouldTrack(event("application", "played")));
        // Turning on the filter_custom_events metadata flag drops application events while system
        // events still pass.
        app.getApplicationInfo().metaData = new Bundle();
        app.getApplicationInfo().metaData.putBoolean("com.webengage.sdk.android.filter_custom_events", true);
        assertFalse(controller.shouldTrack(event("application", "played")));
        assertTrue(controller.shouldTrack(event("system", "screen_navigated")));

        assertEquals(1, controller.buildPayload(null, event("system", "screen_navigated")).get("priority"));
        // Category matters as well as name: push_opened gets 1 as an application event but 2 as a
        // system event.
        assertEquals(1, controller.buildPayload(null, event("application", "push_opened")).get("priority"));
        assertEquals(2, controller.buildPayload(null, event("system", "push_opened")).get("priority"));
        Map<String, Object> geofence = controller.buildPayload(null, event("system", "geofence_transition"));
        assertEquals(2, geofence.get("priority"));
        assertEquals(ActionQueue.REALTIME, geofence.get("strategy"));

        // With this process listed as cached, that is in the background, an application event is
        // given priority 2.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        assertEquals(2, controller.buildPayload(null, event("application", "played")).get("priority"));
    }
}
