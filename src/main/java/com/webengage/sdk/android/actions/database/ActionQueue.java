package com.webengage.sdk.android.actions.database;

import android.content.Context;

import org.json.JSONObject;

/**
 * The reporting queue. Events of priority 2 and above are sent on their own at once (REALTIME) and
 * stored only if that send fails; the others are stored and sent with the stored batch (BATCHED).
 */
class ActionQueue {

    static final String REALTIME = "realtime";
    static final String BATCHED = "batched";

    private final ActionStore actionStore;
    private final Context context;

    ActionQueue(ActionStore actionStore, Context context) {
        this.actionStore = actionStore;
        this.context = context;
    }

    String getStrategy(int priority) {
        return priority > 1 ? REALTIME : BATCHED;
    }

    void add(JSONObject event, int priority) {
        actionStore.insert(ActionDataProvider.getInstance(context).getWritableDatabase(), event, priority);
    }
}
