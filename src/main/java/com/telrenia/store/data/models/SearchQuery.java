/*
 * An ORMLite row of recent_queries; the query text itself is the primary key, so each distinct
 * text has one row.
 */
package com.telrenia.store.data.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "recent_queries")
public class SearchQuery {

    @DatabaseField(id = true, columnName = "name")
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
