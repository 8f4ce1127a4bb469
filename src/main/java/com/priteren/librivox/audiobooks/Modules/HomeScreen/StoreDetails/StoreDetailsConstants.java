/*
 * Holds string key names for store detail requests and message texts that name the offers being
 * fetched. The fields are public and not final, so any code can reassign them.
 */
package com.priteren.librivox.audiobooks.Modules.HomeScreen.StoreDetails;

public class StoreDetailsConstants {
    public static String user_token = "user_token";
    public static String store_id = "store_id";
    public static String last_page = "last_page";
    public static String offer_type_id = "offer_type_id";
    public static String state = "state";
    public static String udid = "udid";

    /**
     * Each message names the kind of offers being fetched: any, all, coupons or deals.
     */
    public static String offerMsg = "Getting offers";
    public static String ALLoffersMsg = "Getting ALL offers";
    public static String CouponoffersMsg = "Getting Coupons offers";
    public static String DealoffersMsg = "Getting Deal offers";

}
