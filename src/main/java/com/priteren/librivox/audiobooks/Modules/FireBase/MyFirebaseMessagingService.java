/*
 * Handles incoming FCM data messages. It pulls JSON text from the a_data entry and checks the
 * isApplicationOn preference. When the app is flagged as on, it re-broadcasts the JSON inside the
 * process. Otherwise it posts a system notification that opens MainActivity with the JSON in its
 * extras. Every step is wrapped in a catch that only prints the stack trace, so a bad message is
 * dropped without a notification.
 */
package com.priteren.librivox.audiobooks.Modules.FireBase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;
import com.priteren.librivox.audiobooks.MainActivity;
import com.priteren.librivox.audiobooks.R;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.json.JSONObject;

import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Sends a local broadcast with the action "PushNotification". Only receivers registered with
     * LocalBroadcastManager for that action in this process get it, and nothing is shown if none
     * is registered.
     */
    private static void sendPushToApp(String notification_Data) {
        try {

            Intent intent = new Intent("PushNotification");
            intent.putExtra("MainActivity", false);
            intent.putExtra(FCMConstancts.notification_data, notification_Data);
            LocalBroadcastManager.getInstance(Application.get()).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a tappable notification from the parsed JSON. The same JSON text is carried to
     * MainActivity under the notification_data key.
     */
    private void sendNotification(JSONObject json) {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(FCMConstancts.notification_data, json.toString());
            intent.putExtras(bundle);
            // If MainActivity is already in the task, activities above it are cleared rather than
            // stacking a new copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A request code of its own for each push, so a tap opens that push's payload.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent,
                    PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 800 ms before the notification is built. If the title or message key is
            // missing, the vibration still happens but no notification appears.
            vibrator.vibrate(800);
            // json.getString throws JSONException when title or message is absent. The catch below
            // then skips the notify call.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_notification_icon)
                    .setContentTitle(json.getString(FCMConstancts.title))
                    .setContentText(json.getString(FCMConstancts.message))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Uses the current time as the notification id, so each push gets its own entry
            // instead of replacing the last one.
            notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // If the data map has no a_data entry, this is null. Building a JSONObject from it
            // throws, and the outer catch drops the message.
            String messageBody = remoteMessage.getData().get(FCMConstancts.a_data);

            final JSONObject notificationObj = new JSONObject(messageBody);

            // The flag is read from preferences on each message, so its latest stored value
            // decides which path runs.
            if (Application.getPrefranceDataBoolean(CommanConstants.isApplicationOn) == true) {
                sendPushToApp(notificationObj.toString());
            } else {
                sendNotification(notificationObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
