/*
 * Carries one search result: offer and store identifiers, names, a description, extra1, a logo
 * path and a campaign id, all as strings. Every field is public and also has a plain getter and
 * setter, so direct field access and the accessors use the same storage.
 */
package com.priteren.librivox.audiobooks.Modules.POJO;

public class SearchListPOJO {

    /**
     * The id is a string, so matching by id compares text: "07" and "7" are different values.
     */
    public  String offer_id;

    /**
     * Every field here stays null until set, and nothing in this class checks any value.
     */
    public String offer_name,store_id,store_name,description,extra1,logo_path,campaign_id;

    public String getCampaign_id() {
        return campaign_id;
    }

    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getLogo_path() {
        return logo_path;
    }

    public void setLogo_path(String logo_path) {
        this.logo_path = logo_path;
    }

    public String getOffer_name() {
        return offer_name;
    }

    public void setOffer_name(String offer_name) {
        this.offer_name = offer_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }
}
