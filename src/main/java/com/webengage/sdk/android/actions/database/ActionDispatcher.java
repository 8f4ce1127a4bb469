package com.webengage.sdk.android.actions.database;

import android.content.Context;

import java.util.Map;

/**
 * Dispatches a sync of the events stored in an earlier run (as at bootup).
 */
class ActionDispatcher {

    private final Context context;

    ActionDispatcher(Context context) {
        this.context = context;
    }

    void execute(Map<String, Object> parameters) {
        SyncActionController.getInstance(context).onAction(null, parameters);
    }
}
