/*
 * Static helpers for the device ID, the app version name, hiding the soft keyboard, upper-casing
 * strings and toggling a store's like state. getUDID and appVersion read from the application
 * instance returned by Application.get(), so that must be available first. like_offers sends the
 * store ID together with getUDID's result and, when the reply arrives, swaps the toggle button's
 * background to match the returned like status.
 */
package com.priteren.librivox.audiobooks.CommanConstants.ConstantFunctions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ToggleButton;

import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers.BestOffersConstant.BestofferConstant;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.StoreDetails.StoreDetailsConstants;
import com.priteren.librivox.audiobooks.NetWork.API;
import com.priteren.librivox.audiobooks.NetWork.NetworkUtility;
import com.priteren.librivox.audiobooks.NetWork.VolleyCallBack;
import com.priteren.librivox.audiobooks.R;

import org.json.JSONObject;

public class ConstantFunctions {



    /**
     * @return the device's Android ID
     */
    public static String getUDID() {
        // On any exception this returns null instead of throwing, so callers must handle a missing
        // ID.
        try {
            return Settings.Secure.getString(Application.get().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.fillInStackTrace();
            return null;
        }
    }

    /**
     * @return appVersion Name
     */
    public static String  appVersion(){
        // Returns null if the package manager cannot find this app's own package name.
        try {
            return  Application.get().getPackageManager().getPackageInfo(Application.get().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Hide the soft keyboard
     * @param context screen context.
     */
    public static void hideKeyBord(AppCompatActivity context) {
        // Exceptions are caught and only printed, so a failure leaves the keyboard as it was
        // without reaching the caller.
        try {
            View view = context.getCurrentFocus();
            // If no view has focus there is no window token to hide the keyboard from, so nothing
            // happens.
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Upper-cases the whole string but keeps only its first character, then appends the rest
     * unchanged. For example, "hello" gives 'H' + "ello" = "Hello". An empty string throws
     * StringIndexOutOfBoundsException at charAt(0), and null throws NullPointerException.
     */
    public static String capitalLetterString(String request){
        return request.toUpperCase().charAt(0)+request.substring(1);
    }


    /**
     * Uses the default locale's case rules.
     */
    public static String allCapitalLetters(String request){
        return request.toUpperCase();
    }


    /**
     * Like a  offers store
     */
    public static void like_offers(String store_id, final ToggleButton btn) {
        // btn is final so the anonymous callback can set its background when the reply arrives.
        // The button is not changed before the request.
        try {
            ArrayMap<String, String> requestBody = new ArrayMap<>();
            requestBody.put(StoreDetailsConstants.store_id, store_id);
            requestBody.put(StoreDetailsConstants.udid, getUDID());
            NetworkUtility.makeJsonObjReqWithInternet(API.STORE_LIKE.getMethod(), requestBody, null, new VolleyCallBack() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // A null or empty reply, or one containing an "errors" key, leaves the button
                    // unchanged.
                    if (jsonObject != null && jsonObject.length() > 0) {
                        if (!jsonObject.has("errors")) {

                            try {
                                JSONObject data = jsonObject.getJSONObject(BestofferConstant.data);
                                // The code expects data.like_status to be an object that itself
                                // holds an integer like_status field.
                                JSONObject jsonObject1 = data.getJSONObject(BestofferConstant.like_status);
                                // 0 shows the deselected icon and 1 the selected icon. Any other
                                // value, or a missing field (caught below), leaves the current
                                // background.
                                if (jsonObject1.getInt(BestofferConstant.like_status)==0){
                                    btn.setBackgroundResource(R.drawable.ic_like_deselectd_icon);
                                }else if (jsonObject1.getInt(BestofferConstant.like_status)==1){
                                    btn.setBackgroundResource(R.drawable.ic_like_selected_icon);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }

                @Override
                public void onError(String errorMessage) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
