/*
 * Column name strings for the offer category table: id, name, level, parent, order and the created
 * and updated timestamps.
 */
package com.priteren.librivox.audiobooks.Modules.DataBase;

public class dbConstants {
    // ################ Table fields ##################

// ################ Offer Category ##################

    public static final String id = "id";
    public static final String name = "name";
    public static final String level = "level";
    public static final String parent = "parent";
    /**
     * order is also an SQL keyword.
     */
    public static final String order = "order";
    public static final String created_at = "created_at";
    public static final String updated_at = "updated_at";
}
