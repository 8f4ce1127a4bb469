/*
 * Downloads one offer's audio file to local storage while a foreground notification with a
 * progress bar and a cancel button shows its progress. onStartCommand reads the offer id and looks
 * the offer up in DownloadConstants.downloadingOffers, then either shows the notification and
 * starts a Downloader task or stops the download. Downloader streams the offer URL into a file and
 * reports percents through onProgressUpdate, which redraws the notification and broadcasts them.
 * At 100 percent it broadcasts DownloadComplete and saves the local path, and onPostExecute passes
 * the ids to stopDownlaod. The notification objects and the current offer are static and shared
 * with the task, so showNotification must run before any progress update.
 */
package com.priteren.librivox.audiobooks.Modules;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.RemoteViews;

import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;
import com.priteren.librivox.audiobooks.CommanConstants.Constants;
import com.priteren.librivox.audiobooks.MainActivity;
import com.priteren.librivox.audiobooks.Modules.DataBase.DownloadConstants;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers.BestOffersConstant.BestofferConstant;
import com.priteren.librivox.audiobooks.Modules.POJO.BestOffersPOJO;
import com.priteren.librivox.audiobooks.Modules.Prerequisites.ImageSaver;
import com.priteren.librivox.audiobooks.R;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;

public class DownloadNotificationService extends Service{
    /**
     * Static so the task and stopDownlaod reach the manager that showNotification stores; it stays
     * null until showNotification has run.
     */
    private static NotificationManager mNotifyManager;
    /**
     * The notification's custom layout. onProgressUpdate changes its progress bar and then
     * re-posts mNotification, which holds this view as its contentView.
     */
    private static RemoteViews downloadView;
    private Notification mNotification;
    /**
     * The offer named by the last intent that carried an offer_id extra. It is static, so a later
     * intent without that extra acts on this same offer.
     */
    private static BestOffersPOJO model;
    /**
     * Read when a Downloader is constructed, where it becomes that task's offerid.
     */
    private static int offerId;



    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service works only through start intents.
        return null;
    }




    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service with a null intent, which asks for
        // nothing.
        if (intent == null) {
            return START_STICKY;
        }
        if(intent.hasExtra(BestofferConstant.offer_id)){
            offerId   = intent.getIntExtra(BestofferConstant.offer_id, 0);
            // The lookup gives null for an offer that is not registered. The checks below then
            // skip the notification, or on stop fall back to cancelling whatever task is current.
            model = DownloadConstants.downloadingOffers.get(offerId);
        }
        // Expects an intent that carries an action.
        if (intent.getAction().equals(Constants.ACTION.STARTFOREGROUND_ACTION)) {
            if(model!=null) {
                showNotification(model);
            }
        } else if (intent.getAction().equals(Constants.ACTION.STOPFOREGROUND_ACTION)) {
            try {
                if(model!=null) {
                    stopDownlaod(model.getId(), model.getStore_id());
                }else if( DownloadConstants.downloader!=null){
                    DownloadConstants.downloader.cancel(true);
                }
                // Both branches end the service, and the catch below does the same, so a failed
                // cancel still removes it from the foreground.
                stopForeground(true);
                stopSelf();
            }catch (Exception ex){
                ex.printStackTrace();
                stopForeground(true);
                stopSelf();
            }

        }
        return START_STICKY;
    }

    private void showNotification(BestOffersPOJO model) {
        try {
            // Kept in the static field so that stopDownlaod and the task's progress updates can
            // use it later.
            mNotifyManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            downloadView = new RemoteViews(getPackageName(), R.layout.status_bar_download);
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(CommanConstants.pushSelected, CommanConstants.pushSelected);
            // With CLEAR_TOP and SINGLE_TOP, tapping the notification reuses an existing
            // MainActivity and clears the activities above it, instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, model.getId(), intent, 0);
            Intent closeService = new Intent(this, DownloadNotificationService.class);
            closeService.putExtra(BestofferConstant.offer_id, model.getId());
            closeService.putExtra(BestofferConstant.store_id, model.getStore_id());
            // Tapping cancel starts this service again with the stop action and the offer id, so
            // onStartCommand looks the offer up again and calls stopDownlaod.
            closeService.setAction(Constants.ACTION.STOPFOREGROUND_ACTION);
            // The offer id as request code keeps each offer's PendingIntent distinct, because
            // extras alone do not make two PendingIntents differ.
            PendingIntent contentIntent = PendingIntent.getService(this, model.getId(),
                    closeService, 0);

            downloadView.setOnClickPendingIntent(R.id.cancel_download, contentIntent);
            downloadView.setTextViewText(R.id.status_bar_track_name, model.getOffer_name());
            downloadView.setTextViewText(R.id.status_bar_artist_name, model.getStorename());
            // A determinate bar from 0 to 100 that onProgressUpdate advances.
            downloadView.setProgressBar(R.id.download_progress, 100, 0, false);


            mNotification = new Notification.Builder(this).build();
            mNotification.contentView = downloadView;
            // FLAG_ONGOING_EVENT keeps the user from swiping the notification away while the
            // download runs.
            mNotification.flags = Notification.FLAG_ONGOING_EVENT;
            mNotification.icon = R.drawable.ic_notification_icon;
            mNotification.contentIntent = pendingIntent;
            // The offer id is the notification id; stopDownlaod cancels and onProgressUpdate
            // re-posts under the same id.
            mNotifyManager.notify(model.getId(), mNotification);
            startForeground(model.getId(), mNotification);

            // Only the latest task is kept here. Starting a second offer replaces the reference,
            // so stopDownlaod cancels it only when it downloads the offer being stopped.
            DownloadConstants.downloader = new Downloader().execute(model);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    private void stopDownlaod(int offerid, String storeId) {
        try {
            // The flag is cleared before cancelling, so other code sees no download in progress.
            DownloadConstants.downloadingData = false;
            DownloadConstants.removeOffer(offerid );
            // Comparing the task's own offerid keeps a stop for one offer from cancelling the
            // download of another.
            if(DownloadConstants.downloader!=null && ((Downloader) DownloadConstants.downloader).offerid == offerid){
                DownloadConstants.downloader.cancel(true);
            }
            mNotifyManager.cancel(offerid);
            // On a normal finish this runs from onPostExecute, after doInBackground has already
            // sent a DownloadComplete without is_canceled, so this second broadcast arrives
            // flagged as canceled.
            Intent downloadComplete = new Intent("DownloadComplete");
            downloadComplete.putExtra(BestofferConstant.is_canceled, true);
            downloadComplete.putExtra(BestofferConstant.offer_id, offerid);
            downloadComplete.putExtra(BestofferConstant.store_id, storeId);
            LocalBroadcastManager.getInstance(Application.get()).sendBroadcast(downloadComplete);
            stopForeground(true);
            stopSelf();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            stopForeground(true);
            stopSelf();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * An inner class, so it can read offerId and mNotification and call stopDownlaod. It returns
     * "storeId,offerId" on success and null on failure.
     */
    class Downloader extends  AsyncTask<BestOffersPOJO, Long, String>{
        String local_path;
        // The offer this task downloads: showNotification makes it just after onStartCommand has
        // set offerId to that offer.
        final int offerid = offerId;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(BestOffersPOJO... params) {
            int count;
            BestOffersPOJO model = params[0];
            // For example, category 3 and offer 42 give audioDirectory + "3_42.mp3".
            String  path = ImageSaver.audioDirectory+model.getCategory_id()+"_"+model.getId()+".mp3";
            try {
                URL url = new URL(model.getOffer_url());
                URLConnection connction = url.openConnection();
                connction.connect();
                // getContentLength returns -1 when the server sends no length, the case handled
                // inside the loop.
                int lenghtOfFile = connction.getContentLength();
                InputStream input = new BufferedInputStream(connction.getInputStream());
                OutputStream output = new FileOutputStream(path);
                byte data[] = new byte[1024];
                long total = 0;
                int progress = 0, lastProgress = 0;
                while ((count = input.read(data)) != -1 || lenghtOfFile < 0) {
                    // An unknown length (-1) is known once the stream ends: one more pass, with
                    // nothing to write, then reaches 100.
                    if (count == -1) {
                        lenghtOfFile = (int) total;
                        count = 0;
                    }
                    output.write(data, 0, count);
                    total += count;
                    // 512000 of 1024000 bytes gives 50. A content length of 0 throws
                    // ArithmeticException, which the catch below handles. An unknown length of -1
                    // makes progress negative, so no update is published until the stream ends.
                    progress = (int) ((total * 100) / lenghtOfFile);
                    // lastProgress holds the last reported percent. An update goes out only when the
                    // whole percent rises.
                    if (lastProgress < progress) {
                        // Any progress of 100 or more counts as finished, so a body longer than
                        // its declared length still ends here.
                        if (Math.min(progress, 100) == 100) {
                            try {
                                // The streams are closed before the broadcast so the file is
                                // complete on disk when receivers use the path.
                                output.close();
                                input.close();
                                Intent downloadComplete = new Intent("DownloadComplete");
                                downloadComplete.putExtra(BestofferConstant.offer_id, model.getId());
                                downloadComplete.putExtra(BestofferConstant.store_id, Integer.parseInt(model.getStore_id()));
                                downloadComplete.putExtra(BestofferConstant.offer_url, path);
                                LocalBroadcastManager.getInstance(Application.get()).sendBroadcast(downloadComplete);
                                model.setOffer_url_local(path);
                                Application.getDB().insertupdate_Best_offers(model);
                                // For example, store "7" and offer 42 give "7,42", which
                                // onPostExecute splits.
                                return Integer.parseInt(model.getStore_id())+","+model.getId();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            // The percent and both ids are turned into Long values for the
                            // varargs; the store id string must parse as a number.
                            publishProgress(Long.parseLong("" + progress), Long.parseLong(model.getStore_id()), Long.parseLong(""+model.getId()));
                        }
                        lastProgress = progress;
                    }

                }
                // Reached only when the stream ends without the 100 percent branch returning.
                output.flush();
                output.close();
                input.close();
            }catch (Exception ex){
                ex.printStackTrace();
                try {
                    DownloadConstants.downloadingData = false;
                    // Here stopDownlaod runs on the worker thread; the null result then makes
                    // onPostExecute return early.
                    stopDownlaod(model.getId(), model.getStore_id());
                }catch (Exception ex1){
                    ex1.printStackTrace();
                }
                return null;

            }
            return model.getStore_id()+","+model.getId();
        }

        @Override
        protected void onPostExecute(String id) {
            super.onPostExecute(id);
            // A failed download returns null: doInBackground has stopped it already.
            if (id == null) {
                return;
            }
            // Splitting "7,42" gives the store id at index 0 and the offer id at index 1.
            List< String > storeOfferId = Arrays.asList(id.split(","));
            stopDownlaod(Integer.parseInt(storeOfferId.get(1)), storeOfferId.get(0));
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            try {
                // The order matches publishProgress: percent, store id, offer id. The ids arrive
                // as longs, so this broadcast's id extras are long, unlike the int extras of the
                // completion broadcast.
                long per = values[0];
                long storeId = values[1];
                long offerid = values[2];
                // The flag stays true while progress is being reported; stopDownlaod and the catch
                // below reset it.
                DownloadConstants.downloadingData = true;

                downloadView.setProgressBar(R.id.download_progress, 100, (int) per, false);
                // Posting again under the same id pushes the changed RemoteViews into the shown
                // notification.
                mNotifyManager.notify((int) offerid, mNotification);
                // A local broadcast with the action "MainActivity" that carries the percent for
                // the screen listing this offer.
                Intent downloadIntent = new Intent("MainActivity");
                downloadIntent.putExtra(BestofferConstant.offer_id, offerid);
                downloadIntent.putExtra(BestofferConstant.store_id, storeId);
                downloadIntent.putExtra(BestofferConstant.downlaoding_percentage, (int) per);
                LocalBroadcastManager.getInstance(Application.get()).sendBroadcast(downloadIntent);
            }catch (Exception ex){
                ex.printStackTrace();
                DownloadConstants.downloadingData = false;
            }
            super.onProgressUpdate(values);
        }
    }

}
