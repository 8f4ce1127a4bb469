/*
 * Maps one database row through ORMLite, pairing a category name with a string of category ids
 * under an integer primary key; every column except the key may be null.
 */
package com.priteren.librivox.audiobooks.Modules.DataBase.Tables;

import com.j256.ormlite.field.DatabaseField;

public class StoreSelected_Category {




    @DatabaseField(canBeNull = true, columnName = "category_name")
    private String category_name;

    /**
     * Holds several ids in one text column, so any splitting or joining is left to the code that
     * reads or writes it.
     */
    @DatabaseField(canBeNull = true, columnName = "category_ids")
    private String category_ids;

    /**
     * With id = true this is the primary key, and ORMLite takes the value the caller sets rather
     * than generating one.
     */
    @DatabaseField(canBeNull = false, columnName = "id", id = true)
    private int id;

    public String getCategory_ids() {
        return category_ids;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getId() {
        return id;
    }

    public void setCategory_ids(String category_ids) {
        this.category_ids = category_ids;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setId(int id) {
        this.id = id;
    }
}
