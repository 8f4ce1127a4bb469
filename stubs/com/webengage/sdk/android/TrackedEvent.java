/*
 * Stand-in for the WebEngage SDK's TrackedEvent (not served): one analytics event, its category
 * ("system" for the SDK's own events, "application" for the app's custom ones), name and attributes.
 */
package com.webengage.sdk.android;

import java.util.Map;

public class TrackedEvent {

    private final String category;
    private final String eventName;
    private final Map<String, Object> attributes;

    public TrackedEvent(String category, String eventName, Map<String, Object> attributes) {
        this.category = category;
        this.eventName = eventName;
        this.attributes = attributes;
    }

    public String getCategory() {
        return category;
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
