/*
 * Drives an audio player panel around one MediaPlayer shared through Application.getMp(). It loads
 * a chapter from the current playlist, plays or pauses it, seeks, and steps through chapters,
 * showing the state in both a toolbar bar and an expanded view. getData or playNextAudio picks a
 * chapter, fills the track and book views, and runs PlayAudio, which resets the player, sets a
 * local file or stream URL and prepares it asynchronously; onPrepared then starts playback and the
 * once-a-second progress loop. The isComplete flag is set only after a track has started, and only
 * then does onCompletion advance to the next chapter. Download callbacks update the per-chapter
 * download button, and a phone-state listener pauses playback on an incoming call and resumes it
 * when the line goes idle.
 */
package com.priteren.librivox.audiobooks.Modules.MusicPlayer;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.BaseFragment;
import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;
import com.priteren.librivox.audiobooks.MainActivity;
import com.priteren.librivox.audiobooks.Modules.ChapterDetails.ChapterDetailsInterface;
import com.priteren.librivox.audiobooks.Modules.DataBase.DownloadConstants;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers.BestOffersConstant.BestofferConstant;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.StoreDetails.AudioListInterface;
import com.priteren.librivox.audiobooks.Modules.MusicConstants.AudioListArray;
import com.priteren.librivox.audiobooks.Modules.MusicConstants.PlayListArray;
import com.priteren.librivox.audiobooks.Modules.POJO.BestOffersPOJO;
import com.priteren.librivox.audiobooks.NetWork.Utils;
import com.priteren.librivox.audiobooks.R;
import com.eralp.circleprogressview.CircleProgressView;
import com.google.android.gms.ads.AdView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import jp.wasabeef.blurry.Blurry;

public class AudioPlayerFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener ,SeekBar.OnSeekBarChangeListener {
    /**
     * Runs the delayed ad reveal and the delayed second blur pass; onDestroy clears all of its
     * pending callbacks.
     */
    final Handler handler = new Handler();
    Handler handlerMP = new Handler();
    @BindView(R.id.audio_book_chapter_list)
    ImageView audioBookChapterList;
    @BindView(R.id.audio_book_name)
    TextView audioBookName;
    @BindView(R.id.audio_book_author_name)
    TextView audioBookAuthorName;
    @BindView(R.id.playerFooterBg)
    RelativeLayout playerFooterBg;
    @BindView(R.id.playerOpenTitle)
    RelativeLayout playerOpenTitle;
    @BindView(R.id.playerToolbar)
    RelativeLayout playerToolbar;
    @BindView(R.id.detailsScrollView)
    NestedScrollView detailsScrollView;
    @BindView(R.id.trackImage)
    ImageView trackImage;
    @BindView(R.id.trackImageBg)
    ImageView trackImageBg;
    @BindView(R.id.track_previous)
    ImageView trackPrevious;
    @BindView(R.id.track_back_30)
    ImageView trackBack30;
    @BindView(R.id.track_next_30)
    ImageView trackNext30;
    @BindView(R.id.track_next)
    ImageView trackNext;
    @BindView(R.id.track_play)
    ImageView trackPlay;
    @BindView(R.id.trackProgressTime)
    TextView trackProgressTime;
    @BindView(R.id.audio_player_fram)
    RelativeLayout audioPlayerFram;
    @BindView(R.id.trackName)
    TextView trackName;
    @BindView(R.id.trackBookTitle)
    TextView trackBookTitle;
    @BindView(R.id.trackBookAuthor)
    TextView trackBookAuthor;
    @BindView(R.id.trackDetails)
    TextView trackDetails;
    @BindView(R.id.trackTotalTime)
    TextView trackTotalTime;
    @BindView(R.id.book_details_button)
    TextView bookDetailsButton;
    @BindView(R.id.audio_cancel_button)
    ImageView audioCancelButton;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.audioTrackIndex)
    TextView audioTrackIndex;
    @BindView(R.id.adBannerViewFragment)
    AdView adBannerViewFragment;
    @BindView(R.id.songProgressBar)
    SeekBar songProgressBar;

    @BindView(R.id.trackIndexNumber)
    TextView trackIndexNumber;
    @BindView(R.id.btnPlay)
    ImageView btnPlay;
    @BindView(R.id.progressBarToolbar)
    ProgressBar progressBarToolbar;
    @BindView(R.id.progressBarPlayer)
    ProgressBar progressBarPlayer;
    @BindView(R.id.audioBookNameTitle)
    TextView audioBookNameTitle;
    @BindView(R.id.track_download)
    ImageView track_download;
    @BindView(R.id.chap_download_circleProgressView)
    CircleProgressView chapDownloadCircleProgressView;
    private BestOffersPOJO data;
    String lastStoreId = "0";
    private PlayMusic playMusic;
    /**
     * Carries only mUpdateTimeTask, so seek-bar touches and onStop can cancel the progress loop
     * without touching the other delayed work on handler.
     */
    private Handler mHandler = new Handler();
    /**
     * Skip distance in milliseconds for the forward and back buttons: 30000 ms is 30 seconds.
     */
    private int seekForwardTime = 30000;
    private int seekBackwardTime = 30000;
    private Utilities utils;
    /**
     * Zero-based position of the playing chapter in PlayListArray's playlist; the screen shows it
     * plus one.
     */
    private int currentSongIndex = 0;
    private boolean tile;
    /**
     * Used for the main frame's bottom padding and for the sliding panel height; PlayAudio
     * replaces the 64 with the footer's measured height before each track.
     */
    private int height = 64;
    /**
     * False while a track is being prepared and true once onPrepared has started it; onCompletion
     * auto-advances only when this is true.
     */
    private boolean isComplete = false;
    private ChapterDetailsInterface chapterDetailsInterface;
    private AudioListInterface audioListInterface;
    /**
     * Static, so the book record outlives a single fragment instance; getData replaces it from
     * PlayListArray.
     */
    private static JSONObject storeDetails = new JSONObject();
    /**
     * Set only when a ringing call paused playback, so the end of the call resumes only audio that
     * the call listener itself paused.
     */
    private boolean isPLaying;
    private static NotificationManager mNotifyManager;
    private Notification mNotification;
    private static int NOTIFICATION_ID = 786;
    private static RemoteViews downloadView;
    /**
     * True until the first onPrepared. Until then, doInBackground skips the reset of the shared
     * player and playPause does nothing.
     */
    private boolean isfirstAudio = true;
    private PhoneStateListener phoneStateListener;

    /**
     * Updates the playback times and the seek bar every second
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            try {
                long totalDuration = Application.getMp().getDuration();
                long currentDuration = Application.getMp().getCurrentPosition();

                // Displaying Total Duration time
                trackTotalTime.setText("" + utils.milliSecondsToTimer(totalDuration));
                // Displaying time completed playing
                trackProgressTime.setText("" + utils.milliSecondsToTimer(currentDuration));

                songProgressBar.setVisibility(View.VISIBLE);

                // Updating progress bar
                int progress = (utils.getProgressPercentage(currentDuration, totalDuration));
                songProgressBar.setProgress(progress);

                // Running this again after 1 second
                mHandler.postDelayed(this, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public AudioPlayerFragment() {

    }

    /**
     * Starts the progress loop one second from now; onPrepared and onStopTrackingTouch call it
     * after a track starts or after a seek.
     */
    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 1000);
    }

    /**
     * Loads the chosen chapter into the shared player off the main thread. onPreExecute prepares
     * the UI on the main thread, doInBackground sets the source and calls prepareAsync, and the
     * player later calls onPrepared, which is where playback starts. onPostExecute and
     * onBufferingUpdate are empty.
     */
    class PlayAudio extends AsyncTask<Object, Object, Void> implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener {
        @Override
        protected Void doInBackground(Object... aurl) {
            try {
                // The first track skips the reset because nothing has been set on the player yet;
                // later tracks reset first, because MediaPlayer accepts setDataSource only in its
                // idle state.
                if(!isfirstAudio && Application.getMp()!=null) {
                    Application.getMp().reset();
                }
                // A non-empty local path means the chapter was downloaded and plays from the file;
                // otherwise the remote offer URL is streamed with the music stream type.
                if (data.getOffer_url_local() != null && data.getOffer_url_local().length() > 0) {
                    Application.getMp().setDataSource(data.getOffer_url_local());
                } else {
                    Uri myUri = Uri.parse(data.getOffer_url());
                    Application.getMp().setAudioStreamType(AudioManager.STREAM_MUSIC);
                    Application.getMp().setDataSource(myUri.toString());
                }
                Application.getMp().setOnPreparedListener(this);
                Application.getMp().setOnBufferingUpdateListener(this);
                // Returns at once; the player calls onPrepared when it is ready.
                Application.getMp().prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {

        }

        @Override
        protected void onPreExecute() {

            // Cleared first, so a completion event reported while this track is being set up does
            // not advance again.
            isComplete = false;
            trackProgressTime.setVisibility(View.INVISIBLE);
            trackTotalTime.setVisibility(View.INVISIBLE);
            // Takes the footer's measured height in pixels; dpToPx hands it back unchanged.
            height = playerFooterBg.getHeight();
            // Gives MainActivity's frame a bottom padding equal to the collapsed panel height set
            // on the next line.
            MainActivity.mainFram.setPadding(0, 0, 0, dpToPx(height));
            MainActivity.slidingPaneLayout.setPanelHeight(dpToPx(height));
            showProgress(true);
            // Unless this is the first track, this toggles the shared player, so a track still
            // playing is paused before doInBackground resets it.
            playPause();
            updateNotificationPlayPause();
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {

        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            try {
                // From now on, playPause and the reset in doInBackground are enabled.
                isfirstAudio = false;
                songProgressBar.setProgress(0);
                // Progress is kept as a value from 0 to 100 rather than in milliseconds;
                // onStopTrackingTouch converts it back using the track duration.
                songProgressBar.setMax(100);
                activity.hideProgressDialog();
                mp.start();
                setPlayPause();
                showProgress(false);
                updateProgressBar();
                audioListInterface.buttonStateUpdate();
                // Set last, after start, so onCompletion may now move to the next chapter.
                isComplete = true;
                trackProgressTime.setVisibility(View.VISIBLE);
                trackTotalTime.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty; the audio_book_chapter_list case in onClick(View) holds the chapter-list action.
     */
    @OnClick(R.id.audio_book_chapter_list)
    public void onClick() {

    }

    /**
     * Routes every player button by view id; the audio_player_fram case does nothing.
     */
    @OnClick({R.id.track_play, R.id.track_next, R.id.track_previous, R.id.track_download, R.id.book_details_button, R.id.audio_cancel_button, R.id.audio_player_fram, R.id.audio_book_chapter_list, R.id.track_back_30, R.id.track_next_30})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.audio_player_fram:
                break;

            case R.id.track_back_30:
                forward30s(false);
                break;
            case R.id.track_next_30:
                forward30s(true);
                break;
            case R.id.track_download:

                try {
                    // Starts downloading the current chapter under the book's campaign id. Later
                    // progress arrives through updateDownloadPercentage, and the end through
                    // downloadCompleted or downloadCanceled.
                    DownloadConstants.download(data, data.getId(), storeDetails.getString(BestofferConstant.campaign_id));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even if reading the campaign id threw, because the JSONException is caught
                // above.
                track_download.setClickable(false);
                track_download.setVisibility(View.GONE);
                chapDownloadCircleProgressView.setVisibility(View.VISIBLE);
                chapDownloadCircleProgressView.setProgress(data.getDownload_percentage());

                break;
            case R.id.audio_book_chapter_list:
                try {
                    activity.playlist(storeDetails.getString(BestofferConstant.campaign_id), storeDetails.getString(CommanConstants.store_name));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.audio_cancel_button:
                // Collapsing the sliding panel hides the expanded player without stopping
                // playback.
                MainActivity.slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                break;
            case R.id.book_details_button:
                try {
                    chapterDetailsInterface.details(storeDetails.getString(BestofferConstant.campaign_id), storeDetails.getString(CommanConstants.store_name));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.track_previous:
                trackForwardBackward(false);
                break;
            case R.id.track_play:
                // The same pair of calls as the toolbar play button registered in onCreateView.
                playPause();
                updateNotificationPlayPause();

                break;
            case R.id.track_next:
                trackForwardBackward(true);
                break;
            default:
                break;
        }
    }

    /**
     * Seeks the current audio 30 seconds forward or backward
     */
    private void forward30s(boolean isNext) {
        // Clamps the target to the track's bounds rather than seeking outside them.
        try {
            // get current song position
            int currentPosition = Application.getMp().getCurrentPosition();
            // check if seekForward time is lesser than song duration
            if (isNext) {
                // For example, at 80000 ms of a 100000 ms track, 80000 + 30000 = 110000 exceeds
                // the duration, so it seeks to 100000.
                if (currentPosition + seekForwardTime <= Application.getMp().getDuration()) {
                    // forward song
                    Application.getMp().seekTo(currentPosition + seekForwardTime);
                } else {
                    // forward to end position
                    Application.getMp().seekTo(Application.getMp().getDuration());
                }
            } else {
                // For example, at 10000 ms, 10000 - 30000 = -20000 is below zero, so it seeks to
                // 0.
                if (currentPosition - seekBackwardTime >= 0) {
                    // rewind song
                    Application.getMp().seekTo(currentPosition - seekBackwardTime);
                } else {
                    // rewind to start position
                    Application.getMp().seekTo(0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts a chapter chosen from the book list: copies AudioListArray's playlist and book record
     * into PlayListArray, then loads the chapter at index. The views are filled even when nothing
     * can play, because a chapter without a local file starts only when Utils.checkInternet
     * reports a connection. An index outside the playlist throws inside the try and is only
     * printed.
     */
    public void getData(int index) {
        try {
            isComplete = false;
            currentSongIndex = index;
            // After this, trackForwardBackward and playNextAudio step through PlayListArray's
            // list.
            PlayListArray.setPlayList(AudioListArray.getPlayList());
            PlayListArray.TrackDetails = AudioListArray.getPlayList().get(index);
            PlayListArray.setStoreDetails(AudioListArray.getStoreDetails());
            data = PlayListArray.TrackDetails;
            storeDetails = PlayListArray.getStoreDetails();
            setStoreDetails();
            if (data != null && data.getOffer_url_local() != null && data.getOffer_url_local().length() > 0) {
                new PlayAudio().execute();
                PlayListArray.setAudioConstolles(data);

            } else {
                if (Utils.checkInternet(getActivity())) {
                    new PlayAudio().execute();
                    PlayListArray.setAudioConstolles(data);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like getData, but stays inside the playlist already in PlayListArray and keeps the current
     * storeDetails; previous, next and auto-advance all come here.
     */
    public void playNextAudio(int index) {
        try {
            isComplete = false;
            currentSongIndex = index;
            data = PlayListArray.getPlayList().get(index);
            PlayListArray.TrackDetails = data;
            setStoreDetails();
            if (data != null && data.getOffer_url_local() != null && data.getOffer_url_local().length() > 0) {
                new PlayAudio().execute();
                PlayListArray.setAudioConstolles(data);

            } else {
                if (Utils.checkInternet(getActivity())) {
                    new PlayAudio().execute();
                    PlayListArray.setAudioConstolles(data);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the download button in one of three states. Downloaded: check icon on green, not
     * clickable. Downloading: button hidden, circular progress at data's saved percentage. Not
     * downloaded: download icon, clickable. A chapter counts as downloaded when its local path is
     * non-empty, and as downloading while DownloadConstants.downloadingOffers has its id as a key.
     */
    private void setDownlaodStatus() {
        try {
            if (data != null && data.getOffer_url_local() != null && data.getOffer_url_local().length() > 0) {
                track_download.setClickable(false);
                Glide.with(getActivity()).load(R.drawable.ic_right_sign)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(track_download);
                track_download.setBackgroundColor(Color.parseColor("#50b930"));
                track_download.setVisibility(View.VISIBLE);
                chapDownloadCircleProgressView.setVisibility(View.GONE);
            } else {
                if (DownloadConstants.downloadingOffers.keySet().contains(data.getId())) {

                    track_download.setClickable(false);
                    track_download.setVisibility(View.GONE);
                    chapDownloadCircleProgressView.setVisibility(View.VISIBLE);
                    chapDownloadCircleProgressView.setProgress(data.getDownload_percentage());
                } else {
                    chapDownloadCircleProgressView.setVisibility(View.GONE);
                    track_download.setVisibility(View.VISIBLE);
                    track_download.setClickable(true);

                    Glide.with(getActivity()).load(R.drawable.ic_download)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(track_download);
                }
                // Both non-downloaded states share this background.
                track_download.setBackgroundColor(Color.parseColor("#efc30e"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * store details set to the audio player
     */
    private void setStoreDetails() {
        // Chapter fields are refreshed on every call; the book's title, author and images further
        // down change only when the store id changes.
        if (data != null) {
            try {
                // Shown one-based: currentSongIndex 0 appears as "#1".
                int currentIndex = currentSongIndex + 1;
                trackName.setText(" " + data.getOffer_name());
                audioTrackIndex.setText("#".concat(String.valueOf(currentIndex)));
                trackIndexNumber.setText("#".concat(String.valueOf(currentIndex)));
                audioBookName.setText(data.getOffer_name());
                // The description is HTML and is rendered as formatted text.
                trackDetails.setText(Html.fromHtml(data.getDescription()));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs for every track, so the button follows each chapter's own download state.
        setDownlaodStatus();
        if (storeDetails != null && data != null) {
            try {
                // lastStoreId starts as "0", so the first chapter fills the book views unless its
                // store id is "0"; later chapters of the same book skip the image loads and the
                // blur.
                if (!data.getStore_id().equals(lastStoreId)) {
                    lastStoreId = data.getStore_id();
                    String store_image = storeDetails.getString(BestofferConstant.store_image);
                    storeDetails.getString(CommanConstants.social_icon);
                    trackBookTitle.setText(storeDetails.getString(CommanConstants.store_name));
                    trackBookAuthor.setText("Author: " + storeDetails.getString(CommanConstants.extra1));
                    audioBookAuthorName.setText("Author: " + storeDetails.getString(CommanConstants.extra1));
                    audioBookNameTitle.setText(storeDetails.getString(CommanConstants.store_name));
                    if (store_image != null && store_image.length() > 0) {
                        // The same image goes to the full-size background and, cropped to 150 by
                        // 150, to the cover.
                        Glide.with(getActivity()).load(store_image)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .placeholder(R.drawable.placeholder)
                                .error(R.drawable.placeholder)
                                .into(trackImageBg);

                        Glide.with(getActivity()).load(store_image)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(150,150)
                                .centerCrop()
                                .placeholder(R.drawable.placeholder)
                                .error(R.drawable.placeholder)
                                .into(trackImage);
                        // Blurs the cover into the background at once, then again after 1000 ms on
                        // handler. By then the Glide load into trackImage may have finished, so
                        // the second capture can show the real cover instead of the placeholder.
                        Blurry.Composer transition = Blurry.with(getActivity())
                                .async()
                                .animate();
                        transition.async();
                        transition.capture(trackImage).into(trackImageBg);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Blurry.Composer transition = Blurry.with(getActivity())
                                        .async()
                                        .animate();
                                transition.async();
                                transition.capture(trackImage).into(trackImageBg);
                            }
                        }, 1000);



                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Passing true shows the expanded title bar and hides the footer; false does the reverse.
     */
    public void setTile(boolean set) {
        try {
            if (set) {
                playerOpenTitle.setVisibility(View.VISIBLE);
                playerFooterBg.setVisibility(View.GONE);
            } else {
                playerOpenTitle.setVisibility(View.GONE);
                playerFooterBg.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns its argument unchanged, so callers' values are applied as pixels.
     */
    public int dpToPx(final int dp) {
        return dp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife must bind before any annotated view is touched below.
        View view = inflater.inflate(R.layout.fragment_media_buttons, container, false);
        ButterKnife.bind(this, view);
        try {

            // Ad setup; the banner becomes visible 3000 ms after it loads, posted on handler.
            MobileAds.initialize(getActivity(), getString(R.string.adMob_app_id));
            final AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adBannerViewFragment.loadAd(adRequest);
            adBannerViewFragment.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adBannerViewFragment.setVisibility(View.VISIBLE);
                        }
                    }, 3000);
                }

            });

            progressBarToolbar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            progressBarPlayer.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);

            // Publishes the player frame and toolbar through MainActivity's static fields.
            MainActivity.player = audioPlayerFram;
            MainActivity.musicPlayerToolbar = playerToolbar;
            // Must exist before mUpdateTimeTask or onStopTrackingTouch run, since both use it.
            utils = new Utilities();
            // Listeners
            songProgressBar.setOnSeekBarChangeListener(this);
            // These listeners sit on the shared player, so a fragment view created later replaces
            // them with its own.
            Application.getMp().setOnCompletionListener(this);
            Application.getMp().setOnInfoListener(this);
            btnPlay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    playPause();
                    updateNotificationPlayPause();
                }
            });
            // Returning false lets MediaPlayer follow an error with a completion event, which
            // reaches onCompletion, where isComplete decides whether to skip ahead.
            Application.getMp().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the call listener is registered even if the ad or player setup
        // threw.
        callStateManager();
        return view;
    }

    /**
     * Function to Change play/pause icon
     */
    public void setPlayPause() {
        // Icons follow the player's actual state, not the last button tap.
        try {
            if (Application.getMp().isPlaying() == false) {
                btnPlay.setImageResource(R.drawable.ic_play_botton_toolbar);
                trackPlay.setImageResource(R.drawable.ic_play_assent);
            } else {
                btnPlay.setImageResource(R.drawable.ic_pause);
                trackPlay.setImageResource(R.drawable.ic_pause_assent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also ends any loading state, showing both buttons and hiding both spinners before setting
     * the icon.
     */
    public void setPlayPauseVisible() {
        try {
            btnPlay.setVisibility(View.VISIBLE);
            trackPlay.setVisibility(View.VISIBLE);
            progressBarToolbar.setVisibility(View.GONE);
            progressBarPlayer.setVisibility(View.GONE);
            if (Application.getMp().isPlaying() == false) {
                btnPlay.setImageResource(R.drawable.ic_play_botton_toolbar);
                trackPlay.setImageResource(R.drawable.ic_play_assent);
            } else {
                btnPlay.setImageResource(R.drawable.ic_pause);
                trackPlay.setImageResource(R.drawable.ic_pause_assent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Function to Change play/pause icon from notification
     */
    public void setPlayPauseFromNotification() {
        // Refreshes this fragment's icons, then tells the activity's list and details interfaces
        // so their play states match.
        try {
            setPlayPause();
            audioListInterface.buttonStateUpdate();
            chapterDetailsInterface.updatePlayStatus(data.getStore_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Function to play/pause.
     */
    public void playPause() {
        try {
            // Toggles only after a first track was prepared and the player reports a track.
            // getTrackInfo throws when the player is not in a valid state, and an empty array
            // fails on [0]; either way the catch below shows the play icons.
            if (!isfirstAudio && Application.getMp()!=null && Application.getMp().getTrackInfo()[0] != null ) {
                if (Application.getMp().isPlaying()) {
                    Application.getMp().pause();
                    btnPlay.setImageResource(R.drawable.ic_play_botton_toolbar);
                    trackPlay.setImageResource(R.drawable.ic_play_assent);
                } else {
                    if (Application.getMp() != null) {
                        Application.getMp().start();
                        btnPlay.setImageResource(R.drawable.ic_pause);
                        trackPlay.setImageResource(R.drawable.ic_pause_assent);
                    }
                }
                // Lets the activity refresh its list buttons after each toggle.
                audioListInterface.buttonStateUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            btnPlay.setImageResource(R.drawable.ic_play_botton_toolbar);
            trackPlay.setImageResource(R.drawable.ic_play_assent);
        }
    }

    /**
     * Forward or previous button to play next or forward audio
     *
     * @param isNext
     */
    public void trackForwardBackward(boolean isNext) {
        try {
            // Offline, only a downloaded chapter can play, so only one is moved to.
            int index = isNext ? currentSongIndex + 1 : currentSongIndex - 1;
            // Reads the target's local path only when the index is inside the playlist, so
            // stepping past either end gives null instead of throwing.
            String local = index >= 0 && index < PlayListArray.getPlayList().size() ? PlayListArray.getPlayList().get(index).getOffer_url_local() : null;
            if (Utils.checkInternet(getActivity()) || (local != null && local.length() > 0)) {
                isComplete = false;
                if (isNext) {
                    // At the last chapter, next does nothing: with 5 chapters and currentSongIndex
                    // 4, 4 < 4 is false. At index 0, previous fails the > 0 check and does nothing
                    // either.
                    if (currentSongIndex < (PlayListArray.getPlayList().size() - 1)) {
                        playNextAudio(currentSongIndex + 1);
                    }
                } else {
                    if (currentSongIndex > 0) {
                        playNextAudio(currentSongIndex - 1);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener onCreateView registered goes with its view.
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // The null check covers a view whose callStateManager threw before the listener was
        // created; LISTEN_NONE stops all updates to it.
        if (telephonyManager != null && phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // remove message Handler from updating progress bar
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Stops the loop so it does not move the thumb while the seek is applied.
        mHandler.removeCallbacks(mUpdateTimeTask);
        int totalDuration = Application.getMp().getDuration();
        // Turns the thumb position of 0 to 100 back into milliseconds of this track.
        int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);

        // forward or backward to certain seconds
        Application.getMp().seekTo(currentPosition);

        // update timer progress again
        updateProgressBar();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.i("onCompletion", "onCompletion");
        // Advances only once onPrepared has run for the current track. At the last chapter,
        // trackForwardBackward does nothing, so playback stays stopped.
        if (isComplete) {
            trackForwardBackward(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen analytics are reported on both start and resume whenever MainActivity.analytics
        // exists.
        if (MainActivity.analytics != null) {
            MainActivity.analytics.screenNavigated(CommanConstants.AudioPlayerFragment);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (MainActivity.analytics != null) {
            MainActivity.analytics.screenNavigated(CommanConstants.AudioPlayerFragment);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the progress loop while the fragment is stopped; onStart does not restart it, only
        // a later updateProgressBar call does.
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable and message on handler: the ad reveal and
        // the second blur pass.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement PlayMusic, ChapterDetailsInterface and
            // AudioListInterface; if it does not, the cast failure is rethrown with the activity's
            // text.
            playMusic = (PlayMusic) activity;
            chapterDetailsInterface = (ChapterDetailsInterface) activity;
            audioListInterface = (AudioListInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Streaming stalls swap the play buttons for spinners until MEDIA_INFO_BUFFERING_END;
        // returning false reports the info as not handled.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            showProgress(true);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            showProgress(false);
        }

        return false;
    }

    private void showProgress(boolean status) {
        // True hides both play buttons and shows both spinners; false reverses that and refreshes
        // the icon from the player's state.
        if (status) {
            btnPlay.setVisibility(View.GONE);
            trackPlay.setVisibility(View.GONE);
            progressBarToolbar.setVisibility(View.VISIBLE);
            progressBarPlayer.setVisibility(View.VISIBLE);
        } else {
            btnPlay.setVisibility(View.VISIBLE);
            trackPlay.setVisibility(View.VISIBLE);
            progressBarToolbar.setVisibility(View.GONE);
            progressBarPlayer.setVisibility(View.GONE);
            setPlayPause();
        }
    }

    public void updateDownloadPercentage(int chapID, int percentage) {
        try {
            // Download updates for any chapter other than the one on screen are ignored.
            if (data != null && data.getId() == chapID) {
                chapDownloadCircleProgressView.setProgress(percentage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadCompleted(int chapID, String path) {
        try {
            if (data != null && data.getId() == chapID) {
                // Stores the path on the current chapter, whose non-empty local path PlayAudio
                // prefers over the URL, and passes the chapter to PlayListArray.updateAudio before
                // turning the button to its downloaded state.
                data.setOffer_url_local(path);
                PlayListArray.updateAudio(chapID, data);
                setDownlaodStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadCanceled(int chapID) {
        try {
            if (data != null && data.getId() == chapID) {
                // Resets the button only when no local file exists, so a cancel event does not
                // hide a finished download.
                if (data.getOffer_url_local() == null || data.getOffer_url_local().length() <= 0) {
                    setDownlaodStatus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callStateManager() {
        try {
            // Pauses on ringing and resumes on idle; the off-hook state is passed through
            // untouched.
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        try {
                            // Only audio that is actually playing is flagged and paused, so a call
                            // during a pause leaves it paused afterwards.
                            if(Application.getMp().isPlaying()){
                                isPLaying=true;
                                playPause();
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                        // resume the audio that was paused for the call
                        try {
                            // playPause toggles, so this second call restarts the track that the
                            // ringing branch paused.
                            if(isPLaying){
                            isPLaying=false;
                            playPause();
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    super.onCallStateChanged(state, incomingNumber);
                }
            };
            TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // Subscribes to call-state changes for this view; onDestroyView unsubscribes with
                // LISTEN_NONE.
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
