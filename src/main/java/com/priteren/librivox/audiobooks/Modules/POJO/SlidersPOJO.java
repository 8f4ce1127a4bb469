/*
 * Plain public-field record for one slider entry, with string links and an int id. It has no
 * accessors, so callers read and write the fields directly.
 */
package com.priteren.librivox.audiobooks.Modules.POJO;

public class SlidersPOJO {
    public String created_at;
    public int id;
    public String logoDisplayPath;
    public String updated_at;
    public String category_id;
    public String store_id;

    public String offer_id;

    public String image;
    public String url;
}
