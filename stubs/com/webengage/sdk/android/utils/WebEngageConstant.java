/*
 * Stand-in for the WebEngage SDK's WebEngageConstant (not served): the events upload endpoint, a
 * setting read when used (system property webengage.events.url; the backend stand-in sets it).
 */
package com.webengage.sdk.android.utils;

public class WebEngageConstant {

    public enum Endpoint {
        UPLOAD_EVENTS_URL("webengage.events.url", "http://127.0.0.1:8080/webengage/events");

        private final String property;
        private final String defaultUrl;

        Endpoint(String property, String defaultUrl) {
            this.property = property;
            this.defaultUrl = defaultUrl;
        }

        @Override
        public String toString() {
            return System.getProperty(property, defaultUrl);
        }
    }
}
