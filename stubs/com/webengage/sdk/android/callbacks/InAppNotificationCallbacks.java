/*
 * Stand-in for the WebEngage SDK's in-app notification callbacks (not served): what an app
 * registers with WebEngage.registerInAppNotificationCallback.
 */
package com.webengage.sdk.android.callbacks;

import android.content.Context;

import com.webengage.sdk.android.actions.render.InAppNotificationData;

public interface InAppNotificationCallbacks {

    InAppNotificationData onInAppNotificationPrepared(Context context, InAppNotificationData data);

    void onInAppNotificationShown(Context context, InAppNotificationData data);

    boolean onInAppNotificationClicked(Context context, InAppNotificationData data, String deepLink);

    void onInAppNotificationDismissed(Context context, InAppNotificationData data);
}
