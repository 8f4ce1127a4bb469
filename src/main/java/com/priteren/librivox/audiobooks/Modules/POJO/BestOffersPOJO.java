/*
 * Describes one offer row for ORMLite: each annotated field maps to a named column, and the int id
 * is the key. Every getter and setter only reads or writes its field. The class is also
 * Serializable, so the same object can pass whole through Java serialization, for example inside
 * an Android Bundle, as well as being stored by ORMLite. Most values, including dates and yes/no
 * flags, are kept as strings, so the code that reads them decides their format.
 */
package com.priteren.librivox.audiobooks.Modules.POJO;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the shape of the class. Adding,
 * removing or retyping a field makes copies serialized before that change fail to deserialize.
 */
public class BestOffersPOJO implements Serializable {

    /**
     * id = true marks the key column, and canBeNull = false requires a value in every stored row.
     * Two objects with the same id refer to the same row. An id that was never set is stored as
     * the int default, 0.
     */
    @DatabaseField(columnName = "id", id = true, canBeNull = false)
    public int id;

    @DatabaseField(columnName = "offer_name", canBeNull = true)
    public String offer_name;

    @DatabaseField(columnName = "offer_type", canBeNull = true)
    public String offer_type;

    @DatabaseField(columnName = "campaign_id", canBeNull = true)
    public String campaign_id;

    @DatabaseField(columnName = "store_id", canBeNull = true)
    public String store_id;

    @DatabaseField(columnName = "brand_id", canBeNull = true)
    public String brand_id;

    @DatabaseField(columnName = "category_id", canBeNull = true)
    public String category_id;

    @DatabaseField(columnName = "coupon_code", canBeNull = true)
    public String coupon_code;

    @DatabaseField(columnName = "offer_url", canBeNull = true)
    public String offer_url;

    @DatabaseField(columnName = "offer_url_local", canBeNull = true)
    public String offer_url_local;

    @DatabaseField(columnName = "featured_image", canBeNull = true)
    public String featured_image;

    /**
     * The order is kept as a string, so sorting by it compares text: "10" sorts before "9".
     */
    @DatabaseField(columnName = "order", canBeNull = true)
    public String order;

    /**
     * The start and end dates are stored unparsed. Any range check depends on the text format that
     * callers write.
     */
    @DatabaseField(columnName = "start_date", canBeNull = true)
    public String start_date;

    @DatabaseField(columnName = "end_date", canBeNull = true)
    public String end_date;

    /**
     * These status flags are strings rather than booleans, so callers compare text, and an unset
     * flag reads as null.
     */
    @DatabaseField(columnName = "is_active", canBeNull = true)
    public String is_active;

    @DatabaseField(columnName = "is_verified", canBeNull = true)
    public String is_verified;

    @DatabaseField(columnName = "is_deleted", canBeNull = true)
    public String is_deleted;

    @DatabaseField(columnName = "is_blocked", canBeNull = true)
    public String is_blocked;

    @DatabaseField(columnName = "created_at", canBeNull = true)
    public String created_at;

    @DatabaseField(columnName = "updated_at", canBeNull = true)
    public String updated_at;

    @DatabaseField(columnName = "description", canBeNull = true)
    public String description;

    @DatabaseField(columnName = "description2", canBeNull = true)
    public String description2;

    @DatabaseField(columnName = "extra1", canBeNull = true)
    public String extra1;

    @DatabaseField(columnName = "extra2", canBeNull = true)
    public String extra2;

    @DatabaseField(columnName = "extra3", canBeNull = true)
    public String extra3;

    @DatabaseField(columnName = "last_used", canBeNull = true)
    public String last_used;

    @DatabaseField(columnName = "categoryname", canBeNull = true)
    public String categoryname;

    @DatabaseField(columnName = "storename", canBeNull = true)
    public String storename;

    @DatabaseField(columnName = "storelogo", canBeNull = true)
    public String storelogo;

    /**
     * This is a primitive boolean, so on the Java side canBeNull has no effect and the field is
     * never null. New objects start as true until a setter or a loaded column value replaces it.
     */
    @DatabaseField(columnName = "is_like", canBeNull = true)
    public boolean is_like = true;

    /**
     * This string is stored separately from the is_like boolean, and nothing in this class keeps
     * the two in step.
     */
    @DatabaseField(columnName = "likestatus", canBeNull = true)
    public String likestatus;

    /**
     * The explicit 0 matches the Java default for int. The setter accepts any int, and nothing
     * here limits the value to 0..100.
     */
    @DatabaseField(columnName = "working_percentage", canBeNull = true)
    public int working_percentage = 0;

    /**
     * defaultValue gives the column a default of 0 in the table ORMLite defines. The Java field
     * also starts at 0, so new objects and new rows agree.
     */
    @DatabaseField(columnName = "download_percentage", defaultValue = "0")
    public int download_percentage;

    /**
     * index and status share the column default of 0. Nothing in this class assigns a meaning to
     * any particular status number.
     */
    @DatabaseField(columnName = "index", defaultValue = "0")
    public int index;

    @DatabaseField(columnName = "status", defaultValue = "0")
    public int status;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getCampaign_id() {
        return campaign_id;
    }

    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public int getDownload_percentage() {
        return download_percentage;
    }

    public void setDownload_percentage(int download_percentage) {
        this.download_percentage = download_percentage;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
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

    public String getFeatured_image() {
        return featured_image;
    }

    public void setFeatured_image(String featured_image) {
        this.featured_image = featured_image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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

    /**
     * The accessor name has no get or is prefix, so bean-style reflection that pairs names will
     * not match it with setIs_like.
     */
    public boolean is_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public String getIs_verified() {
        return is_verified;
    }

    public void setIs_verified(String is_verified) {
        this.is_verified = is_verified;
    }

    public String getLast_used() {
        return last_used;
    }

    public void setLast_used(String last_used) {
        this.last_used = last_used;
    }

    public String getLikestatus() {
        return likestatus;
    }

    public void setLikestatus(String likestatus) {
        this.likestatus = likestatus;
    }

    public String getOffer_name() {
        return offer_name;
    }

    public void setOffer_name(String offer_name) {
        this.offer_name = offer_name;
    }

    public String getOffer_type() {
        return offer_type;
    }

    public void setOffer_type(String offer_type) {
        this.offer_type = offer_type;
    }

    public String getOffer_url() {
        return offer_url;
    }

    public void setOffer_url(String offer_url) {
        this.offer_url = offer_url;
    }

    public String getOffer_url_local() {
        return offer_url_local;
    }

    public void setOffer_url_local(String offer_url_local) {
        this.offer_url_local = offer_url_local;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStorelogo() {
        return storelogo;
    }

    public void setStorelogo(String storelogo) {
        this.storelogo = storelogo;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Returns whatever int was last set or loaded, with no range check.
     */
    public int getWorking_percentage() {
        return working_percentage;
    }

    public void setWorking_percentage(int working_percentage) {
        this.working_percentage = working_percentage;
    }
}
