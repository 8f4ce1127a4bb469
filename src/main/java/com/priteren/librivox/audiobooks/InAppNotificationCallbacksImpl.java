package com.priteren.librivox.audiobooks;

import android.content.Context;

import com.webengage.sdk.android.actions.render.InAppNotificationData;
import com.webengage.sdk.android.callbacks.InAppNotificationCallbacks;

/**
 * Registered with WebEngage in Application.onCreate. No callback here alters the data or acts on
 * an event.
 */
public class InAppNotificationCallbacksImpl implements InAppNotificationCallbacks {
    private static final String TAG = "InAppNotificationCallbacksImpl";
    /**
     * Hands the data back unmodified.
     */
    @Override
    public InAppNotificationData onInAppNotificationPrepared(Context context, InAppNotificationData data) {
        //Callback triggered before showing the In-App Notification to allow in-place updation of data.
        return data;
    }

    @Override
    public void onInAppNotificationShown(Context context, InAppNotificationData data) {
        //Callback for notifying in-app notification's shown.
    }

    /**
     * Returns false for every click, whatever the deep link.
     */
    @Override
    public boolean onInAppNotificationClicked(Context context, InAppNotificationData data, String deepLink) {
        //Callback when an action is performed on the in-app notification.
        return false;
    }

    @Override
    public void onInAppNotificationDismissed(Context context, InAppNotificationData data) {
        //Callback for notifying in-app notification's dismissed, click on cross button or swipe-up.
    }
}
