package com.webengage.sdk.android.actions.database;

import android.content.Context;
import android.os.AsyncTask;

import com.webengage.sdk.android.TrackedEvent;
import com.webengage.sdk.android.utils.WebEngageConstant;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports one event by the payload's strategy: a REALTIME event is posted on its own, and stored
 * if that fails; a BATCHED one is stored, then a sync sends the stored events.
 */
class ReportingClient extends AsyncTask<Map<String, Object>, Void, Void> {

    private final Context context;

    ReportingClient(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Map<String, Object>... payloads) {
        TrackedEvent trackedEvent = (TrackedEvent) payloads[0].get("action_data");
        int priority = (Integer) payloads[0].get("priority");
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("category", trackedEvent.getCategory());
        event.put("event_name", trackedEvent.getEventName());
        event.put("attributes", trackedEvent.getAttributes());
        JSONObject json = new JSONObject(event);
        if (ActionQueue.REALTIME.equals(payloads[0].get("strategy"))
                && SyncClient.post(WebEngageConstant.Endpoint.UPLOAD_EVENTS_URL.toString(), "[" + json + "]")) {
            return null;
        }
        ReportingController.actionQueue.add(json, priority);
        // Syncs within this background task, as AsyncTask.execute must be called on the main thread.
        new SyncClient(context).doInBackground(SyncActionController.getInstance(context).buildPayload(null, null));
        return null;
    }
}
