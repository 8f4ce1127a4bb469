/*
 * Turns tracked events into reporting requests. onAction filters data through shouldTrack, then
 * builds a payload with the event, a priority and that priority's strategy from the queue, and
 * hands it to a new ReportingClient. getInstance returns a fresh controller each time, but the
 * ActionQueue is static, so all instances share the one made by the first constructor call.
 */
package com.webengage.sdk.android.actions.database;

import android.content.Context;

import com.webengage.sdk.android.ActionHandler;
import com.webengage.sdk.android.ActionInfo;
import com.webengage.sdk.android.TrackedEvent;
import com.webengage.sdk.android.WebEngage;

import java.util.HashMap;
import java.util.Map;

class ReportingController implements ActionHandler {

    private Context context = null;
    protected static ActionQueue actionQueue = null;

    private ReportingController(Context context) {
        this.context = context.getApplicationContext();
        if(actionQueue == null) {
            ActionStore actionStore = new ActionStore();
            actionQueue = new ActionQueue(actionStore, this.context);
        }
    }

    static ReportingController getInstance(Context context) {
        return new ReportingController(context);
    }

    @Override
    public void onAction(ActionInfo actionInfo, Object data) {
        if(shouldTrack(data)) {
            new ReportingClient(context).execute(buildPayload(actionInfo, data));
        }
    }

    /**
     * Only TrackedEvent data passes. An event in the "application" category yields false when the
     * config filters custom events, and true when it does not.
     */
    public boolean shouldTrack(Object data) {
        if(data instanceof TrackedEvent) {
            if (WebEngage.get().getWebEngageConfig().getFilterCustomEvents() && "application".equals(((TrackedEvent) data).getCategory())) {
                return false;
            }
            return true;
        }
        return false;
    }

    public Map<String, Object> buildPayload(ActionInfo actionInfo, Object data) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("action_data", data);
        // The cast assumes a TrackedEvent, which onAction ensures by calling shouldTrack first.
        String eventName = ((TrackedEvent) data).getEventName();
        // Priority 2 while in background or for push/geofence system events, otherwise 1
        int priority = "background".equals(AppState.getInstance().getState()) ? 2 : ("system".equals(((TrackedEvent) data).getCategory()) && (eventName.startsWith("push_") || "geofence_transition".equals(eventName))) ? 2 : 1;
        parameters.put("priority", priority);
        // For example, a foreground system event named push_received gets priority 2 and the
        // queue's strategy for 2, while a foreground "application" event gets 1.
        parameters.put("strategy", actionQueue.getStrategy(priority));
        return parameters;
    }
}
