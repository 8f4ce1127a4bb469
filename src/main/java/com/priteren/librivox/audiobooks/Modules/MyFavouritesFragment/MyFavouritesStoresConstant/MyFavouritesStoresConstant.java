/*
 * Holds shared static strings: a screen title, a progress message and a set of key names. None of
 * the fields is final, so any code can reassign one at run time, and every later reader then sees
 * the new value.
 */
package com.priteren.librivox.audiobooks.Modules.MyFavouritesFragment.MyFavouritesStoresConstant;

public class MyFavouritesStoresConstant {

    //    FavouriteTitles
    public static String FavouriteTitle = "My Favourite Books";

    public static String FavouritesStoresMsg = "Getting Favourites Stores List";


    //Keys

    public static String campaign_id = "campaign_id";

    /**
     * Each key string here is identical to its field name, so a field and the text it holds can be
     * found by the same search.
     */
    public static String logo_path = "logo_path";

    public static String coupons_total = "coupons_total";

    public static String deals_total = "deals_total";

    public static String store = "store";

    public static String storeid = "storeid";

    public static String storename = "storename";

    public static String storeimage = "storeimage";

    public static String last_page = "last_page";

    public static String favourite_store = "favourite_store";

    public static String store_logo = "store_logo";

    public static String store_name = "store_name";
}
