/*
 * Pairs a category name with a category_ids string and an int Id, exposed both as public fields
 * and through getters and setters.
 */
package com.priteren.librivox.audiobooks.Modules.POJO;

public class StoreCategoryPOJO {
    /**
     * category_ids is held as one string, and nothing in this class parses it.
     */
    public String category_ids,category_name;
    public int Id;

    public String getCategory_ids() {
        return category_ids;
    }

    public void setCategory_ids(String category_ids) {
        this.category_ids = category_ids;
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
}
