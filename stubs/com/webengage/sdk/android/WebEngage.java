/*
 * Stand-in for the WebEngage SDK's entry point (not served). The SDK starts when the app creates
 * its WebEngageActivityLifeCycleCallbacks, and runs each action by the handler its ActionInfo
 * names: a package-private class under com.webengage.sdk.android.actions, reached through its
 * static getInstance(Context). Actions before the start are dropped.
 */
package com.webengage.sdk.android;

import android.content.Context;

import com.webengage.sdk.android.callbacks.InAppNotificationCallbacks;

import java.lang.reflect.Method;

public class WebEngage {

    private static final WebEngage instance = new WebEngage();

    private final Analytics analytics = new Analytics(this);
    private volatile Context context;

    private WebEngage() {
    }

    public static WebEngage get() {
        return instance;
    }

    public static void registerInAppNotificationCallback(InAppNotificationCallbacks callbacks) {
        // This stand-in shows no in-app messages, so nothing would call the callbacks: not kept.
    }

    public Analytics analytics() {
        return analytics;
    }

    public WebEngageConfig getWebEngageConfig() {
        return new WebEngageConfig(context);
    }

    void start(Context context) {
        this.context = context.getApplicationContext();
        dispatch(new ActionInfo("database.BootupActionController"), null);
    }

    void dispatch(ActionInfo actionInfo, Object data) {
        if (context == null) {
            return;
        }
        try {
            Method getInstance = Class.forName("com.webengage.sdk.android.actions." + actionInfo.getHandler())
                    .getDeclaredMethod("getInstance", Context.class);
            getInstance.setAccessible(true);
            ((ActionHandler) getInstance.invoke(null, context)).onAction(actionInfo, data);
        } catch (ReflectiveOperationException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause(); // thrown by the handler itself
            }
            throw new IllegalStateException(e);
        }
    }
}
