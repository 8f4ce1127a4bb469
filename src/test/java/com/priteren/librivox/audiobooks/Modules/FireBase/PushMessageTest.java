/*
 * Delivers Firebase messaging events to MyFirebaseMessagingService and checks that the
 * isApplicationOn preference picks the route. When false, the service posts a notification whose
 * tap intent carries the push's JSON. When true, it sends a local broadcast on the
 * "PushNotification" action that carries the JSON. Further tests follow the tap or the broadcast
 * into MainActivity, which starts NotificationActivity for a result that then opens the book page.
 * One test checks that a destroyed MainActivity no longer takes the broadcast.
 */
package com.priteren.librivox.audiobooks.Modules.FireBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.priteren.librivox.audiobooks.AppRun;
import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.MainActivity;
import com.priteren.librivox.audiobooks.R;
import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private static void deliver() {
        // Store 103 is the book whose page the tap test later expects to open.
        deliver("103");
    }

    private static void deliver(String storeId) {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra(FCMConstancts.a_data, "{\"title\":\"New book\",\"message\":\"Listen now\",\"store_id\":\"" + storeId + "\"}");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        // Idling runs any work the service posted to the main thread, such as the broadcast,
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject tapped(Notification notification) throws Exception {
        // The tap intent carries the push's JSON as a string under notification_data.
        return new JSONObject(shadowOf(notification.contentIntent).getSavedIntent().getStringExtra(FCMConstancts.notification_data));
    }

    @Test
    public void closedAppPostsNotificationOpenAppBroadcasts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("PushNotification"));

        // App off: the push must post one notification titled from the JSON and send no broadcast.
        Application.setPreferencesBoolean(CommanConstants.isApplicationOn, false);
        deliver();
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("New book", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(0, received.size());
        // A later push's notification opens that push, while the first one is still untapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        deliver("112");
        posted = shadowOf(manager).getAllNotifications();
        assertEquals(2, posted.size());
        // Compared as sets, so the order of posted notifications is not assumed, yet each must
        // open its own store id and not both the latest.
        assertEquals(new HashSet<>(Arrays.asList("103", "112")), new HashSet<>(Arrays.asList(
                tapped(posted.get(0)).getString("store_id"), tapped(posted.get(1)).getString("store_id"))));

        // App on: no third notification is posted, the count stays 2, and exactly one broadcast
        // carries the message.
        Application.setPreferencesBoolean(CommanConstants.isApplicationOn, true);
        deliver();
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        assertEquals(1, received.size());
        String data = received.get(0).getStringExtra(FCMConstancts.notification_data);
        assertEquals("Listen now", new JSONObject(data).getString("message"));
    }

    @Test
    public void tapOrBroadcastOpensNotificationWhoseViewOpensTheBook() {
        AppRun.backend();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Application.setPreferencesBoolean(CommanConstants.isApplicationOn, false);
        deliver();
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Takes the content intent of the newest notification, which is what a tap would launch.
        Intent tap = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent();
        // MainActivity launched with the tap intent must start NotificationActivity for a result
        // with request code 200.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        IntentForResult fromTap = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(NotificationActivity.class.getName(), fromTap.intent.getComponent().getClassName());
        assertEquals(200, fromTap.requestCode);

        deliver(); // the app is now on: the broadcast reaches MainActivity
        IntentForResult fromBroadcast = shadowOf(main).getNextStartedActivityForResult();
        // Builds NotificationActivity from the intent MainActivity forwarded, as the system would
        // launch it.
        NotificationActivity shown = Robolectric.buildActivity(NotificationActivity.class, fromBroadcast.intent).setup().get();
        assertEquals("New book", ((TextView) shown.findViewById(R.id.txt_notification_title)).getText().toString());
        shown.findViewById(R.id.notification_view).performClick();
        // Hands NotificationActivity's result code and intent back to MainActivity, as happens
        // when it finishes; the wait then expects the book page titled The Call of the Wild.
        shadowOf(main).receiveResult(fromBroadcast.intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        AppRun.waitFor(() -> main.findViewById(R.id.book_name) != null
                && "The Call of the Wild".equals(((TextView) main.findViewById(R.id.book_name)).getText().toString()));
    }

    @Test
    public void aClosedMainActivityNoLongerTakesPushes() {
        AppRun.backend();
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        // Destroyed before the second activity opens; its receiver must be gone by the time the
        // push arrives.
        closed.pause().stop().destroy();
        MainActivity open = Robolectric.buildActivity(MainActivity.class).setup().get();
        deliver();
        assertEquals(NotificationActivity.class.getName(), shadowOf(open).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Only the open activity reacts; the destroyed one starts nothing.
        assertNull(shadowOf(closed.get()).getNextStartedActivityForResult());
    }
}
