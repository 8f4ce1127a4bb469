/*
 * Stand-in for the WebEngage SDK's Analytics (not served): a screen shown is reported as the
 * system event "screen_navigated" to the SDK's reporting action.
 */
package com.webengage.sdk.android;

import java.util.Collections;

public class Analytics {

    private final WebEngage webEngage;

    Analytics(WebEngage webEngage) {
        this.webEngage = webEngage;
    }

    public void screenNavigated(String screenName) {
        webEngage.dispatch(new ActionInfo("database.ReportingController"),
                new TrackedEvent("system", "screen_navigated", Collections.<String, Object>singletonMap("screen_name", screenName)));
    }
}
