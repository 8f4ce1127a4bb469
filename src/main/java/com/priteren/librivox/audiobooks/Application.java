/*
 * Holds process-wide state as statics reached through static getters: the running instance, a
 * database helper, a shared Gson, one MediaPlayer, the notification manager, default shared
 * preferences and a cached list of offers. onCreate sets up crash reporting, WebEngage and Appsee,
 * then stores the instance and builds the database helper. The getters for preferences, the
 * notification manager and Firebase Analytics build their object lazily from the stored instance,
 * so they rely on onCreate having reached that point. getMp makes the player on demand and
 * setNullMp tears it down.
 */
package com.priteren.librivox.audiobooks;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.priteren.librivox.audiobooks.Modules.DataBase.DatabaseHelper;
import com.priteren.librivox.audiobooks.Modules.POJO.BestOffersPOJO;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks;

import java.util.ArrayList;
import java.util.List;

import com.appsee.Appsee;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import io.fabric.sdk.android.Fabric;

public class Application extends MultiDexApplication {

    private static Application _instance;
    static InterstitialAd mInterstitialAd;
    public static SharedPreferences _preferences;
    private static Gson gson = null;
    private static DatabaseHelper databaseHelper = null;
    private static NotificationManager mNotifyManager = null;
    /**
     * Shared by reference: getAudionList hands out this same list, which addAudio refills in
     * place, so earlier holders see the new contents.
     */
    private static List<BestOffersPOJO> audionList = new ArrayList<>();
    private static MediaPlayer mp;
    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Replaces the contents only when the input is non-null and has at least one item; e.g.
     * passing an empty list after three items were stored keeps those three.
     */
    public static void addAudio(List<BestOffersPOJO> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            audionList.clear();
            audionList.addAll(arrayList);
        }
    }

    public static Application get() {
        return _instance;
    }

    public static List<BestOffersPOJO> getAudionList() {
        return audionList;
    }

    public static DatabaseHelper getDB() {
        return databaseHelper;
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(get());
        }
        return mFirebaseAnalytics;
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static MediaPlayer getMp() {
        if (mp == null) {
            mp = new MediaPlayer();
        }
        return mp;
    }

    /**
     * Missing keys read as an empty string; the boolean and int readers below default to false and
     * 0.
     */
    public static String getPrefranceData(String key) {
        return getSharedPreferences().getString(key, "");
    }

    public static boolean getPrefranceDataBoolean(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }

    public static int getPrefranceDataInt(String key) {
        return getSharedPreferences().getInt(key, 0);
    }

    public static SharedPreferences getSharedPreferences() {
        if (_preferences == null) {
            // Built from _instance, so this must not run before onCreate has stored the instance.
            _preferences = PreferenceManager.getDefaultSharedPreferences(_instance);

        }
        return _preferences;
    }

    public static Typeface getTypeface(Context context, String value) {
        // Loads the font from assets anew on every call; nothing is cached.
        return Typeface.createFromAsset(context.getAssets(), value);
    }

    public static NotificationManager getmNotifyManager() {
        if (mNotifyManager == null) {
            mNotifyManager = (NotificationManager) _instance.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotifyManager;
    }

    /**
     * Releasing and clearing the field makes the next getMp build a fresh MediaPlayer instead of
     * returning a released one.
     */
    public static void setNullMp() {
        if (mp != null) {
            mp.release();
        }
        mp = null;
    }

    public static void setPreferences(String key, String value) {
        // commit writes synchronously on the calling thread; its success flag is ignored.
        getSharedPreferences().edit().putString(key, value).commit();
    }

    public static void setPreferencesBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).commit();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics(), new Answers());

        // WebEngage integration
        WebEngageActivityLifeCycleCallbacks webEngageActivityLifeCycleCallbacks = new WebEngageActivityLifeCycleCallbacks(this);
        registerActivityLifecycleCallbacks(webEngageActivityLifeCycleCallbacks);
        WebEngage.registerInAppNotificationCallback(new InAppNotificationCallbacksImpl());
        Appsee.start(getString(R.string.com_appsee_apikey));

        // If MultiDex.install throws, both assignments below are skipped and get() and getDB()
        // keep returning null.
        try {
            MultiDex.install(this);
            _instance = this;
            databaseHelper = new DatabaseHelper(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
