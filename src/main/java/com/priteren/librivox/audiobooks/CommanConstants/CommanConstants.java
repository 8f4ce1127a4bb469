/*
 * Shared string keys, fragment tags, user-facing messages and a few mutable flags and page
 * counters, all held as static fields. Most fields are not final, so any code can reassign them,
 * and every reader then sees the new value. Share reads waitingMessage and fetchingDetails as the
 * title and message of its progress dialog.
 */
package com.priteren.librivox.audiobooks.CommanConstants;

public class CommanConstants {

    /**
     * Each key's value equals its field name, so keys written under one constant are found only by
     * code that uses the same constant.
     */
    public static String udid = "udid";
    public static String force_update = "force_update";

    public static String update_status = "update_status";
    public static String force_app_update_text = "force_app_update_text";
    public static String force_app_update_bool = "force_app_update_bool";
    public static String update_message = "update_message";
    public static String pushSelected = "pushSelected";

    /**
     * Tags for identifying fragments. CURRUENT_FRAGMENT is used exactly as spelled, so any code
     * that matches on it must use the same spelling.
     */
    public static String HOME_FRAGMENT = "HOME_FRAGMENT";
    public static String CURRUENT_FRAGMENT = "CURRUENT_FRAGMENT";


    public static String GENRES_FRAGMENT = "GENRES_FRAGMENT";
    public static String FAVOURITE_FRAGMENT = "FAVOURITE_FRAGMENT";
    public static String ALLOFFERS_FRAGMENT = "ALLOFFERS_FRAGMENT";
    public static String COMMINGSOON_FRAGMENT = "COMMINGSOON_FRAGMENT";
    public static String COUPONS_FRAGMENT = "COUPONS_FRAGMENT";
    public static String OFFERS_DETAILS_FRAGMENT = "OFFERS_DETAILS_FRAGMENT";
    public static String STORE_DETAILS_FRAGMENT = "STORE_DETAILS_FRAGMENT";

    /**
     * This is the value sent for a device type, while device_type below is the key it is stored
     * under.
     */
    public static String DEVICE_TYPE = "android";

    public static String description = "description";
    public static String email = "email";
    public static String data = "data";
    public static String device_type = "device_type";
    public static String store_logo = "store_logo";
    public static String store_name = "store_name";
    public static String logo_path = "logo_path";
    public static String category_id_home = "category_id_home";
    public static String extra1 = "extra1";
    public static String extra2 = "extra2";
    public static String extra3 = "extra3";
    public static String category_position = "category_position";
    public static String offer_url = "offer_url";
    public static String social_icon = "social_icon";
    public static String social_path = "social_path";


    /**
     * This is a key name, not a flag. Its value is the text "isApplicationOn".
     */
    public static String isApplicationOn = "isApplicationOn";

    /**
     * These messages are shown to users as they stand.
     */
    public static String exit = "Are you sure you want exit app?";
    /**
     * The trailing space lets a name be appended directly, for example delete + "Book" gives "Are
     * you sure you want to delete Book".
     */
    public static String delete = "Are you sure you want to delete ";
    public static String MyFavouritesStoresFragmentList = "MyFavouritesStoresFragmentList";
    /**
     * Its value has no trailing digit, so it equals BroadcastConstants.MainActivity.
     */
    public static String MainActivity1 = "MainActivity";
    public static String ChapterDetailsFragment = "ChapterDetailsFragment";
    public static String AudioPlayerFragment = "AudioPlayerFragment";

    /**
     * These are process-wide mutable flags. isHome has no initializer, so it starts as false.
     */
    public static boolean isNoInternetScreenOpen = false;
    public static boolean isHome;


    /**
     * Declared final, unlike most keys in this class, so these values cannot be reassigned.
     */
    public static final String PLAY_LIST = "PLAY_LIST";
    public static final String AUDIO_LIST = "AUDIO_LIST";

    public static final String deals_title = "DEALS";
    public static final String coupons_title = "COUPONS";
    public static final String all_title = "ALL";


    public static final String OCD= "OCD";
    public static final String ocdEmail= "@audiobooks.com";

    //books fragment tags
    public static final String BOOKS_LIST_FRAGMENT ="BOOKS_LIST_FRAGMENT";
    public static final String CHAPTER_DETAILS_FRAGMENT ="CHAPTER_DETAILS_FRAGMENT";

    public static final String errors ="errors";

    public static String force_message_bool = "force_message_bool";
    public static String force_message_text = "force_message_text";
    public static String force_message_updated_date = "force_message_updated_date";

    /**
     * Share.ShareUrl passes this as the progress dialog title and fetchingDetails as its message.
     */
    public static String waitingMessage = "Please wait";

    public static String fetchingDetails = "Please wait, we are fetching details";

    /**
     * Both page counters start at 1, and any caller may advance or reset them. The value persists
     * for the life of the process, not per screen.
     */
    public static int offer_current_page = 1;

    public static int current_page = 1;



}
