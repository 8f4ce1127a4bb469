/*
 * Builds an upload request for the events endpoint and runs it on a new SyncClient for each
 * action; getInstance also makes a new controller on every call.
 */
package com.webengage.sdk.android.actions.database;

import android.content.Context;

import com.webengage.sdk.android.ActionHandler;
import com.webengage.sdk.android.ActionInfo;
import com.webengage.sdk.android.utils.WebEngageConstant;

import java.util.HashMap;
import java.util.Map;

class SyncActionController implements ActionHandler {

    private Context context = null;

    private SyncActionController(Context context) {
        this.context = context.getApplicationContext();
    }

    static SyncActionController getInstance(Context context) {
        return new SyncActionController(context);
    }

    @Override
    public void onAction(ActionInfo actionInfo, Object data) {
        new SyncClient(context).execute(buildPayload(actionInfo, data));
    }

    public Map<String, Object> buildPayload(ActionInfo actionInfo, Object data) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("server_url", WebEngageConstant.Endpoint.UPLOAD_EVENTS_URL.toString());
        // With no data supplied, events come from ActionDataProvider.fetchEvents(5) instead, so a
        // null action still uploads whatever that call returns.
        data = (data == null) ? ActionDataProvider.getInstance(context).fetchEvents(5) : data;
        parameters.put("action_data", data);
        return parameters;
    }
}
