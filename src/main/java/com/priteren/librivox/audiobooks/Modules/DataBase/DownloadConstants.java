/*
 * Static queue of offers to download, keyed by offer id, plus network calls that mark a store as
 * liked. download queues an offer and tries to start the next one. Downloads run one at a time,
 * guarded by downloadingData, by starting DownloadNotificationService in foreground mode with the
 * first queued id. removeOffer drops an offer, clears the flag and starts the next one. All of
 * this state is static and shared by every caller.
 */
package com.priteren.librivox.audiobooks.Modules.DataBase;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.util.ArrayMap;

import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.CommanConstants.ConstantFunctions.ConstantFunctions;
import com.priteren.librivox.audiobooks.CommanConstants.Constants;
import com.priteren.librivox.audiobooks.Modules.DownloadNotificationService;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers.BestOffersConstant.BestofferConstant;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.StoreDetails.StoreDetailsConstants;
import com.priteren.librivox.audiobooks.Modules.POJO.BestOffersPOJO;
import com.priteren.librivox.audiobooks.NetWork.API;
import com.priteren.librivox.audiobooks.NetWork.NetworkUtility;
import com.priteren.librivox.audiobooks.NetWork.VolleyCallBack;
import com.priteren.librivox.audiobooks.NetWork.VolleySingleton;

import org.json.JSONObject;

public class DownloadConstants {

    public static boolean downloadingData = false;
    /**
     * ArrayMap keeps its keys sorted by hash, and an Integer hashes to its own value. So keyAt(0)
     * is the lowest queued id, not the oldest: if 7 and then 3 are queued, 3 starts first.
     */
    public static ArrayMap<Integer,BestOffersPOJO> downloadingOffers = new ArrayMap<>();
    public static AsyncTask<BestOffersPOJO, Long, String> downloader;

    public static void download(final BestOffersPOJO offer, int offerid, String storeID){
        // Putting an id that is already queued replaces the earlier offer rather than adding a
        // second entry.
        downloadingOffers.put(offerid, offer);
        startNextDownload();
        like_offers(storeID);
    }

    public static void removeOffer(int offerid){
        // The busy flag is cleared only when the id was queued. Removing an unknown id leaves a
        // running download flagged, so startNextDownload below does nothing.
        if(downloadingOffers.size()>0&&downloadingOffers.get(offerid)!=null){
            downloadingData = false;
            downloadingOffers.remove(offerid);
        }
        startNextDownload();
    }

    public static void startNextDownload() {
        // While a download runs, new entries wait here until removeOffer clears the flag.
        if (downloadingData==false && downloadingOffers.size() > 0) {
            downloadingData = true;
            Intent intentService = new Intent(Application.get(), DownloadNotificationService.class);
            // Only the id is passed, so the service must find the offer itself.
            intentService.putExtra(BestofferConstant.offer_id, downloadingOffers.keyAt(0));
            intentService.setAction(Constants.ACTION.STARTFOREGROUND_ACTION);
            Application.get().startService(intentService);
        }
    }

    public static void getStoresListData() {
        try {
            // Drops any Volley cache entry stored under this endpoint's key, so the request is not
            // answered from the cache.
            VolleySingleton.getInstance(Application.get()).getRequestQueue().getCache().remove(API.LIKED_STORES.getMethod());

            ArrayMap<String, String> params = new ArrayMap<>();
            params.put(BestofferConstant.udid, ConstantFunctions.getUDID());

            // Both callbacks are empty; the request is sent only for its effect on the server and
            // the cache.
            NetworkUtility.makeJsonObjReq(API.LIKED_STORES.getMethod(), params, null, new VolleyCallBack() {
                @Override
                public void onSuccess(JSONObject response) {

                }

                @Override
                public void onError(String error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void like_offers(String store_id) {
        try {
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put(StoreDetailsConstants.store_id, store_id);
            params.put(StoreDetailsConstants.udid, ConstantFunctions.getUDID());
            // The state is always sent as "1", so this call only ever likes a store and never
            // removes a like.
            params.put(StoreDetailsConstants.state, "1");
            NetworkUtility.makeJsonObjReq(API.FORCE_LIKE.getMethod(), params, null, new VolleyCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // After a successful like, the liked-stores list is requested again.
                    getStoresListData();
                }

                @Override
                public void onError(String error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
