/*
 * An ORMLite row of the recently_viewed_products table, with the same columns as Product; it adds
 * getters for the name and image only, though every field is public.
 */
package com.telrenia.store.data.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "recently_viewed_products")
public class RecentlyViewedProducts {

    /**
     * The product id is the primary key, so the table holds at most one row per product.
     */
    @DatabaseField(id = true, columnName = "id")
    public int id;
    @DatabaseField(columnName = "name")
    public String name;
    @DatabaseField(columnName = "image")
    public String image;
    @DatabaseField(columnName = "timestamp")
    public long time;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
