/*
 * Stand-in for the WebEngage SDK's ActionHandler (not served): what the SDK hands an action to.
 */
package com.webengage.sdk.android;

public interface ActionHandler {

    void onAction(ActionInfo actionInfo, Object data);
}
