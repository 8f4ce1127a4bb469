/*
 * Holds public static strings shared across the app: JSON keys and request parameter names,
 * user-facing messages and labels, and a few fixed values. BooksFragmentList reads several of them
 * when it builds requests and parses responses.
 */
package com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers.BestOffersConstant;

public class BestofferConstant {

    public static String OCD="AudioBooks";


    /**
     * Only this field is final; every other field here is a mutable static, so an assignment
     * anywhere changes the value for every reader.
     */
    public static final String bestoffersPdialoge = "Offers Loading";
    public static String gotostore = "Go To Store";
    /**
     * Response key for a base path; BooksFragmentList joins the value under this key with a slash
     * to a store's logo file name to form the full logo path.
     */
    public static String logo_path = "logo_path";
    public static String ALLoffersMsg = "Getting ALL offers";
    public static String BestoffersMsg = "Getting offers";
    public static String BestofferscatMsg = "Getting categories";
    public static String CouponoffersMsg = "Getting Coupons offers";
    public static String DealoffersMsg = "Getting Deal offers";
    public static String categories = "categories";
    /**
     * Keys for the two icon base paths; each category's image name is joined to them to form its
     * selected and deselected icon URLs.
     */
    public static String black_icon_path = "black_icon_path";
    public static String red_icon_path = "red_icon_path";
    public static String OffersNotFoundMsg = "No Offers Available";
    public static String CouponsNotFoundMsg = "No Coupons Available";
    public static String DealssNotFoundMsg = "No Deals Available";
    public static String defaultSelectedID = "1";
    /**
     * BooksFragmentList reads this key twice in a row, because the payload sits in a data object
     * nested inside another data object.
     */
    public static String data = "data";
    public static String offers = "offers";
    public static String category = "category";
    public static String store= "store";
    public static String working_percentage = "working_percentage";
    public static String store_list = "store_list";
    public static String store_logo = "store_logo";
    public static String campaign_id = "campaign_id";
    public static String store_image = "store_image";
    public static String storeid = "storeid";
    public static String storename = "storename";
    /**
     * Has no initializer, so it is null until some code assigns it.
     */
    public static String storenamedetail;
    public static String storelogo = "storelogo";
    public static String id ="id";
    public static String description = "description";
    public static String offersdetails ="Offer Details";
    public static String offerdescription ="offerdescription";
    public static String offerUrl ="offerUrl";
    /**
     * BooksFragmentList.checkUpdatedDateFromDB sends this as the updated_at parameter of the
     * category prerequisite request, whatever date is stored locally.
     */
    public static String StartingDate = "0000-00-00 00:00:00";
    public static String updated_at = "updated_at";
    public static String like = "like";
    public static String liked_offers = "liked_offers";
    public static String uninstall = "uninstall";
    public static String like_status = "like_status";
    /**
     * Request parameter carrying the zero-based page index of the offers-by-category request.
     */
    public static String last_page = "last_page";
    public static String category_id = "category_id";
    public static String udid = "udid";
    public static String app_version = "app_version";
    public static String api_version = "api_version";
    public static String email_id = "email_id";
    public static String device_token = "device_token";
    public static String status = "status";
    public static String offer_id = "offer_id";
    public static String playpause = "playpause";
    public static String downlaoding_percentage = "downlaoding_percentage";
    public static String is_blocked = "is_blocked";
    public static String Blue = "#31aac4";
    public static String red = "#b02525";
    public static String working = "working";
    public static String notworking_percentage = "notworking_percentage";
    /**
     * These are display fragments; Percentage holds no number, so appending it to "75" would give
     * "75%".
     */
    public static String Zero = "0%";
    public static String Percentage = "%";
    public static String Coupon = "Coupon";
    public static String usage = "usage";
    public static String offer_name = "offer_name";
    public static String offerId = "offerId";
    public static String offer = "offer";
    public static String slug = "slug";
    public static String coupon_code = "coupon_code";
    public static String coupon = "coupon";
    /**
     * The trailing and leading spaces let these wrap a name directly: PrefixViewAll + "Books" +
     * PostfixOffers reads "View ALL Books Offers".
     */
    public static String PrefixViewAll = "View ALL ";
    public static String PostfixOffers = " Offers";
    public static String usagePostfix = "Used";
    public static String couponCode = "couponCode";
    public static String activatedeal = "Activate Deal";
    public static String copyMsg = "Coupon code is copied";
    public static String offer_type = "offer_type";
    public static String offer_url ="offer_url";
    public static String order = "order";

    public static String is_canceled = "is_canceled";
    public static String end_date = "end_date";
    public static String store_id = "store_id";
    public static String is_active = "is_active";
    public static String is_deleted = "is_deleted";
    public static String close = "close";
}
