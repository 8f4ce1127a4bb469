package com.webengage.sdk.android.actions.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The table of stored events: each event's JSON with its priority. Statements only; the database
 * is ActionDataProvider's.
 */
class ActionStore {

    static final String CREATE_TABLE = "CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, priority INTEGER NOT NULL, event TEXT NOT NULL)";

    void insert(SQLiteDatabase db, JSONObject event, int priority) {
        ContentValues values = new ContentValues();
        values.put("priority", priority);
        values.put("event", event.toString());
        db.insertOrThrow("events", null, values);
    }

    /** Up to limit events, the highest priority first, then the oldest; each carries its row "id". */
    JSONArray query(SQLiteDatabase db, int limit) {
        JSONArray events = new JSONArray();
        try (Cursor cursor = db.query("events", new String[]{"_id", "event"}, null, null, null, null, "priority DESC, _id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                events.put(new JSONObject(cursor.getString(1)).put("id", cursor.getLong(0)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return events;
    }

    /** Those of the given events still stored: a sync since they were fetched may have sent some. */
    JSONArray retain(SQLiteDatabase db, JSONArray events) {
        JSONArray stored = new JSONArray();
        for (int i = 0; i < events.length(); i++) {
            if (DatabaseUtils.queryNumEntries(db, "events", "_id = ?", new String[]{String.valueOf(events.optJSONObject(i).optLong("id"))}) > 0) {
                stored.put(events.opt(i));
            }
        }
        return stored;
    }

    void delete(SQLiteDatabase db, JSONArray events) {
        for (int i = 0; i < events.length(); i++) {
            db.delete("events", "_id = ?", new String[]{String.valueOf(events.optJSONObject(i).optLong("id"))});
        }
    }
}
