/*
 * Downloads each genre's two icons in the background, then stops the service. Each start runs a
 * new thread over every offers_category row in the app database. Each row's selected and
 * deselected URLs are saved into private directories of those names, under the row's image_url as
 * file name. START_NOT_STICKY means the service is not restarted if its process is killed.
 */
package com.priteren.librivox.audiobooks.Modules.Prerequisites;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.Modules.DataBase.Tables.offers_category;
import com.priteren.librivox.audiobooks.Modules.DataBase.dbGetData;

/**
 * Fetches what the stored prerequisite data points at: each genre's selected and deselected icon,
 * saved under its image_url, then stops.
 */
public class Prerequisite extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (offers_category category : dbGetData.getAlloffersCategory(Application.getDB())) {
                    save(category.getImage_url(), ImageSaver.selected, category.getSelected());
                    save(category.getImage_url(), ImageSaver.deselected, category.getDeselected());
                }
                // stopSelf(startId) stops the service only if no later start came in, so an
                // overlapping run keeps it alive.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * A failure is printed and swallowed, so one bad icon does not end the loop. A null URL fails
     * here as a NullPointerException, and is caught the same way.
     */
    private void save(String fileName, String directory, String url) {
        try {
            // Spaces become %20 so that a URL with spaces can be opened.
            new ImageSaver(this).setExternal(false).setFileName(fileName).setDirectoryName(directory)
                    .saveImageFromURL(url.replace(" ", "%20"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
