/*
 * Exercises playback of book 101's three chapters from the details page, the chapter list, the
 * now-playing list, the panel buttons, the seek bar, phone call states and the player
 * notification, with Robolectric's ShadowMediaPlayer in place of the device player. open()
 * launches the app and loads the book, with every media source reporting a 60000 ms duration.
 * Every interaction helper ends with idle(), which advances the main looper in 20 ms steps, steps
 * the sliding panel's scroll and hands each started AudioPlayerNotificationService intent to a
 * single ServiceController. assertPlaying is the shared check that a chapter's URL is playing.
 * fresh() resets the shared player and the LocalBroadcastManager singleton around each test.
 */
package com.priteren.librivox.audiobooks.Modules.MusicPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.priteren.librivox.audiobooks.AppRun;
import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.CustomeView.slidingPane.ScrollableViewHelper;
import com.priteren.librivox.audiobooks.MainActivity;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.adapter.AudioListRecyclerViewAdapter;
import com.priteren.librivox.audiobooks.Modules.MusicConstants.AudioListArray;
import com.priteren.librivox.audiobooks.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.time.Duration;
import java.util.EnumSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerTest.OneTrack.class)
public class PlayerTest {
    /**
     * Reassigned after a rotation, since the recreated screen is a new activity object.
     */
    private MainActivity a;
    /**
     * Taken once in open() after setNullMp, so it is the player that every action in the test must
     * drive.
     */
    private MediaPlayer mp;
    /**
     * Null until the app first starts the player service; idle() creates or replaces it.
     */
    private ServiceController<AudioPlayerNotificationService> service;

    @Test
    public void playsFromDetailsAndListsWithControls() {
        open();
        click(R.id.book_play);
        assertPlaying(0);
        // Once the chapter plays, the details page's button reads Pause.
        assertEquals("Pause", ((TextView) a.findViewById(R.id.book_play_txt)).getText().toString());
        assertTrue(MainActivity.slidingPaneLayout.getPanelHeight() > 0);
        click(R.id.track_play);
        assertFalse(mp.isPlaying());
        // Back 30 seconds from a position under 30 seconds stops at 0 instead of going negative.
        click(R.id.track_back_30);
        assertEquals(0, mp.getCurrentPosition());
        click(R.id.track_next_30);
        assertEquals(30000, mp.getCurrentPosition());
        seekBar(25);
        // The bar is in percent of the 60000 ms track, so 25 seeks to 60000 × 25 / 100 = 15000.
        assertEquals(15000, mp.getCurrentPosition());
        click(R.id.btnPlay);
        assertTrue(mp.isPlaying());
        click(R.id.track_next);
        assertPlaying(1);
        click(R.id.track_previous);
        assertPlaying(0);
        // Seeking to 100 percent reaches the end of chapter 0, and playback moves on to chapter 1.
        seekBar(100);
        assertPlaying(1);

        TelephonyManager phone = (TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing pauses the player; off-hook keeps it paused; idle again resumes it, each checked
        // after 200 ms of looper time.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "1");
        idle(200);
        assertFalse(mp.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "1");
        idle(200);
        assertFalse(mp.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "1");
        idle(200);
        assertTrue(mp.isPlaying());

        albums();
        // The chapter list's own play button plays row 2; the now-playing list's row tap then
        // plays chapter 0.
        row(2).findViewById(R.id.chap_play).performClick();
        assertPlaying(2);
        click(R.id.audio_book_chapter_list);
        row(0).findViewById(R.id.best_offer_row_layout).performClick();
        assertPlaying(0);
    }

    /** A device's player refuses start() before it is prepared: the chapter still plays, once prepared. */
    @Test
    public void aChapterPlaysOnceItIsPrepared() {
        open();
        // EMULATE makes calls in the wrong state report an error like a device player instead of
        // being ignored.
        shadowOf(mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        click(R.id.book_play);
        assertPlaying(0);
    }

    @Test
    public void notificationButtonsDriveThePlayer() {
        open();
        click(R.id.book_play);
        assertPlaying(0);
        NotificationManager manager = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        Context app = RuntimeEnvironment.getApplication();
        // Inflates the notification posted under id 786 into real views, so its buttons can be
        // clicked as in the shade.
        View shade = shadowOf(manager).getNotification(786).contentView.apply(app, new FrameLayout(app));
        // The notification channel must exist and must not be silenced at importance none.
        assertTrue(manager.getNotificationChannel("com.priteren.librivox.audiobooks").getImportance() > NotificationManager.IMPORTANCE_NONE);
        press(shade, R.id.status_bar_next);
        assertPlaying(1);
        press(shade, R.id.status_bar_play);
        assertFalse(mp.isPlaying());
        // Pausing from the notification must also switch the details page's button back to Play.
        assertEquals("Play", ((TextView) a.findViewById(R.id.book_play_txt)).getText().toString());
        press(shade, R.id.status_bar_play);
        assertTrue(mp.isPlaying());
        press(shade, R.id.status_bar_prev);
        assertPlaying(0);
        // Kept before cancelling, because cancelling removes notification 786 and its content
        // intent with it.
        PendingIntent open = shadowOf(manager).getNotification(786).contentIntent;
        press(shade, R.id.cancel_playing_audio);
        assertFalse(mp.isPlaying());
        assertNull(shadowOf(manager).getNotification(786));

        try {
            open.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Sending the content intent starts an activity; delivering it to the live activity as a
        // new intent must expand the panel and show the player title.
        a.onNewIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        idle(1000);
        assertEquals(PanelState.EXPANDED, MainActivity.slidingPaneLayout.getPanelState());
        assertEquals(View.VISIBLE, a.findViewById(R.id.player_open_title).getVisibility());
    }

    /** The chapter list opened a second time still marks the chapter the panel moves to. */
    @Test
    public void reopenedChapterListFollowsTheTrack() {
        open();
        albums();
        row(0).findViewById(R.id.chap_play).performClick();
        assertPlaying(0);
        a.onBackPressed();
        // After back, waits until the chapter list's data holds all three chapters again before
        // reopening it.
        idle(300);
        AppRun.waitFor(() -> AudioListArray.getPlayList().size() == 3);
        albums();
        click(R.id.track_next);
        assertPlaying(1);
        RecyclerView list = a.findViewById(R.id.list);
        // Status 1 marks the row of the chapter now playing; in the other test, 0 marks a row that
        // is not playing.
        assertEquals(1, ((AudioListRecyclerViewAdapter) list.getAdapter()).getBestoffersDetails(1).getStatus());
    }

    /** Shown again after the now-playing list, the chapter list marks the chapter that now plays. */
    @Test
    public void chapterListShownAgainMarksThePlayingChapter() {
        open();
        albums();
        row(0).findViewById(R.id.chap_play).performClick();
        assertPlaying(0);
        click(R.id.audio_book_chapter_list);
        click(R.id.track_next);
        assertPlaying(1);
        a.onBackPressed();
        idle(500);
        AudioListRecyclerViewAdapter rows = (AudioListRecyclerViewAdapter) ((RecyclerView) a.findViewById(R.id.list)).getAdapter();
        // Chapter 0 has lost its mark and chapter 1 carries it, since next was pressed in the
        // other list.
        assertEquals(0, rows.getBestoffersDetails(0).getStatus());
        assertEquals(1, rows.getBestoffersDetails(1).getStatus());
    }

    /** A chapter paused from the chapter list or the now-playing list resumes where it was. */
    @Test
    public void aChapterPausedFromAListResumesWhereItWas() {
        open();
        albums();
        tapRow(0);
        assertPlaying(0);
        pauseAndResumeRowZero();
        click(R.id.audio_book_chapter_list);
        pauseAndResumeRowZero();
    }

    private void pauseAndResumeRowZero() {
        // Plays for two seconds first, so a restart from the beginning would show as a position
        // lower than before.
        idle(2000);
        int before = mp.getCurrentPosition();
        tapRow(0);
        assertFalse(mp.isPlaying());
        tapRow(0);
        assertTrue(mp.isPlaying());
        // The position must not fall back after resuming, which rules out a restart from the
        // start.
        assertTrue(mp.getCurrentPosition() >= before);
    }

    /** Shown again after a rotation, the chapter list plays in the new screen. */
    @Test
    public void aChapterListAfterARotationPlaysInTheNewScreen() {
        open();
        albums();
        // recreate builds a new MainActivity, so a must be taken again from the controller.
        AppRun.screen.recreate();
        a = (MainActivity) AppRun.screen.get();
        idle(300);
        // Back out of the chapter list after rotation; the list then shown must still start
        // playback in the new screen.
        a.onBackPressed();
        idle(500);
        tapRow(0);
        assertPlaying(0);
        assertEquals(AudioListArray.getPlayList().get(0).getOffer_name(), ((TextView) a.findViewById(R.id.track_name)).getText().toString().trim());
    }

    /** Back from another book's chapter list, a chapter list still shows its own book. */
    @Test
    public void aChapterListKeepsItsBookAfterAnother() {
        open();
        albums();
        // Chapter names of book 101's list, compared with the other book's and with the list after
        // going back.
        List<String> first = AppRun.texts(a.findViewById(R.id.list), R.id.store_name);
        a.details("106", "The Adventures of Sherlock Holmes");
        AppRun.waitFor(() -> a.findViewById(R.id.book_name) != null
                && "The Adventures of Sherlock Holmes".equals(((TextView) a.findViewById(R.id.book_name)).getText().toString()));
        idle(300);
        albums();
        assertNotEquals(first, AppRun.texts(a.findViewById(R.id.list), R.id.store_name));
        a.onBackPressed();
        idle(300);
        // Two backs: one leaves the second book's chapter list, the other leaves its details page.
        a.onBackPressed();
        idle(500);
        assertEquals(first, AppRun.texts(a.findViewById(R.id.list), R.id.store_name));
    }

    /** Dragging the panel's list: at its end, nothing of it is left below. */
    @Test
    public void aListScrolledToItsEndHasNothingBelow() {
        // Twenty rows of 50 px in a 200 px tall list give 1000 px of content; scrolled to row 19,
        // none of it is left below the view.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 50));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 20;
            }
        });
        list.scrollToPosition(19);
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 200);
        // The helper must report 0 for a list already at its end.
        assertEquals(0, new ScrollableViewHelper().getScrollableViewScrollPosition(list, false));
    }

    /** A fresh player, and no receivers of the activities other tests left running (they are never destroyed). */
    @Before
    @After
    public void fresh() {
        Application.setNullMp();
        // LocalBroadcastManager keeps a static instance; clearing it drops receivers left by
        // activities from earlier tests.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    private void open() {
        a = AppRun.launch();
        // Every data source reports a 60000 ms duration, which the seek arithmetic in the tests
        // relies on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        mp = Application.getMp();
        a.details("101", "Treasure Island");
        // Waits for the three chapters and the details page's play button, then lets the page
        // settle.
        AppRun.waitFor(() -> AudioListArray.getPlayList().size() == 3 && a.findViewById(R.id.book_play) != null);
        idle(300);
    }

    private void albums() {
        // Uses the current page's albums action to open its chapter list.
        a.getSupportFragmentManager().findFragmentById(R.id.container).onOptionsItemSelected(new RoboMenuItem(R.id.action_albums));
        idle(500);
    }

    private View row(int index) {
        return ((RecyclerView) a.findViewById(R.id.list)).getChildAt(index);
    }

    private void tapRow(int index) {
        row(index).findViewById(R.id.best_offer_row_layout).performClick();
        idle(300);
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle(300);
    }

    private void seekBar(int percent) {
        SeekBar bar = a.findViewById(R.id.songProgressBar);
        // Sets the position in percent, then calls the stop-tracking callback, because a drag's
        // end is what makes the player seek.
        bar.setProgress(percent);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle(100);
    }

    /** Taps a button of the notification's view as the shade shows it. */
    private void press(View shade, int id) {
        shade.findViewById(id).performClick();
        idle(300);
    }

    /** The chapter's URL plays, and the panel shows its play button again (onPrepared ran). */
    private void assertPlaying(int chapter) {
        // The chapter's remote URL must be the data source; the panel's btnPlay is visible again
        // only once preparing has finished.
        String url = AudioListArray.getPlayList().get(chapter).getOffer_url();
        AppRun.waitFor(() -> mp.isPlaying() && DataSource.toDataSource(url).equals(shadowOf(mp).getDataSource()));
        idle(300);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnPlay).getVisibility());
    }

    /** Drives the looper, starts the services the app started, and steps the panel's slide (no frames are drawn here). */
    private void idle(int ms) {
        // Runs ms / 20 steps, so idle(300) makes 15 steps and values under 20 make none.
        for (int i = 0; i < ms / 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // With no frames drawn, the panel's slide only advances when computeScroll is called
            // by hand.
            MainActivity.slidingPaneLayout.computeScroll();
            Intent started;
            // Drains every started service intent; those for other services are taken and dropped.
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (started.getComponent().getClassName().equals(AudioPlayerNotificationService.class.getName())) {
                    // A service that stopped itself is replaced by a fresh instance, as the system
                    // would create one for a new start.
                    if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
                        service = Robolectric.buildService(AudioPlayerNotificationService.class).create();
                    }
                    service.withIntent(started).startCommand(0, 1);
                }
            }
        }
    }

    /** Robolectric's MediaPlayer reporting the one audio track a prepared MP3 has (Robolectric's reports none). */
    @Implements(MediaPlayer.class)
    public static class OneTrack extends ShadowMediaPlayer {
        @Implementation
        protected MediaPlayer.TrackInfo[] getTrackInfo() {
            // Before preparation, or in error or idle states, no tracks are reported.
            if (!EnumSet.of(State.PREPARED, State.STARTED, State.PAUSED, State.PLAYBACK_COMPLETED).contains(getState())) {
                return new MediaPlayer.TrackInfo[0];
            }
            Parcel track = Parcel.obtain();
            // Written in the order the TrackInfo Parcel constructor reads them: track type, MIME
            // type, language.
            track.writeInt(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO);
            track.writeString("audio/mpeg");
            track.writeString("und");
            // Rewinds the parcel so the constructor reads from its first value.
            track.setDataPosition(0);
            return new MediaPlayer.TrackInfo[]{ReflectionHelpers.callConstructor(MediaPlayer.TrackInfo.class, ClassParameter.from(Parcel.class, track))};
        }
    }
}
