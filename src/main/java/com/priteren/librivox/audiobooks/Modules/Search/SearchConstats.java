package com.priteren.librivox.audiobooks.Modules.Search;

/**
 * Keys the search screen shares with the server and with MainActivity, and its messages.
 */
public class SearchConstats {

    public static String comapain_id = "campaign_id";
    public static String store_name = "store_name";
    public static String store_logo = "store_logo";
    public static String last_page = "last_page";
    public static String result = "result";

    public static String SearchText = "Search audiobooks by title, author or chapter.";
    public static String noTextFound = "No audiobook found.";
}
