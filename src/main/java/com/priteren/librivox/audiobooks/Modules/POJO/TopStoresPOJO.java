/*
 * Describes one store for the adapters: names, logo fields, a count and flags, mostly strings,
 * plus an int id and a boolean favourite mark. MyFavouritesStoresRecyclerViewAdapter reads
 * store_name, extra1 and logo_path directly from it, and writes an empty string back into
 * logo_path when that field is null. Every field is public and also has a plain getter and setter,
 * so both paths reach the same value.
 */
package com.priteren.librivox.audiobooks.Modules.POJO;

public class TopStoresPOJO {

    public String campaign_id;

    public String created_at;

    /**
     * The favourites list prints this value after "By: ", so a null here shows as "By: null".
     */
    public String extra1;

    public String extra2;

    public String extra3;

    public int id;

    public String is_active;

    public String is_blocked;

    public String is_deleted;


    /**
     * There are two logo fields. The favourites adapter loads only logo_path, so a store with only
     * store_logo set gets no image from that field.
     */
    public String logo_path;

    /**
     * The count is kept as text, so any numeric use must parse it first, and Integer.parseInt
     * throws NumberFormatException on null or "".
     */
    public String offers_count;

    /**
     * The order is a string, so sorting by it compares text: "10" sorts before "9".
     */
    public String order;

    public String store_logo;

    public String store_name;

    public String store_url;

    public String updated_at;

    /**
     * The boolean field is named isFavourite, and its accessors are isFavourite() and
     * setFavourite(), the JavaBean pattern for a property called favourite. It starts false.
     */
    public boolean isFavourite;

    public String getCampaign_id() {
        return campaign_id;
    }

    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public String getIs_blocked() {
        return is_blocked;
    }

    public void setIs_blocked(String is_blocked) {
        this.is_blocked = is_blocked;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getLogo_path() {
        return logo_path;
    }

    public void setLogo_path(String logo_path) {
        this.logo_path = logo_path;
    }

    public String getOffers_count() {
        return offers_count;
    }

    public void setOffers_count(String offers_count) {
        this.offers_count = offers_count;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_url() {
        return store_url;
    }

    public void setStore_url(String store_url) {
        this.store_url = store_url;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Reads the same field that MyFavourites code could also set directly, so the two routes
     * always agree.
     */
    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }
}
