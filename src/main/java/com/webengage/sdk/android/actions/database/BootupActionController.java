/*
 * Answers a bootup action by starting a new ActionDispatcher on the application context, ignoring
 * whatever action info and data it receives.
 */
package com.webengage.sdk.android.actions.database;

import android.content.Context;

import com.webengage.sdk.android.ActionHandler;
import com.webengage.sdk.android.ActionInfo;

class BootupActionController implements ActionHandler {

    private Context context = null;
    private volatile static BootupActionController instance = null;

    private BootupActionController(Context context) {
        this.context = context.getApplicationContext();
    }

    static synchronized BootupActionController getInstance(Context context) {
        if (instance == null) instance = new BootupActionController(context);
        return instance;
    }

    @Override
    public void onAction(ActionInfo actionInfo, Object data) {
        // Each call starts a fresh dispatcher with a null argument, even though the controller
        // itself is one shared instance.
        new ActionDispatcher(context).execute(null);
    }
}
