package com.webengage.sdk.android.actions.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;

/**
 * The stored events, in a database of their own, kept until a sync has sent them (so events left
 * unsent outlive the process and go out with a later sync).
 */
class ActionDataProvider extends SQLiteOpenHelper {

    private static ActionDataProvider instance = null;
    private final ActionStore actionStore = new ActionStore();

    private ActionDataProvider(Context context) {
        super(context, "webengage_events.db", null, 1);
    }

    static synchronized ActionDataProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ActionDataProvider(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ActionStore.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    JSONArray fetchEvents(int n) {
        return actionStore.query(getReadableDatabase(), n);
    }

    JSONArray retainStored(JSONArray events) {
        return actionStore.retain(getReadableDatabase(), events);
    }

    void deleteEvents(JSONArray events) {
        actionStore.delete(getWritableDatabase(), events);
    }
}
