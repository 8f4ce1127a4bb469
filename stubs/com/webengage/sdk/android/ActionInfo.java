/*
 * Stand-in for the WebEngage SDK's ActionInfo (not served): names an action by its handler, the
 * class under com.webengage.sdk.android.actions that runs it (e.g. "database.ReportingController").
 */
package com.webengage.sdk.android;

public class ActionInfo {

    private final String handler;

    public ActionInfo(String handler) {
        this.handler = handler;
    }

    public String getHandler() {
        return handler;
    }
}
