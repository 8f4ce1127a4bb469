/*
 * Stand-in for the WebEngage SDK's InAppNotificationData (not served): the in-app notification the
 * callbacks are handed. The app reads nothing from it.
 */
package com.webengage.sdk.android.actions.render;

public class InAppNotificationData {
}
