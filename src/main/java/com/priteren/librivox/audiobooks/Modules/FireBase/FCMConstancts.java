/*
 * Keeps string constants for push handling: a default title and body, plus key names used in the
 * FCM data map, the JSON payload and intent extras. It extends CommanConstants so those inherited
 * constants are reachable through this class too.
 */
package com.priteren.librivox.audiobooks.Modules.FireBase;

import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;

public class FCMConstancts extends CommanConstants {

    public static String FCMPushTitle = "Firebase Push Notification";
    public static String FCMPushMsg = "Firebase Push Notification messageBody";
    public static String notification_redirect = "notification_redirect";
    public static String notification_data = "notification_data";
    /**
     * Key in the FCM data map whose value is the JSON text of a push.
     */
    public static String a_data = "a_data";
    /**
     * Keys read from inside that JSON for the notification's heading and body.
     */
    public static String title = "title";
    public static String message = "message";
    public static String longDynamicLink="longDynamicLink";
    public static String s="s";


}
