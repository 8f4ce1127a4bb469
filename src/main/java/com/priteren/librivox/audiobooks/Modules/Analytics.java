package com.priteren.librivox.audiobooks.Modules;

import android.os.Bundle;

import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;
import com.priteren.librivox.audiobooks.CommanConstants.ConstantFunctions.ConstantFunctions;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers.BestOffersConstant.BestofferConstant;
import com.priteren.librivox.audiobooks.NetWork.NetworkUtility;
import com.google.android.gms.measurement.AppMeasurement;

public class Analytics {
    /**
     * Sends a "select_content" event with device, app, API and UDID fields. Null ids are left out
     * of the bundle. Any exception is printed and swallowed, so the caller never sees a failed
     * submission.
     */
    public  static void submitAnalytics(String emailId, String categoryId, String storeId, String offerId) {
        try {
            //firebase submission
            Bundle params = new Bundle();
            params.putString(CommanConstants.device_type, CommanConstants.DEVICE_TYPE);
            params.putString (BestofferConstant.app_version, ConstantFunctions.appVersion());
            params.putString (BestofferConstant.api_version,  NetworkUtility.API_Version);
            params.putString(BestofferConstant.udid, ConstantFunctions.getUDID());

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


            AppMeasurement measurement= Application.getFirebaseAnalytics().a.zzMw();
            measurement.a.zzKn().zzLg();
            // The two literals differ, so this branch always runs.
            if(!"_iap".equals("select_content")){
                int numParams=measurement.a.zzKh().zzfU("select_content");
                // A non-zero result from zzfU takes the "_ev" path, and the bundle is not
                // submitted. Only zero leads to the call below.
                if(numParams!=0){
                    String paramName=measurement.a.zzKh().zza("select_content", measurement.a.zzKn().zzKM(), true);
                    int paramLength="select_content".length();
                    measurement.a.zzKh().zza(numParams, "_ev", paramName, paramLength);
                }
                else {
                    measurement.a.zzKa().zza("app", "select_content", params, true);
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
