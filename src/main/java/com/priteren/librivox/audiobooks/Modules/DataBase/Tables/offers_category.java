/*
 * Maps a category row through ORMLite, with names, an image URL, timestamps, a parent id and
 * status flags, plus selected and deselected text and an order number. All columns except
 * image_url are declared canBeNull = false, so ORMLite creates them as NOT NULL. Most fields are
 * private with getter and setter pairs. The deselected, selected and order fields are public, and
 * order has no accessor at all, so code reads and writes it directly.
 */
package com.priteren.librivox.audiobooks.Modules.DataBase.Tables;

import com.j256.ormlite.field.DatabaseField;

public class offers_category {
    public String getDeselected(){
        return deselected;
    }

    public void setDeselected(String deselected){
        this.deselected = deselected;
    }

    public String getSelected(){
        return selected;
    }

    public void setSelected(String selected){
        this.selected = selected;
    }

    /**
     * The selected and deselected strings sit beside the boolean is_selected column; this class
     * does not tie the two together.
     */
    @DatabaseField(canBeNull = false, columnName = "deselected")
    public String deselected;
    @DatabaseField(canBeNull = false, columnName = "selected")
    public String selected;
    /**
     * "order" is stored as an int and reached only through the public field, since no getter or
     * setter exists for it.
     */
    @DatabaseField(canBeNull = false, columnName = "order")
    public int order;

    @DatabaseField(canBeNull = false, columnName = "category_name")
    private String category_name;

    /**
     * Primary key set by the caller. Two objects with the same id refer to the same row.
     */
    @DatabaseField(canBeNull = false, columnName = "id", id = true)
    private int id;

    @DatabaseField(canBeNull = false, columnName = "created_at")
    private String created_at;

    /**
     * This is the only nullable column, so a category can be saved without an image.
     */
    @DatabaseField(canBeNull = true, columnName = "image_url")
    private String image_url;

    /**
     * These active, blocked and deleted flags are kept as text, unlike is_selected. A test on them
     * has to compare string values rather than read a boolean.
     */
    @DatabaseField(canBeNull = false, columnName = "is_active")
    private String is_active;

    @DatabaseField(canBeNull = false, columnName = "is_blocked")
    private String is_blocked;

    @DatabaseField(canBeNull = false, columnName = "is_deleted")
    private String is_deleted;

    /**
     * Held as a primitive boolean, so a freshly built object defaults to false.
     */
    @DatabaseField(canBeNull = false, columnName = "is_selected")
    private boolean is_selected;

    @DatabaseField(canBeNull = false, columnName = "parent_id")
    private String parent_id;

    @DatabaseField(canBeNull = false, columnName = "short_name")
    private String short_name;

    /**
     * Both timestamps are plain strings. Ordering or comparing them depends on whatever format the
     * writer used.
     */
    @DatabaseField(canBeNull = false, columnName = "updated_at")
    private String updated_at;

    public String getCategory_name() {
        return category_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getIs_active() {
        return is_active;
    }

    public String getIs_blocked() {
        return is_blocked;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public void setIs_blocked(String is_blocked) {
        this.is_blocked = is_blocked;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * The getter keeps the get prefix even for a boolean, so bean-style tools that look for
     * isIs_selected will not find it.
     */
    public boolean getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

}
