/*
 * Logs one Firebase Analytics SELECT_CONTENT event about a user's selection. Every event carries
 * the device type, app version, API version and device id, plus whichever of the email, category,
 * store and offer ids are not null. Any exception while building or logging the event is printed
 * and swallowed, so callers never see a failure.
 */
package com.priteren.librivox.audiobooks.Modules;

import android.os.Bundle;

import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;
import com.priteren.librivox.audiobooks.CommanConstants.ConstantFunctions.ConstantFunctions;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers.BestOffersConstant.BestofferConstant;
import com.priteren.librivox.audiobooks.NetWork.NetworkUtility;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {
    public  static void submitAnalytics(String emailId, String categoryId, String storeId, String offerId) {
        try {
            //firebase submission
            Bundle params = new Bundle();
            params.putString(CommanConstants.device_type, CommanConstants.DEVICE_TYPE);
            params.putString (BestofferConstant.app_version, ConstantFunctions.appVersion());
            params.putString (BestofferConstant.api_version,  NetworkUtility.API_Version);
            params.putString(BestofferConstant.udid, ConstantFunctions.getUDID());

            // A null argument leaves its key out of the bundle, so the event carries only the ids
            // the caller supplied.
            if(emailId != null){
                params.putString(BestofferConstant.email_id, emailId);
            }
            if(categoryId != null){
                params.putString(BestofferConstant.category_id, categoryId);
            }
            if(storeId != null){
                params.putString(BestofferConstant.store_id, storeId);
            }
            if(offerId != null){
                params.putString(BestofferConstant.offer_id, offerId);
            }


            // The parameters go on the standard SELECT_CONTENT event rather than under a custom
            // event name.
            Application.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
