package com.webengage.sdk.android.actions.database;

import android.app.ActivityManager;

/**
 * Whether the app is in front: "foreground" while its process has foreground importance (one of
 * its activities is on top), else "background".
 */
class AppState {

    private static final AppState instance = new AppState();

    private AppState() {
    }

    static AppState getInstance() {
        return instance;
    }

    String getState() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(process);
        return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? "foreground" : "background";
    }
}
