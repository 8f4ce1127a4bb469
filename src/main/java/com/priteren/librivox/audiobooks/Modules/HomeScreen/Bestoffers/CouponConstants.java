/*
 * Holds string constants for the coupon and offer screens. Some are on-screen labels such as
 * "Please wait..." and section titles. The others are key names like category_id, store_id, image,
 * data and banners.
 */
package com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers;

public class CouponConstants {


    /**
     * Only this constant is final. The rest are plain static fields and can be reassigned while
     * the app runs, which changes them for every reader.
     */
    public static final String wait = "Please wait...";
    public static String title = "Coupons";
    public static String storedetails = "Store Details";
    public static String bestOffers = "BEST OFFERS";
    public static String topStores = "TOP STORES";
    public static String category_id = "category_id";
    public static String store_id = "store_id";
    public static String id = "id";

    /**
     * From here down, each value equals its own field name, so it can serve as a key string.
     */
    public static String user_token = "user_token";
    public static String created_at = "created_at";
    public static String updated_at = "updated_at";
    public static String image = "image";
    public static String url = "url";
    public static String logo_path = "logo_path";
    public static String logoDisplayPath = "logoDisplayPath";
    public static String data = "data";
    public static String banners = "banners";



    public static String  offer_id="offer_id";

}
