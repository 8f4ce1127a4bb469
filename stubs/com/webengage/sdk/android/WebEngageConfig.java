/*
 * Stand-in for the WebEngage SDK's WebEngageConfig (not served): read from the app's manifest
 * meta-data; custom-event filtering is on when "com.webengage.sdk.android.filter_custom_events" is true.
 */
package com.webengage.sdk.android;

import android.content.Context;
import android.os.Bundle;

public class WebEngageConfig {

    static final String FILTER_CUSTOM_EVENTS = "com.webengage.sdk.android.filter_custom_events";

    private final Context context;

    WebEngageConfig(Context context) {
        this.context = context;
    }

    public boolean getFilterCustomEvents() {
        Bundle metaData = context.getApplicationInfo().metaData;
        return metaData != null && metaData.getBoolean(FILTER_CUSTOM_EVENTS);
    }
}
