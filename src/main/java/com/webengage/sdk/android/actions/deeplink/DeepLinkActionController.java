/*
 * Forwards deep link actions to a new DeepLinkClient, placing the data alone in a payload map
 * under action_data; the controller is one lazily created instance holding the application
 * context.
 */
package com.webengage.sdk.android.actions.deeplink;

import android.content.Context;

import com.webengage.sdk.android.ActionHandler;
import com.webengage.sdk.android.ActionInfo;

import java.util.HashMap;
import java.util.Map;

class DeepLinkActionController implements ActionHandler {

    private Context context = null;
    private volatile static DeepLinkActionController instance = null;

    private DeepLinkActionController(Context context) {
        this.context = context.getApplicationContext();
    }

    static synchronized DeepLinkActionController getInstance(Context context) {
        if (instance == null) instance = new DeepLinkActionController(context);
        return instance;
    }

    @Override
    public void onAction(ActionInfo actionInfo, Object data) {
        // Null data is dropped before any client is created, so buildPayload never gets null from
        // this path.
        if(data == null) return;
        new DeepLinkClient(context).execute(buildPayload(actionInfo, data));
    }

    public Map<String, Object> buildPayload(ActionInfo actionInfo, Object data) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("action_data", data);
        return parameters;
    }

}
