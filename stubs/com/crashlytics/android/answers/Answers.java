package com.crashlytics.android.answers;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the Answers kit (not served): once started it logs that usage reporting has begun
 * for the app's package.
 */
public class Answers extends Kit {
    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:answers";
    }

    @Override
    protected void onInitialize(Context context) {
        Log.i("Answers", "reporting for " + context.getPackageName());
    }
}
