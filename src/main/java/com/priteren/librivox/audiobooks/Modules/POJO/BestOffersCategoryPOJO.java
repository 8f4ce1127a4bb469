/*
 * Plain data holder for a category record: string fields plus an int Id, each paired with a getter
 * and a setter that only reads or writes it. The fields are public as well, so direct access and
 * the accessors reach the same storage and always agree.
 */
package com.priteren.librivox.audiobooks.Modules.POJO;

public class BestOffersCategoryPOJO {

    /**
     * The is_active, is_blocked and is_deleted flags are strings, not booleans, so callers compare
     * text. Every string field reads as null until it is set.
     */
    public String bannerid,category_name,description,created_at,updated_at,is_active,is_blocked,is_deleted,parent_id;
    /**
     * The capitalised name is the one getId and setId use. It holds 0 until setId is called.
     */
    public int Id;

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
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

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
