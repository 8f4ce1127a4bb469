package com.priteren.librivox.audiobooks.NetWork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Connectivity checks and toasts.
 */
public class Utils {

    /**
     * True when the device has a connected network. Says nothing to the user.
     */
    public static boolean checkInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * As checkInternet, and tells the user when there is no connection.
     */
    public static boolean checkInternetConnection(Context context) {
        if (checkInternet(context)) {
            return true;
        }
        showAlertToast(context, "No internet connection.");
        return false;
    }

    /**
     * For actions that cannot work offline: tells the user that this one needs a connection.
     */
    public static boolean checkForceInternetConnection(Context context) {
        if (checkInternet(context)) {
            return true;
        }
        showAlertToast(context, "Please connect to the internet to continue.");
        return false;
    }

    public static void showAlertToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
