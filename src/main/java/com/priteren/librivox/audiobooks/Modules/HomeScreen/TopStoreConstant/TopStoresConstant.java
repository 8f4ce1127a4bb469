/*
 * Holds public, non-final string constants for the store lists. Most are key names whose text
 * matches the field name. Two are numbers kept as text, and the rest are text pieces for labels
 * and messages. Any code can reassign them.
 */
package com.priteren.librivox.audiobooks.Modules.HomeScreen.TopStoreConstant;

public class TopStoresConstant {

    public static String top_stores_value = "1";
    public static String top_stores_offercounnt = "0";
    /**
     * It starts with a space, so appending it to a count gives, for example, "5 Offers".
     */
    public static String Postfix_offers = " Offers";
    public static String StoresMsg = "Getting Stores List";
    public static String top_stores = "top_stores";
    public static String stores = "stores";
    public static String store = "store";
    public static String store_name = "store_name";
    public static String storename = "storename";
    public static String storeimage = "storeimage";
    public static String store_logo = "store_logo";

    public static String store_url = "store_url";
    public static String favourite_store = "favourite_store";

    public static String storeid = "storeid";
    public static String offers_count = "offers_count";
    public static String campaign_id = "campaign_id";
    public static String category_id = "category_id";

    /**
     * It ends with a space, so a store name can be appended directly.
     */
    public static String noOffersFound = "No Offers Availabe in ";
    public static String last_page = "last_page";
    public static String logo_path = "logo_path";

}
