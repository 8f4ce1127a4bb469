/*
 * Runs a foreground service whose custom notification shows previous, play/pause, next and close
 * buttons for the shared player returned by Application.getMp(). Each button is a PendingIntent
 * that starts this service again with an action, and onStartCommand dispatches on it. Play/pause
 * toggles the player here, while previous, next and close are announced through an
 * "AudioControllers" local broadcast whose boolean extra names the control. showNotification
 * builds the static controlsView and mNotification, and updatePlayState later edits and re-posts
 * them, so icon updates do nothing until a notification has been shown. A call-state listener
 * pauses playback while the phone rings and resumes it when the call ends.
 */
package com.priteren.librivox.audiobooks.Modules.MusicPlayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;
import com.priteren.librivox.audiobooks.CommanConstants.Constants;
import com.priteren.librivox.audiobooks.MainActivity;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers.BestOffersConstant.BestofferConstant;
import com.priteren.librivox.audiobooks.Modules.MusicConstants.PlayListArray;
import com.priteren.librivox.audiobooks.Modules.POJO.BestOffersPOJO;
import com.priteren.librivox.audiobooks.R;

public class AudioPlayerNotificationService extends Service {

    private Notification mNotification;
    /**
     * One id serves both as the notification id and as the request code of every PendingIntent;
     * the service intents still stay distinct because their actions differ.
     */
    private static int NOTIFICATION_ID = 786;
    /**
     * Static and replaced on each showNotification; updatePlayState edits this same object, which
     * is also mNotification.contentView.
     */
    private static RemoteViews controlsView;
    /**
     * Set when a ringing call pauses playback; the call's end (idle) starts the player again and
     * clears it.
     */
    private boolean isPLaying;
    private static BestOffersPOJO model;
    private  boolean mediaPlaying = false;
    private PhoneStateListener phoneStateListener;


    /**
     * Listens for call state so playback pauses while the phone rings and resumes afterwards. Each
     * STARTFOREGROUND_ACTION calls this; only the first registers the listener, which onDestroy
     * removes.
     */
    private void callStateManager() {

        try {
            if (phoneStateListener != null) {
                return;
            }
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    try {
                        // Pause only if the player is actually playing, and remember that it was,
                        // so the idle branch restarts only playback that this code paused.
                        if (state == TelephonyManager.CALL_STATE_RINGING) {

                            // The player shared through Application, the same one the notification
                            // buttons toggle.
                            if (Application.getMp().isPlaying()) {
                                isPLaying = true;
                                Application.getMp().pause();
                            }
                            // Sets the button icon to match the player's current state, then tells
                            // "AudioControllers" listeners that the play state changed.
                            updatePlayState();
                            sendClickedControlState("AudioPlay");


                        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                            // Example: music plays and the phone rings, so it pauses and the flag
                            // becomes true; answering only refreshes the icon; hanging up starts
                            // it again and clears the flag. If the player was already paused
                            // before the ring, the flag stays false and hanging up leaves it
                            // paused.
                            if (isPLaying) {
                                isPLaying = false;
                                Application.getMp().start();
                            }
                            updatePlayState();
                            sendClickedControlState("AudioPlay");
                        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                            // A call in progress: playback stays paused until it ends.
                            updatePlayState();

                            sendClickedControlState("AudioPlay");
                        }
                    } catch (Exception e) {
                        // The exception is printed and swallowed, so super.onCallStateChanged
                        // below still runs.
                        e.printStackTrace();
                    }

                    super.onCallStateChanged(state, incomingNumber);
                }
            };


            // If no TelephonyManager is returned, the listener exists but never fires, and later
            // calls still return early at the null check.
            TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (mgr != null) {
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i("onBind", "onBind");
        // Binding is not supported; clients reach the service only through start intents.
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // LISTEN_NONE unregisters the listener, so call events stop touching the player once the
        // service is gone.
        TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (mgr != null && phoneStateListener != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        // After a sticky restart the system can pass a null intent; the exception that follows is
        // caught and printed, so that start does nothing.
        try {
            // Stopping does not return here; the extra and action checks below still run for this
            // intent.
            if (intent.hasExtra(BestofferConstant.close)) {
                stopForeground(true);
                stopSelf();
            }
            // The playpause extra only refreshes the icon and does not toggle the player, unlike
            // PLAY_ACTION; the offers extra is read only when playpause is absent.
            if (intent.hasExtra(BestofferConstant.playpause)) {
                updatePlayState();
            }else if(intent.hasExtra(BestofferConstant.offers)) {
                model  = (BestOffersPOJO) intent.getSerializableExtra(BestofferConstant.offers);
            }

            if (intent.getAction() != null) {


                // Extras and action are checked independently, so one intent can carry both.
                if (intent.getAction().equals(Constants.ACTION.STARTFOREGROUND_ACTION)) {

                    // Builds the notification from the current track held in PlayListArray and
                    // enters the foreground, then registers the call listener.
                    showNotification(PlayListArray.TrackDetails);
                    callStateManager();
                } else if (intent.getAction().equals(Constants.ACTION.PREV_ACTION)) {
                    // Track changes happen outside this service; previous and next are only
                    // broadcast as AudioPrev and AudioNext.
                    sendClickedControlState("AudioPrev");
                } else if (intent.getAction().equals(Constants.ACTION.PLAY_ACTION)) {
                    playPauseAction();
                } else if (intent.getAction().equals(Constants.ACTION.NEXT_ACTION)) {
                    sendClickedControlState("AudioNext");
                } else if (intent.getAction().equals(Constants.ACTION.STOPFOREGROUND_ACTION)) {
                    // Pause, notify listeners, then remove the notification and stop. The catch
                    // repeats the last three steps, so a player error still ends the service.
                    try {
                        if (Application.getMp().isPlaying()) {
                            Application.getMp().pause();
                        }
                        sendClickedControlState("AudioPause");

                        stopForeground(true);
                        stopSelf();
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendClickedControlState("AudioPause");
                        stopForeground(true);
                        stopSelf();
                    }


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    /**
     * Order matters: the toggle runs first so updatePlayState reads the new state; swapping them
     * would show the old icon.
     */
    private void playPauseAction() {
        changePlayState();
        updatePlayState();
        sendClickedControlState("AudioPlay");
    }

    /**
     * Pauses if playing, otherwise starts. Errors are only printed, so playPauseAction still
     * refreshes the icon and broadcasts.
     */
    private void changePlayState() {
        try {


            if (Application.getMp().isPlaying()) {

                Application.getMp().pause();
            } else {
                Application.getMp().start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Example: "AudioNext" sends action AudioControllers with extra AudioNext=true, delivered only
     * within this app's process.
     */
    private void sendClickedControlState(String control) {
        Intent intent = new Intent("AudioControllers");
        intent.putExtra(control, true);
        LocalBroadcastManager.getInstance(Application.get()).sendBroadcast(intent);
    }


    private void showNotification(BestOffersPOJO model) {

        try {

            // A fresh RemoteViews on each call replaces the static one that updatePlayState edits.
            controlsView = new RemoteViews(getPackageName(), R.layout.audio_controlles_notification);



            // Tapping the notification body opens MainActivity with the pushSelected extra;
            // CLEAR_TOP with SINGLE_TOP hands the intent to an existing top instance instead of
            // stacking a new one.
            Intent notificationIntent = new Intent(this, MainActivity.class);
            String pushSelected = CommanConstants.pushSelected;
            notificationIntent.putExtra(pushSelected, pushSelected);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Each control button restarts this service with its own action, and onStartCommand
            // dispatches on that action.
            Intent cancelPlaying = new Intent(this, AudioPlayerNotificationService.class);
            cancelPlaying.setAction(Constants.ACTION.STOPFOREGROUND_ACTION);
            PendingIntent pcancelPlaying = PendingIntent.getService(this, NOTIFICATION_ID,
                    cancelPlaying, 0);
            controlsView.setOnClickPendingIntent(R.id.cancel_playing_audio, pcancelPlaying);


            Intent nextTask = new Intent(this, AudioPlayerNotificationService.class);
            nextTask.setAction(Constants.ACTION.NEXT_ACTION);
            PendingIntent pNext = PendingIntent.getService(this, NOTIFICATION_ID,
                    nextTask, 0);
            controlsView.setOnClickPendingIntent(R.id.status_bar_next, pNext);


            Intent prevTask = new Intent(this, AudioPlayerNotificationService.class);
            prevTask.setAction(Constants.ACTION.PREV_ACTION);
            PendingIntent pPrev = PendingIntent.getService(this, NOTIFICATION_ID,
                    prevTask, 0);
            controlsView.setOnClickPendingIntent(R.id.status_bar_prev, pPrev);


            Intent playTask = new Intent(this, AudioPlayerNotificationService.class);
            playTask.setAction(Constants.ACTION.PLAY_ACTION);
            PendingIntent pPlay = PendingIntent.getService(this, NOTIFICATION_ID,
                    playTask, 0);
            controlsView.setOnClickPendingIntent(R.id.status_bar_play, pPlay);


            controlsView.setImageViewResource(R.id.album_image,
                    R.mipmap.ic_launcher);
            // model here is the parameter, the current track, not the static field; if it is null,
            // the exception is caught and no notification is posted.
            controlsView.setTextViewText(R.id.status_bar_track_name, model.getOffer_name());

            controlsView.setTextViewText(R.id.status_bar_artist_name, PlayListArray.getStoreDetails().getString(CommanConstants.store_name));


            // Starts with the pause icon, as if playback is running; updatePlayState later sets
            // the icon from the real state.
            controlsView.setImageViewResource(R.id.status_bar_play,
                    R.drawable.apollo_holo_dark_pause);
            // From Android O a notification needs a channel; creating one with an existing id does
            // not add a second channel.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                String NOTIFICATION_CHANNEL_ID = "com.priteren.librivox.audiobooks";
                String channelName = "My Background Service";
                NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
                chan.setLightColor(Color.BLUE);
                chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                NotificationManager notif = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notif.createNotificationChannel(chan);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
                Notification notification = notificationBuilder.setOngoing(true)
                        .setContentTitle("App is running in background")
                        .setPriority(NotificationCompat.PRIORITY_MIN)
                        .setCategory(Notification.CATEGORY_SERVICE)

                        .build();
                mNotification = notification;
            } else {

                Notification.Builder builder = new Notification.Builder(this);
                mNotification = builder.build();
            }

            // These fields are set on the built Notification on both branches, so the custom
            // controls view, icon and tap intent apply regardless of which builder made it.
            mNotification.contentView = controlsView;
            mNotification.flags = Notification.FLAG_ONGOING_EVENT;
            mNotification.icon = R.drawable.ic_notification_icon;
            mNotification.contentIntent = pendingIntent;


            // Posting and then calling startForeground with the same id keeps a single
            // notification entry.
            Application.getmNotifyManager().notify(NOTIFICATION_ID, mNotification);
            startForeground(NOTIFICATION_ID, mNotification);


        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePlayState() {
        try {
            // Before showNotification has run, controlsView is null and this does nothing.
            if (Application.getmNotifyManager() != null && controlsView != null) {
                // A null player falls into the else branch and gets the pause icon.
                if (Application.getMp() != null && !Application.getMp().isPlaying()) {
                    mediaPlaying = false;
                    controlsView.setImageViewResource(R.id.status_bar_play,
                            R.drawable.apollo_holo_dark_play);
                } else {
                    mediaPlaying = true;
                    controlsView.setImageViewResource(R.id.status_bar_play,
                            R.drawable.apollo_holo_dark_pause);
                }

                // Re-posting under the same id updates the existing notification, and the icon
                // change shows because contentView is the edited controlsView.
                Application.getmNotifyManager().notify(NOTIFICATION_ID, mNotification);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
