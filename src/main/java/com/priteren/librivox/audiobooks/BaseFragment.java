/*
 * Base fragment for screens hosted by MainActivity, giving them navigation and toolbar titles
 * through that activity, keyboard hiding, screen sizes, a progress dialog and a play/pause toggle
 * for the player notification service. onCreate stores the host as MainActivity, and goToPage and
 * setToolbarTitle forward to it, so both depend on that cast having worked. Service state comes
 * from scanning the system's running services, and updateNotificationPlayPause sends its intent
 * only when that scan finds the service.
 */
package com.priteren.librivox.audiobooks;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers.BestOffersConstant.BestofferConstant;
import com.priteren.librivox.audiobooks.Modules.MusicPlayer.AudioPlayerNotificationService;

public class BaseFragment extends Fragment {

    public MainActivity activity;
    public ProgressBar progressBar;
    String TAG = "BaseActivity";
    /**
     * Static, so one dialog is shared by all fragments of an activity. A fragment of another
     * activity makes it again, for its own window.
     */
    static ProgressDialog pDialog;

    /**
     * Static so any fragment can close the shared dialog; errors are printed and swallowed.
     */
    public static void dismissProgressDialog() {
        try {
            if (pDialog != null) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the fully qualified class name with each running service; Integer.MAX_VALUE lifts
     * the cap on how many are returned.
     */
    public static boolean isServiceRunning(String serviceClassName) {
        ActivityManager manager = (ActivityManager) Application.get().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }

    public void goToPage(Fragment fragment) {

        if (fragment != null) {
            try {
                activity.goToPageHome(fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideKeyBord() {
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // super.onCreate shares the try, so a host that is not a MainActivity leaves activity
            // null, and later calls through it end in their own catch blocks.
            super.onCreate(savedInstanceState);
            activity = (MainActivity) getActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int screenHeight() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = getResources().getDisplayMetrics().density;
        // Half the display height in pixels, integer-divided before the float conversion, e.g.
        // 1920 px gives 960.
        float screenHeight = outMetrics.heightPixels / 2;

        return (int) screenHeight;
    }

    public int screenWidth() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = getResources().getDisplayMetrics().density;
        float screenWidth = outMetrics.widthPixels / 2;

        return (int) screenWidth;
    }

    public void setToolbarTitle(String title) {

        try {
            activity.toolbarsetTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgressDialog(Context mActivity, String title, String msg, boolean isCancelAble) {
        try {
            // The dialog's context wraps the screen it was made for.
            if (pDialog == null || ((ContextWrapper) pDialog.getContext()).getBaseContext() != mActivity) {
                pDialog = new ProgressDialog(mActivity);
            }
            // On a reused dialog, an empty title or message leaves the earlier one in place.
            if (title != null && title.length() > 0) {
                pDialog.setTitle(title);
            }
            if (msg != null && msg.length() > 0) {
                pDialog.setMessage(msg);

            }
            pDialog.setCancelable(isCancelAble);
            pDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updateNotificationPlayPause() {
        // The check keeps this from launching the service when it is stopped; for a running
        // service the intent goes to its onStartCommand.
        if (isServiceRunning(AudioPlayerNotificationService.class.getName())) {
            Intent intent = new Intent(Application.get(), AudioPlayerNotificationService.class);
            intent.putExtra(BestofferConstant.playpause, true);
            Application.get().startService(intent);
        }
    }
}
