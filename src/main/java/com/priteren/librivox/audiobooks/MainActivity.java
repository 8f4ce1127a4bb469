/*
 * Hosts every screen of the app in one activity. Content pages are swapped inside R.id.container,
 * and a sliding-up player panel holds the player fragment found at R.id.audio_toolbar. Four local
 * broadcast receivers forward download progress, download completion or cancellation, notification
 * audio controls and push payloads. Each event goes to whichever page the shared CURRUENT_FRAGMENT
 * preference names, and to the player fragment. Push payloads go through NotificationActivity, and
 * its result under request code 200 is turned into a page. When online, startup checks storage
 * permission, fetches categories changed since the stored date, saves them to SQLite on a
 * background task and downloads missing icons.
 */
package com.priteren.librivox.audiobooks;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;
import com.priteren.librivox.audiobooks.CommanConstants.ConstantFunctions.ConstantFunctions;
import com.priteren.librivox.audiobooks.CommanConstants.Share;
import com.priteren.librivox.audiobooks.Modules.ChapterDetails.ChapterDetailsFragment;
import com.priteren.librivox.audiobooks.Modules.ChapterDetails.ChapterDetailsInterface;
import com.priteren.librivox.audiobooks.Modules.DataBase.DownloadConstants;
import com.priteren.librivox.audiobooks.Modules.DataBase.Tables.offers_category;
import com.priteren.librivox.audiobooks.Modules.DataBase.dbGetData;
import com.priteren.librivox.audiobooks.Modules.FireBase.FCMConstancts;
import com.priteren.librivox.audiobooks.Modules.FireBase.NotificationActivity;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers.BestOffersConstant.BestofferConstant;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.StoreDetails.AudioList;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.StoreDetails.AudioListInterface;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.StoreDetails.PlayButtonStateInterface;
import com.priteren.librivox.audiobooks.Modules.MusicPlayer.AudioPlayerFragment;
import com.priteren.librivox.audiobooks.Modules.MusicPlayer.AudioPlayerNotificationService;
import com.priteren.librivox.audiobooks.Modules.MusicPlayer.PlayList;
import com.priteren.librivox.audiobooks.Modules.MusicPlayer.PlayMusic;
import com.priteren.librivox.audiobooks.Modules.MyFavouritesFragment.MyFavouritesStoresFragmentList;
import com.priteren.librivox.audiobooks.Modules.NavigationDrawer.NavigationDrawerFragment;
import com.priteren.librivox.audiobooks.Modules.POJO.BestOffersPOJO;
import com.priteren.librivox.audiobooks.Modules.POJO.SlidersPOJO;
import com.priteren.librivox.audiobooks.Modules.Prerequisites.ImageSaver;
import com.priteren.librivox.audiobooks.Modules.Search.SearchConstats;
import com.priteren.librivox.audiobooks.Modules.Search.SearchListActivity;
import com.priteren.librivox.audiobooks.Modules.genres.GenresFragment;
import com.priteren.librivox.audiobooks.NetWork.API;
import com.priteren.librivox.audiobooks.NetWork.NetworkUtility;
import com.priteren.librivox.audiobooks.NetWork.Utils;
import com.priteren.librivox.audiobooks.NetWork.VolleyCallBack;
import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonSyntaxException;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.WebEngage;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import unnamed.Logger;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.api.ResultCallback;
import com.google.gson.reflect.TypeToken;

/**
 * The interfaces make this activity the callback target for pages and the player: navigation to
 * details, play requests, play-button refreshes and the play-status text all come back through
 * these methods.
 */
public class MainActivity
        extends BaseActivity
        implements ChapterDetailsInterface,
        AudioListInterface,
        PlayButtonStateInterface,
        PlayMusic, GoogleApiClient.OnConnectionFailedListener {


    /**
     * Static so that fragments and other classes can reach the toolbar title, back arrow and logo
     * directly; toolbarsetTitle switches between the text-plus-arrow state and the logo state.
     */
    public static TextView title;
    public static ImageView titleBack;
    public static ImageView titleImage;

    public static FrameLayout mainFram;

    /**
     * Static handle on the player panel; goToPage, details, onBackPressed and onNewIntent read and
     * change its expanded or collapsed state.
     */
    public static SlidingUpPanelLayout slidingPaneLayout;
    public static ProgressBar progressDialog;
    public static RelativeLayout player;
    public static RelativeLayout musicPlayerToolbar;
    private Handler handler;
    private String message = null;
    private JSONObject messageJSOn = null;
    /**
     * Holds the extras of the launch intent or of a NotificationActivity result, whichever was
     * read most recently.
     */
    private static Bundle notificationDataIntent;
    private SlidersPOJO notificationData = new SlidersPOJO();
    private static int position;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_WRITE_STORAGE = 112;
    private InterstitialAd mInterstitialAd;
    public static Analytics analytics;
    /**
     * The four fragment fields are caches filled by the getters below. The getters for the list
     * and details pages refresh when the cached fragment is no longer added.
     */
    AudioList audioList;
    PlayList playList;
    ChapterDetailsFragment chapterDetailsFragment;
    AudioPlayerFragment audioPlayerFragment;
    public AdView adBannerViewMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current-page key is cleared before anything else, so receivers and menu checks match
        // no page until something writes the key again.
        Application.setPreferences(CommanConstants.CURRUENT_FRAGMENT, "");
        super.onCreate(savedInstanceState);

        // setInterstatial must run before loadInterstitial because loading goes through
        // mInterstitialAd; another load is requested at the end of onCreate.
        setInterstatial();
        loadInterstitial();


        // Any failure during setup is printed, and execution still reaches onNewIntent and the
        // final ad load below.
        try {
            setContentView(R.layout.activity_main);
            // An exception anywhere in this block skips the rest of it, including receiver
            // registration, the first page and the panel listener.
            try {
                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);
                title = (TextView) toolbar.findViewById(R.id.title);
                titleImage = (ImageView) toolbar.findViewById(R.id.title_logo);
                title.setVisibility(View.INVISIBLE);
                slidingPaneLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
                progressDialog = (ProgressBar) toolbar.findViewById(R.id.progressAction);
                titleBack = (ImageView) toolbar.findViewById(R.id.toolbar_back_button);
                mainFram = (FrameLayout) findViewById(R.id.main_container);
                adBannerViewMain = (AdView) findViewById(R.id.ad_banner_view_main);
                handler = new Handler();
                // The banner is requested at once but kept GONE; onAdLoaded reveals it 3000 ms
                // later through handler, and onDestroy drops pending posts so a late reveal cannot
                // run after teardown.
                MobileAds.initialize(this, getString(R.string.adMob_app_id));
                AdRequest adRequestPlayList = new AdRequest.Builder().build();
                adBannerViewMain.loadAd(adRequestPlayList);
                adBannerViewMain.setVisibility(View.GONE);
                adBannerViewMain.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.i("hello", "ad load failed" + i);
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.i("hello", "ad load");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adBannerViewMain.setVisibility(View.VISIBLE);
                            }
                        }, 3000);
                    }
                });
                progressDialog.setVisibility(View.GONE);
                setProgressBarIndeterminateVisibility(true);
                // The actions "MainActivity", "DownloadComplete", "AudioControllers" and
                // "PushNotification" route to the receivers defined below, and onDestroy
                // unregisters each one. After registration, the first page is the genres list when
                // online and the favourites list otherwise. It is added with goToPage, which makes
                // the back-stack count 1.
                LocalBroadcastManager.getInstance(this).registerReceiver(downloadProgress, new IntentFilter("MainActivity"));
                LocalBroadcastManager.getInstance(this).registerReceiver(downloadComplete, new IntentFilter("DownloadComplete"));
                LocalBroadcastManager.getInstance(this).registerReceiver(AudioControllers, new IntentFilter("AudioControllers"));
                LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("PushNotification"));
                // set Fragment
                goToPage(Utils.checkInternet(this) ? new GenresFragment() : new MyFavouritesStoresFragmentList());

                //Get Fragment Push Notification

                if ((notificationDataIntent = getIntent().getExtras()) != null) {
                    // A launch from a push carries notification_data. The raw string is handed to
                    // NotificationActivity, and that activity's result comes back in
                    // onActivityResult under request 200.
                    if (notificationDataIntent.containsKey(FCMConstancts.notification_data)) {
                        Application.setPreferences(CommanConstants.CURRUENT_FRAGMENT, "");
                        message = notificationDataIntent.getString(FCMConstancts.notification_data);
                        try {
                            Intent intent = new Intent(MainActivity.this, NotificationActivity.class);
                            intent.putExtra(FCMConstancts.notification_data, message);
                            startActivityForResult(intent, 200);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


                // onTitleClickEvent
                setTitleClickEvent();
                // The returned token is not kept here; getBestOffersCategory asks for it again and
                // sends an empty value while it is still null.
                FirebaseInstanceId.getInstance().getToken();

                // enableAutoManage ties the client's connect and disconnect to this activity's
                // lifecycle, and connection failures go to onConnectionFailed.
                mGoogleApiClient = new GoogleApiClient.Builder(this)
                        .enableAutoManage(this /* FragmentActivity */,
                                this /* OnConnectionFailedListener */)
                        .addApi(AppInvite.API)
                        .build();
                // With false, the invitation intent is not launched automatically; the deep link
                // is read from the referral bundle instead and passed to Share.getUrlParameters,
                // and it stays null when no bundle is present.
                boolean autoLaunchDeepLink = false;
                AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, this, autoLaunchDeepLink)
                        .setResultCallback(
                                new ResultCallback<AppInviteInvitationResult>() {
                                    @Override
                                    public void onResult(@NonNull AppInviteInvitationResult result) {
                                        if (result.getStatus().isSuccess()) {
                                            // Extract information from the intent
                                            Intent intent = result.getInvitationIntent();
                                            String deepLink = null;
                                            if (intent != null) {
                                                Bundle bundle = intent.getBundleExtra("com.google.android.gms.appinvite.REFERRAL_BUNDLE");
                                                if (bundle != null) {
                                                    deepLink = bundle.getString("com.google.android.gms.appinvite.DEEP_LINK");
                                                }
                                            }
                                            try {
                                                Share.getUrlParameters(deepLink);
                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Logger.log(1, "getInvitation: no deep link found.");
                                        }
                                    }
                                });
                // download reuired images
                if (Utils.checkInternet(this)) {
                    // The permission check either starts the category sync at once or asks for
                    // permission, and the sync then starts from onRequestPermissionsResult.
                    checkFileReadWritePermission();
                    DownloadConstants.getStoresListData();
                }
                // slidingPaneLayout
                slidingPaneLayout.setPanelHeight(0);
                slidingPaneLayout.addPanelSlideListener(
                        new SlidingUpPanelLayout.PanelSlideListener() {
                            @Override
                            public void onPanelSlide(View panel, float slideOffset) {
                                // The player title mode flips at the halfway point: an offset of
                                // 0.6 calls setTile(true), while 0.5 or less calls setTile(false).
                                if (slideOffset > 0.5) {
                                    getAudioPlayerFragment().setTile(true);
                                } else {
                                    getAudioPlayerFragment().setTile(false);
                                }
                            }

                            @Override
                            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The back arrow and the title text both act as the back key; this title listener
            // replaces the empty one that setTitleClickEvent installed a few steps earlier.
            titleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
        // The launch intent is passed through onNewIntent, so a pushSelected extra expands the
        // player on a cold start just as it does when the activity is already running.
        onNewIntent(getIntent());

        loadInterstitial();
    }


    /**
     * The framework calls this overload only for activities that persist across reboots. Its super
     * call runs the one-argument onCreate first, then the preference reset and ad setup are
     * repeated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        Application.setPreferences(CommanConstants.CURRUENT_FRAGMENT, "");
        MobileAds.initialize(this, getString(R.string.adMob_app_id));
        //interstitial ad
        setInterstatial();
        loadInterstitial();

    }


    /**
     * Each call builds a new interstitial object, replacing the previous one together with any ad
     * it had loaded.
     */
    public void setInterstatial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd));
    }

    /**
     * Load failures are printed and ignored; the ad simply stays unloaded until the next load.
     */
    public void loadInterstitial() {
        try {
            AdRequest interstitialRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(interstitialRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When no ad is ready, nothing is shown; a fresh object is built and loaded so that a later
     * call can show it.
     */
    public void showInterstatial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            setInterstatial();
            loadInterstitial();
        }

    }


    /**
     * The empty listener set here is overwritten later in onCreate, so a title tap ends in
     * onBackPressed.
     */
    private void setTitleClickEvent() {
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    /*Set fragment selection*/
    @Override
    public void goToPage(final Fragment fragment) {
        try {
            hideKeyBord();
            if (NavigationDrawerFragment.mDrawerLayout != null) {
                if (NavigationDrawerFragment.mDrawerLayout.isDrawerOpen(Gravity.END)) {
                    NavigationDrawerFragment.mDrawerLayout.closeDrawers();
                }
            }
            // The empty branch means only an EXPANDED panel is collapsed; a panel in any other
            // state is left alone.
            if (!MainActivity.slidingPaneLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
            } else {
                MainActivity.slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
            if (fragment != null) {
                MainActivity.this.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, fragment, fragment.getClass().getName())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .addToBackStack(fragment.getClass().getName())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit();
                // The keyboard is hidden again after the commit because the focused view may still
                // be holding an input connection.
                View view = MainActivity.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike goToPage, the player panel is left as is, and no tag is set.
     */
    public void goToPageHome(final Fragment fragment) {
        try {
            hideKeyBord();
            if (NavigationDrawerFragment.mDrawerLayout != null && NavigationDrawerFragment.mDrawerLayout.isDrawerOpen(Gravity.END)) {
                NavigationDrawerFragment.mDrawerLayout.closeDrawers();
            }
            if (fragment != null) {
                // The back-stack entry still carries the class name, so these entries count toward
                // the single-entry exit check in onBackPressed.
                MainActivity.this.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(
                                R.id.container,
                                fragment)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .addToBackStack(fragment.getClass().getName())
                        .commit();
                View view = MainActivity.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * add fragment on top of the current one
     */
    public void addPageHome(final Fragment fragment) {
        try {
            hideKeyBord();
            if (NavigationDrawerFragment.mDrawerLayout != null && NavigationDrawerFragment.mDrawerLayout.isDrawerOpen(Gravity.END)) {
                NavigationDrawerFragment.mDrawerLayout.closeDrawers();
            }
            if (fragment != null) {
                MainActivity.this.getSupportFragmentManager()
                        .beginTransaction()
                        .add(
                                R.id.container,
                                fragment)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .addToBackStack(null)
                        .commit();
                View view = MainActivity.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            if (slidingPaneLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else if (this.getSupportFragmentManager()
                    .getBackStackEntryCount() == 1) {
                finish();
            } else {
                restoreActionBar();
                getSupportFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * setting action bar
     */
    public void restoreActionBar() {
        // getSupportActionBar returns the toolbar installed with setSupportActionBar in onCreate,
        // and the back-stack branch of onBackPressed relies on that.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search opens for a result under request 100. Favourites and home navigate only when the
        // stored current page differs, so repeated taps do not stack duplicate pages.
        switch (item.getItemId()) {
            case R.id.action_search:
                startActivityForResult(new Intent(MainActivity.this, SearchListActivity.class), 100);
                return true;
            case R.id.action_favourite:
                if (!Application.getPrefranceData(CommanConstants.CURRUENT_FRAGMENT).equals(CommanConstants.FAVOURITE_FRAGMENT)) {
                    goToPage(new MyFavouritesStoresFragmentList());
                }
                return true;
            case R.id.action_home:
                if (!Application.getPrefranceData(CommanConstants.CURRUENT_FRAGMENT).equals(CommanConstants.HOME_FRAGMENT)) {
                    goToPage(new GenresFragment());
                }
                return true;
            case R.id.action_rate_app:
                rateMyApp();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void details(String id, String title) {
        try {
            MainActivity.slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            goToPage(new ChapterDetailsFragment().newInstance(id, title));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        try {
            if (intent.getExtras() != null) {
                if (intent.getExtras().containsKey(CommanConstants.pushSelected)) {
                    slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                case 100:
                    // The search screen returns the id and name that a details page needs; without
                    // the id extra, no page opens.
                    if (data.hasExtra(SearchConstats.comapain_id)) {
                        String id = data.getStringExtra(SearchConstats.comapain_id);
                        String title = data.getStringExtra(SearchConstats.store_name);
                        goToPage(new ChapterDetailsFragment().newInstance(id, title));
                    }
                    break;
                case 200:
                    // The notification string is parsed as JSON, converted into a SlidersPOJO and
                    // then opened as a page; a parse failure is printed and the current page
                    // stays.
                    if ((notificationDataIntent = data.getExtras()) != null) {
                        if (notificationDataIntent.containsKey(FCMConstancts.notification_data)) {
                            message = notificationDataIntent.getString(FCMConstancts.notification_data);
                            try {
                                messageJSOn = new JSONObject(message);
                                notificationData = getNotificationObject(messageJSOn.toString());
                                gotoNotificationPage(notificationData);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works like goToPageHome: it replaces the page without touching the player panel and names
     * the back-stack entry after the class.
     */
    public void chanegChieldFragment(final Fragment fragment) {
        try {
            hideKeyBord();
            if (NavigationDrawerFragment.mDrawerLayout != null && NavigationDrawerFragment.mDrawerLayout.isDrawerOpen(Gravity.END)) {
                NavigationDrawerFragment.mDrawerLayout.closeDrawers();
            }
            if (fragment != null) {
                MainActivity.this.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(
                                R.id.container,
                                fragment)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .addToBackStack(fragment.getClass().getName())
                        .commit();
                View view = MainActivity.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDrawerState(boolean isEnabled) {
    }


    public void playlist(String storeId, String title) {
        // The playlist page is built from the store id and title and pushed through goToPage,
        // which collapses the player and tags the entry.
        goToPage(new PlayList().newInstancePlayList(storeId, title));
    }

    /**
     * Rate my app
     */
    public void rateMyApp() {
        try {

            String packageName = getPackageName();
            try {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                startActivity(webIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * remove fragment
     */
    public void removeFragment(Fragment currentfragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(currentfragment).commit();
            fragmentManager.popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes that arrive while the activity is running take the same path as a push launch: the
     * current-page key is cleared and NotificationActivity opens under request 200.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey(FCMConstancts.notification_data)) {
                    Application.setPreferences(CommanConstants.CURRUENT_FRAGMENT, "");
                    message = bundle.getString(FCMConstancts.notification_data);
                    try {
                        Intent intent1 = new Intent(MainActivity.this, NotificationActivity.class);
                        intent1.putExtra(FCMConstancts.notification_data, message);
                        startActivityForResult(intent1, 200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };


    /**
     * firebase connection
     */

    GoogleApiClient mGoogleApiClient;

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }


    /**
     * A null title, the literal text "null" or an empty string all show the logo and hide the
     * title and back arrow; any other text shows the title with the back arrow.
     */
    public void toolbarsetTitle(String tittle) {
        try {
            if (tittle == null || tittle.equals("null") || tittle.length() <= 0) {
                title.setVisibility(View.INVISIBLE);
                titleBack.setVisibility(View.INVISIBLE);
                titleImage.setVisibility(View.VISIBLE);
            } else {
                title.setText(tittle);
                title.setVisibility(View.VISIBLE);
                titleBack.setVisibility(View.VISIBLE);
                titleImage.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The null checks allow calls before onCreate has found the toolbar progress bar.
     */
    public void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.setVisibility(View.GONE);
        }
    }

    /**
     * The offer id arrives as a long extra and is cast to int, while the store id stays long. The
     * page update and the player update each have their own try, so a cast failure on the page
     * still lets the player update.
     */
    private BroadcastReceiver downloadProgress = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int offer_id = (int) intent.getLongExtra(BestofferConstant.offer_id, 0);
            int percentage = intent.getIntExtra(BestofferConstant.downlaoding_percentage, 0);
            long store_id = intent.getLongExtra(BestofferConstant.store_id, 0);
            try {
                // The current-page preference decides the cast. For example, "PLAY_LIST" makes the
                // container fragment be treated as a PlayList.
                if (Application.getPrefranceData(CommanConstants.CURRUENT_FRAGMENT).equals("AUDIO_LIST")) {
                    audioList = (AudioList) getSupportFragmentManager().findFragmentById(R.id.container);
                    audioList.updateDownloadPercentage(offer_id, percentage, store_id);
                }
                if (Application.getPrefranceData(CommanConstants.CURRUENT_FRAGMENT).equals("PLAY_LIST")) {
                    playList = (PlayList) getSupportFragmentManager().findFragmentById(R.id.container);
                    playList.updateDownloadPercentage(offer_id, percentage, store_id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                getAudioPlayerFragment().updateDownloadPercentage(offer_id, percentage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The mere presence of the is_canceled key, whatever its value, selects the cancel branch.
     */
    private BroadcastReceiver downloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getExtras().containsKey(BestofferConstant.is_canceled)) {
                    int offer_id = intent.getIntExtra(BestofferConstant.offer_id, 0);
                    // In this branch the store id is read as a String, while the completion branch
                    // reads it as an int. An extra of the other type gives null or 0.
                    String commaning_storeid = intent.getStringExtra(BestofferConstant.store_id);
                    try {
                        if (Application.getPrefranceData(CommanConstants.CURRUENT_FRAGMENT).equals("AUDIO_LIST")) {
                            getAudioList().downloadCanceled(offer_id, commaning_storeid);
                        }
                        if (Application.getPrefranceData(CommanConstants.CURRUENT_FRAGMENT).equals("PLAY_LIST")) {
                            getPlayList().downloadCanceled(offer_id, commaning_storeid);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        getAudioPlayerFragment().downloadCanceled(offer_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    int offer_id = intent.getIntExtra(BestofferConstant.offer_id, 0);
                    String offer_url = intent.getStringExtra(BestofferConstant.offer_url);
                    int commaning_storeid = intent.getIntExtra(BestofferConstant.store_id, 0);

                    try {
                        if (Application.getPrefranceData(CommanConstants.CURRUENT_FRAGMENT).equals("AUDIO_LIST")) {
                            getAudioList().downloadComplete(offer_id, offer_url, commaning_storeid);
                        }
                        if (Application.getPrefranceData(CommanConstants.CURRUENT_FRAGMENT).equals("PLAY_LIST")) {
                            getPlayList().downloadComplete(offer_id, offer_url, commaning_storeid);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The player is told about the finished download whatever page is showing, so
                    // its own track list can switch to the local file.
                    try {
                        getAudioPlayerFragment().downloadCompleted(offer_id, offer_url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Keys are tested in a fixed order and only the first match acts. AudioPlay and AudioPause
     * both call the same toggle, so the player's own state decides the result.
     */
    private BroadcastReceiver AudioControllers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle b = intent.getExtras();
                if (b != null) {
                    if (b.containsKey("AudioNext")) {
                        getAudioPlayerFragment().trackForwardBackward(true);
                    } else if (b.containsKey("AudioPrev")) {
                        getAudioPlayerFragment().trackForwardBackward(false);
                    } else if (b.containsKey("AudioPlay")) {
                        getAudioPlayerFragment().setPlayPauseFromNotification();
                    } else if (b.containsKey("AudioPause")) {
                        getAudioPlayerFragment().setPlayPauseFromNotification();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * The application context is used, so the stop request can still be sent from onDestroy; the
     * close flag tells the service to take down its player notification.
     */
    public void cancelNotificationPlayPause() {
        Intent playPauseintent = new Intent(Application.get(), AudioPlayerNotificationService.class);
        playPauseintent.putExtra(BestofferConstant.close, true);
        Application.get().startService(playPauseintent);

    }

    /**
     * The background task parses the prerequisite response, stores its categories and then fetches
     * missing icons. Its result is always null, and onPostExecute does nothing with it.
     */
    class setCategoryData extends AsyncTask<JSONObject, Void, String> {

        @Override
        protected String doInBackground(JSONObject... jsonObject) {
            JSONArray categories = null;
            JSONObject object = jsonObject[0];
            try {
                // The categories and the two icon base paths sit under a doubly nested data
                // object; a missing key throws JSONException, which skips both the database write
                // and updateImage.
                JSONObject data = object.getJSONObject(BestofferConstant.data).getJSONObject(BestofferConstant.data);
                categories = data.getJSONArray(BestofferConstant.categories);

                if (categories != null && categories.length() > 0) {

                    String black_icon_path = data.getString(BestofferConstant.black_icon_path);
                    String red_icon_path = data.getString(BestofferConstant.red_icon_path);

                    SQLiteDatabase db = null;
                    try {
                        db = Application.getDB().getReadableDatabase();
                        db.beginTransaction();
                        // Each category gets both icon URLs from its image name. For example, a
                        // base path p and an image "a.png" give "p/a.png". The list index is
                        // passed as the second argument to insertupdate_offers_category.
                        if (categories.length() > 0) {
                            try {
                                List<offers_category> offers_categories = Application.getGson().fromJson(categories.toString(), new TypeToken<List<offers_category>>() {
                                }.getType());
                                if (offers_categories != null && offers_categories.size() > 0) {
                                    for (int i = 0; i < offers_categories.size(); i++) {
                                        offers_category offers_category = offers_categories.get(i);
                                        offers_category.setSelected(black_icon_path + "/" + offers_category.getImage_url());
                                        offers_category.setDeselected(red_icon_path + "/" + offers_category.getImage_url());
                                        Application.getDB().insertupdate_offers_category(offers_category, i);
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            db.setTransactionSuccessful();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The transaction is marked successful even after an error, so rows
                        // written before the failure are committed when endTransaction runs.
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                // Runs on the worker thread after the transaction has ended, even when the
                // response had no categories, so icons for categories already stored are still
                // checked.
                updateImage();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String address) {
            super.onPostExecute(address);
        }
    }

    /**
     * The lookup is cached while that fragment stays added; once a page replaced it, the
     * container is read again.
     */
    private AudioList getAudioList() {
        // A ClassCastException here means the container holds another page; callers check the
        // current-page preference first and catch any failure.
        if (audioList == null || !audioList.isAdded()) {
            audioList = (AudioList) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        return audioList;
    }

    private PlayList getPlayList() {
        // Refreshes its cache the same way as getAudioList: the container is read again once the
        // cached PlayList is no longer added.
        if (playList == null || !playList.isAdded()) {
            playList = (PlayList) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        return playList;
    }

    @Override
    public void playMusic(int currentPosition) {
        playSong(currentPosition);
    }

    @Override
    public void updatePlayButtonState() {
        try {
            getAudioPlayerFragment().setPlayPauseVisible();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void buttonStateUpdate() {
        try {
            if (Application.getPrefranceData(CommanConstants.CURRUENT_FRAGMENT).equals("AUDIO_LIST")) {
                getAudioList().updateAdapter();
            }
            if (Application.getPrefranceData(CommanConstants.CURRUENT_FRAGMENT).equals("PLAY_LIST")) {
                getPlayList().updateAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (Application.getPrefranceData(CommanConstants.CURRUENT_FRAGMENT).equals("CHAPTER_DETAILS_FRAGMENT")) {
                getChapterDetailsFragment().setPlayButtonState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Intent playPauseintent = new Intent(Application.get(), AudioPlayerNotificationService.class);
            playPauseintent.putExtra(BestofferConstant.playpause, true);
            Application.get().startService(playPauseintent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteDownloadedAudio(BestOffersPOJO pojo) {
    }

    @Override
    public void updatePlayStatus(String status) {
        if (Application.getPrefranceData(CommanConstants.CURRUENT_FRAGMENT).equals("CHAPTER_DETAILS_FRAGMENT")) {
            getChapterDetailsFragment().updatePlayStatus(status);
        }
    }

    @Override
    public void playMusicFromPlayList(int currentPostion) {
        getAudioPlayerFragment().playNextAudio(currentPostion);
    }

    public void playSong(int songIndex) {
        try {
            getAudioPlayerFragment().getData(songIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The player fragment is looked up once and kept without an isAdded check; it stays null when
     * the layout has no fragment at R.id.audio_toolbar, and callers wrap their calls in try.
     */
    private AudioPlayerFragment getAudioPlayerFragment() {
        if (audioPlayerFragment == null) {
            audioPlayerFragment = (AudioPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.audio_toolbar);
        }
        return audioPlayerFragment;
    }

    /**
     * Builds the identifying parameters for the prerequisite request. updated_at limits the
     * response to changes since that date. Without a stored email, a synthetic address built from
     * the UDID is sent. Only a non-empty success without an "errors" key starts setCategoryData,
     * and errors are ignored.
     */
    private void getBestOffersCategory(String date) {
        try {
            String udid = ConstantFunctions.getUDID();
            String appversion = ConstantFunctions.appVersion();
            ArrayMap<String, String> headers_parameters = new ArrayMap<String, String>();
            headers_parameters.put(BestofferConstant.updated_at, date);
            String email = Application.getPrefranceData(CommanConstants.email);
            if (email.length() > 0) {
                headers_parameters.put(BestofferConstant.email_id, email);
            } else {
                headers_parameters.put(BestofferConstant.email_id, udid + "@audiobooks.com");
            }
            headers_parameters.put(BestofferConstant.udid, udid);
            headers_parameters.put(BestofferConstant.app_version, appversion);

            String token = FirebaseInstanceId.getInstance().getToken();
            if (token != null) {
                headers_parameters.put(BestofferConstant.device_token, token);
            } else {
                headers_parameters.put(BestofferConstant.device_token, "");
            }
            headers_parameters.put(CommanConstants.device_type, CommanConstants.DEVICE_TYPE);
            NetworkUtility.makeJsonObjReq(API.PREREQUISITE.getMethod(), headers_parameters, null, new VolleyCallBack() {
                @Override
                public void onSuccess(JSONObject result) {
                    if (result != null && result.length() > 0) {
                        if (!result.has("errors")) {
                            new setCategoryData().execute(result);
                        }
                    }
                }

                @Override
                public void onError(String result) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For each stored category whose image name is missing from the selected-icon directory, the
     * image is downloaded from its selected URL. Spaces are replaced with %20, so "p/my icon.png"
     * is fetched as "p/my%20icon.png". Only the selected variant is downloaded here.
     */
    private void updateImage() {
        try {
            List<String> downloadedList = getfile(ImageSaver.selectedDirectory);
            List<offers_category> offers_categories = dbGetData.getAlloffersCategory(Application.getDB());
            for (offers_category offers_category : offers_categories) {
                if (!downloadedList.contains(offers_category.getImage_url())) {
                    new ImageSaver(getApplicationContext()).
                            setExternal(false).
                            setFileName(offers_category.getImage_url()).
                            setDirectoryName(ImageSaver.selected).
                            saveImageFromURL(offers_category.getSelected().replace(" ", "%20"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * read for images
     */
    public List<String> getfile(File dir) {
        List<String> mfile = new ArrayList<>();
        try {
            File listFile[] = dir.listFiles();
            if (listFile != null && listFile.length > 0) {
                for (int i = 0; i < listFile.length; i++) {
                    if (listFile[i].isDirectory()) {
                        mfile.add(listFile[i].getName());
                        getfile(listFile[i]);
                    } else {
                        if (listFile[i].getName().endsWith(".png")
                                || listFile[i].getName().endsWith(".PNG")
                                || listFile[i].getName().endsWith(".jpeg")
                                || listFile[i].getName().endsWith(".JPEG")
                                || listFile[i].getName().endsWith(".jpg")
                                || listFile[i].getName().endsWith(".JPG")) {
                            mfile.add(listFile[i].getName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mfile;
    }

    /**
     * Refreshes its cache like the other page getters; callers first confirm that the details page
     * is current.
     */
    private ChapterDetailsFragment getChapterDetailsFragment() {
        if (chapterDetailsFragment == null || !chapterDetailsFragment.isAdded()) {
            chapterDetailsFragment = (ChapterDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        return chapterDetailsFragment;
    }

    /**
     * The stored update date makes the fetch incremental; an empty or absent date falls back to
     * BestofferConstant.StartingDate, which requests the full set.
     */
    private void getUpdatedDateCategories() {
        try {
            offers_category offers_category = dbGetData.getupdateDate(Application.getDB());
            if (offers_category != null && offers_category.getUpdated_at() != null && offers_category.getUpdated_at().length() > 0) {
                getBestOffersCategory(offers_category.getUpdated_at());
            } else {
                getBestOffersCategory(BestofferConstant.StartingDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only write access is checked, although the request asks for both read and write; when it is
     * already granted, the category sync starts at once.
     */
    private void checkFileReadWritePermission() {
        try {
            boolean hasPermission = (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            if (!hasPermission) {
                takePermissionForGetReadWriteExternalStorage();
            } else {
                getUpdatedDateCategories();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void takePermissionForGetReadWriteExternalStorage() {
        ActivityCompat.requestPermissions(MainActivity.this,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
    }

    /**
     * Only the first grant result, for write access, decides the outcome; a denial shows a toast,
     * and the sync does not run unless permission is checked again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getUpdatedDateCategories();
                } else {
                    Toast.makeText(MainActivity.this, "The app was not allowed to write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is true only between onResume and onPause, which marks this activity as being
        // in the foreground.
        Application.setPreferencesBoolean(CommanConstants.isApplicationOn, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        Application.setPreferencesBoolean(CommanConstants.isApplicationOn, false);
    }

    @Override
    public void onDestroy() {
        // Teardown unregisters the receivers, clears the current-page preference, closes the player
        // notification, cancels all notifications, empties the in-progress download set and drops
        // pending handler posts.
        super.onDestroy();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadProgress);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadComplete);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(AudioControllers);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            Application.setPreferences(CommanConstants.CURRUENT_FRAGMENT, "");
            cancelNotificationPlayPause();
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            DownloadConstants.downloadingOffers.clear();
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shared player reset sits outside the try, so it runs even when one of the teardown
        // steps above throws.
        Application.getMp().reset();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Analytics is fetched again on every start, and the screen visit is recorded only when an
        // instance is returned.
        analytics = WebEngage.get().analytics();
        if (analytics != null) {
            analytics.screenNavigated(CommanConstants.MainActivity1);
        }
    }

}
