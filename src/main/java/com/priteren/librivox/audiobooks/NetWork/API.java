/*
 * Holds backend endpoint URLs as enum constants. Each constant is built once, when the enum loads,
 * by joining the base URL, the versioned api path and an endpoint name, and getMethod returns that
 * stored string.
 */
package com.priteren.librivox.audiobooks.NetWork;

public enum API {


    /**
     * The base URL comes from the audiobook.api.base system property, with a built-in default if
     * the property is not set. It is read once at class load, so changing the property later has
     * no effect.
     */
    MAIN(System.getProperty("audiobook.api.base", "https://backend.example/audiobook/")),

    /**
     * This is not an endpoint by itself. It is only the api/<version>/ path segment that later
     * constants append after MAIN.
     */
    VERSION("api/" +NetworkUtility.API_Version + "/"),

    /**
     * Constants are created in declaration order, so MAIN and VERSION must stay above every
     * constant that reads them. For example, PREREQUISITE becomes the base URL, then api/, the
     * NetworkUtility.API_Version value, a slash and prerequisite.
     */
    PREREQUISITE(MAIN.getMethod() + VERSION.getMethod() + "prerequisite"),
    OFFERS_BY_CATEGORIES(MAIN.getMethod() + VERSION.getMethod() + "offers_by_categories"),
    BANNER_LIST(MAIN.getMethod() + VERSION.getMethod() + "banner_list"),
    CATEGORY_BY_STORE(MAIN.getMethod() + VERSION.getMethod() + "category_by_store"),
    OFFERS_DETAILS(MAIN.getMethod() + VERSION.getMethod() + "offers_detail"),
    CHECK_STORE_LIKE(MAIN.getMethod() + VERSION.getMethod() + "check_store_like"),
    LOG(MAIN.getMethod() + VERSION.getMethod() + "user_log"),
    UNINSTALL(MAIN.getMethod() + VERSION.getMethod() + "uninstall"),


    /* Store */
    FORCE_LIKE(MAIN.getMethod() + VERSION.getMethod() + "store_state"),
    STORES(MAIN.getMethod() + VERSION.getMethod() + "stores"),
    STORE_FILTER(MAIN.getMethod() + VERSION.getMethod() + "store_filter"),
    OFFERS_BY_STORES(MAIN.getMethod() + VERSION.getMethod() + "offers_by_stores"),
    STORE_DETAILS(MAIN.getMethod() + VERSION.getMethod() + "store_details"),
    OFFERS_BY_STORES_OFFER_TYPE(MAIN.getMethod() + VERSION.getMethod() + "offers_by_stores_offertype"),


    /* Like */
    LIKE(MAIN.getMethod() + VERSION.getMethod() + "like"),
    STORE_LIKE(MAIN.getMethod() + VERSION.getMethod() + "store_like"),
    LIKED_STORES(MAIN.getMethod() + VERSION.getMethod() + "liked_stores"),

    /* Search */
    SEARCH(MAIN.getMethod() + VERSION.getMethod() + "search"),


    ;
    /**
     * The endpoint URL.
     */
    private final String method;

    /**
     * Instantiates a new API entry.
     *
     * @param s the endpoint URL
     */
    private API(final String s) {
        method = s;
    }

    /**
     * Gets the endpoint URL.
     *
     * @return the endpoint URL
     */
    public final String getMethod() {
        return method;
    }


}
