/*
 * Tests chapter downloads of book 101 from end to end. A tap on a chapter's download button queues
 * it; runNextDownload takes the app's next start of DownloadNotificationService and runs it
 * through one ServiceController. The tests then check the file under ImageSaver.audioDirectory,
 * the book's database rows, the play list's local path and percentage, and playback from the file.
 * Shared static state (DownloadConstants' queue and flag, Application's player, AudioListArray) is
 * reset in start() or reloaded by chapterList(). Chapter ids run from 1011 and rows are found by
 * position, so a chapter's row is its id minus 1011.
 */
package com.priteren.librivox.audiobooks.Modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.priteren.librivox.audiobooks.AppRun;
import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.MainActivity;
import com.priteren.librivox.audiobooks.Modules.ChapterDetails.ChapterDetailsFragment;
import com.priteren.librivox.audiobooks.Modules.DataBase.DownloadConstants;
import com.priteren.librivox.audiobooks.Modules.DataBase.dbGetData;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers.BestOffersConstant.BestofferConstant;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.StoreDetails.AudioList;
import com.priteren.librivox.audiobooks.Modules.MusicConstants.AudioListArray;
import com.priteren.librivox.audiobooks.Modules.MusicConstants.PlayListArray;
import com.priteren.librivox.audiobooks.Modules.MusicPlayer.PlayList;
import com.priteren.librivox.audiobooks.Modules.Prerequisites.ImageSaver;
import com.priteren.librivox.audiobooks.R;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/** Chapter downloads (book 101, chapters 1011-1013) from the lists, the service run as Android would. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private MainActivity activity;
    /**
     * Null until the first runNextDownload; later starts reuse it, as a running service receives
     * each new start.
     */
    private ServiceController<DownloadNotificationService> service;

    @Before
    public void start() {
        DownloadConstants.downloadingOffers.clear(); // a new process starts with an empty queue
        DownloadConstants.downloadingData = false;
        Application.setNullMp(); // and a fresh player
        activity = AppRun.launch();
    }

    /**
     * Does not apply pending transactions; callers poll with AppRun.waitFor until the expected
     * page appears.
     */
    private Object page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * getChildAt counts laid-out children, so indexes 0 to 2 hold only while all three chapter
     * rows are laid out.
     */
    private View row(int i, int id) {
        return ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(i).findViewById(id);
    }

    /** Opens the book, which loads its chapters, then its chapter list (the album action). */
    private void chapterList() {
        // The wait needs a different array object than this one, so a list left from an earlier
        // opening is not taken as the fresh load.
        Object before = AudioListArray.offers_categories_array;
        activity.details("101", "Treasure Island");
        AppRun.waitFor(() -> page() instanceof ChapterDetailsFragment
                && AudioListArray.offers_categories_array != before && AudioListArray.getPlayList().size() == 3);
        ((Fragment) page()).onOptionsItemSelected(new RoboMenuItem(R.id.action_albums));
        // Waits until the AudioList page has laid out all three rows, which row() relies on.
        AppRun.waitFor(() -> page() instanceof AudioList && ((RecyclerView) activity.findViewById(R.id.list)).getChildCount() == 3);
    }

    /** Hands the app's next start of the download service to the service; returns the chapter once it is done. */
    private int runNextDownload() {
        Intent intent;
        // Skips starts of other services; if no download start is queued, getNextStartedService
        // yields null and the loop ends the test with a NullPointerException.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(DownloadNotificationService.class.getName()));
        // The first start creates the service; each later start reuses the same instance with the
        // new intent.
        service = service == null ? Robolectric.buildService(DownloadNotificationService.class, intent).create() : service.withIntent(intent);
        service.startCommand(0, 1);
        // The offer_id extra carries the chapter id; for 1012 the progress row checked below is
        // 1012 - 1011 = 1.
        int id = intent.getIntExtra(BestofferConstant.offer_id, 0);
        // Its task has also finished on the main thread.
        AppRun.waitFor(() -> !DownloadConstants.downloadingOffers.containsKey(id)
                && DownloadConstants.downloader.getStatus() == AsyncTask.Status.FINISHED
                && row(id - 1011, R.id.chap_download_circle_progress_view).getVisibility() == View.GONE);
        return id;
    }

    private static File file(int id) {
        // For chapter 1011 this names 1_1011.mp3 in the audio directory.
        return new File(ImageSaver.audioDirectory + "1_" + id + ".mp3");
    }

    @Test
    public void aChapterDownloadsFromTheListThenPlaysFromItsFile() {
        // Two chapters are queued and the list is reloaded before either runs, so the results must
        // reach the newly loaded play list.
        chapterList();
        row(0, R.id.chap_download).performClick();
        row(1, R.id.chap_download).performClick();
        assertEquals(View.VISIBLE, row(1, R.id.chap_download_circle_progress_view).getVisibility());
        // Back on the book before the downloads run: the list now holds freshly loaded chapters.
        chapterList();
        assertEquals(1011, runNextDownload());
        assertEquals(11960, file(1011).length());
        // The service's foreground notification takes the chapter id as its id.
        assertEquals(1011, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals(1012, runNextDownload());
        assertEquals(file(1012).getPath(), AudioListArray.getPlayList().get(1).getOffer_url_local());
        assertTrue(AudioListArray.getPlayList().get(1).getDownload_percentage() > 0);
        // Both finished chapters are stored for book 101.
        assertEquals(2, dbGetData.getOffers(Application.getDB(), "101").size());
        row(1, R.id.best_offer_row_layout).performClick();
        // Tapping the downloaded row must set the player's data source to the local file, not the
        // remote URL.
        AppRun.waitFor(() -> DataSource.toDataSource(file(1012).getPath()).equals(shadowOf(Application.getMp()).getDataSource()));
    }

    /** Offline, next moves on to the next downloaded chapter, which plays from its file. */
    @Test
    public void offlineNextPlaysTheNextDownloadedChapter() {
        chapterList();
        row(0, R.id.chap_download).performClick();
        row(1, R.id.chap_download).performClick();
        runNextDownload();
        runNextDownload();
        row(0, R.id.best_offer_row_layout).performClick();
        AppRun.waitFor(() -> DataSource.toDataSource(file(1011).getPath()).equals(shadowOf(Application.getMp()).getDataSource()));
        // A null active network makes the device look offline before next is pressed.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.track_next).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the button takes clicks again
        // With no network, next must still reach chapter 1012 through its downloaded file.
        AppRun.waitFor(() -> DataSource.toDataSource(file(1012).getPath()).equals(shadowOf(Application.getMp()).getDataSource()));
    }

    @Test
    public void aDownloadedChapterIsDeletedFromTheListOnceConfirmed() {
        chapterList();
        row(2, R.id.chap_download).performClick();
        runNextDownload();
        assertTrue(file(1013).exists());
        // Negative first, which must leave the file; positive second, which must delete it. The
        // check at the top of the loop covers the state before each answer.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertTrue(file(1013).exists());
            row(2, R.id.chap_download).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(file(1013).exists());
        assertEquals(0, dbGetData.getOffers(Application.getDB(), "101").size());
        // Deleting clears the chapter's local path in the play list.
        assertEquals("", AudioListArray.getPlayList().get(2).getOffer_url_local());
    }

    @Test
    public void thePlayListAndThePlayerFollowTheDownloadAndTheListDeletesIt() {
        chapterList();
        row(0, R.id.best_offer_row_layout).performClick();
        // The now-playing list is opened after chapter 0 has begun to play, so the panel's
        // download button is live.
        activity.playlist("101", "Treasure Island");
        AppRun.waitFor(() -> page() instanceof PlayList && ((RecyclerView) activity.findViewById(R.id.list)).getChildCount() == 3);
        assertTrue(activity.findViewById(R.id.track_download).isClickable());
        row(0, R.id.chap_download).performClick();
        runNextDownload();
        assertTrue(PlayListArray.getPlayList().get(0).getDownload_percentage() > 0);
        // After chapter 0 has downloaded, the panel's download button no longer takes clicks.
        assertFalse(activity.findViewById(R.id.track_download).isClickable());
        assertTrue(file(1011).exists());
        // A second tap here deletes the file and its row at once; no dialog is confirmed.
        row(0, R.id.chap_download).performClick();
        assertFalse(file(1011).exists());
        assertEquals(0, dbGetData.getOffers(Application.getDB(), "101").size());
    }

    /** A server may send a chapter with no length: it is still recorded once it has all come. */
    @Test
    public void aChapterSentWithNoLengthIsRecorded() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when building the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0); // 0: chunked, no Content-Length
            // Sends 5000 zero bytes with no declared length, then closes, which ends the chunked
            // body.
            exchange.getResponseBody().write(new byte[5000]);
            exchange.close();
        });
        server.start();
        chapterList();
        // Points chapter 0 at the local server instead of the backend.
        AudioListArray.getPlayList().get(0).setOffer_url("http://127.0.0.1:" + server.getAddress().getPort() + "/1011.mp3");
        row(0, R.id.chap_download).performClick();
        runNextDownload();
        server.stop(0);
        // Exactly one row must be stored even though the length was never known.
        assertEquals(1, dbGetData.getOffers(Application.getDB(), "101").size());
    }

    /** Restarted by the system after it was killed, the service is handed no intent. */
    @Test
    public void theServiceRestartedWithNoIntentCarriesOn() {
        // A null intent must not fail, and the service asks to be restarted with START_STICKY.
        assertEquals(Service.START_STICKY, Robolectric.buildService(DownloadNotificationService.class).create().get().onStartCommand(null, 0, 1));
    }

    @Test
    public void aFailedDownloadRecordsNothingAndTheQueueGoesOn() {
        chapterList();
        // Points chapter 0 at a file the backend does not serve, so its download fails.
        AudioListArray.getPlayList().get(0).setOffer_url(AppRun.backend().baseUrl() + "audiobook/files/audio/none.mp3");
        row(0, R.id.chap_download).performClick();
        row(1, R.id.chap_download).performClick();
        // Downloads run as soon as they start: the failure comes before the service keeps its task.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        assertEquals(1011, runNextDownload());
        // After the failure, chapter 0's download button is shown again so it can be retried.
        assertEquals(View.VISIBLE, row(0, R.id.chap_download).getVisibility());
        assertEquals(1012, runNextDownload());
        // Only chapter 1012 is stored; the failed chapter adds no row.
        assertEquals(1, dbGetData.getOffers(Application.getDB(), "101").size());
    }
}
