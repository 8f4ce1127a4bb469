package com.webengage.sdk.android.actions.database;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts a sync payload's action_data, stored events (a JSONArray from ActionDataProvider), as JSON to
 * its server_url. Only those still stored are sent, and they leave the store once the server
 * has taken them; with none, nothing is sent.
 */
class SyncClient extends AsyncTask<Map<String, Object>, Void, Boolean> {

    private final Context context;

    SyncClient(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Map<String, Object>... payloads) {
        JSONArray data = ActionDataProvider.getInstance(context).retainStored((JSONArray) payloads[0].get("action_data"));
        if (data.length() == 0) {
            return false;
        }
        boolean sent = post((String) payloads[0].get("server_url"), data.toString());
        if (sent) {
            ActionDataProvider.getInstance(context).deleteEvents(data);
        }
        return sent;
    }

    /** True when the server answered 2xx. */
    static boolean post(String url, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes("UTF-8"));
                }
                return connection.getResponseCode() / 100 == 2;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return false;
        }
    }
}
