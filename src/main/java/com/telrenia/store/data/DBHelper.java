/*
 * OrmLite SQLite helper for a database file holding three tables: SearchQuery, Product and
 * RecentlyViewedProducts. The constructor opens the database for writing right away, which makes
 * the framework call onCreate on first install or onUpgrade when DB_VERSION differs from the
 * stored version. onUpgrade drops all three tables and rebuilds them through onCreate, so stored
 * data is lost on every version change. The three DAO getters each create their DAO on first call
 * and reuse it afterwards.
 */
package com.telrenia.store.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telrenia.store.data.models.Product;
import com.telrenia.store.data.models.RecentlyViewedProducts;
import com.telrenia.store.data.models.SearchQuery;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "awok.db";
    /**
     * Changing this number triggers onUpgrade on existing installs, which wipes all three tables.
     */
    private static final int DB_VERSION = 2;

    private Dao<SearchQuery, String> recentQueriesDao;
    private Dao<Product, Integer> recentViewedProducts;
    private Dao<RecentlyViewedProducts, Integer> recentViewedProductsProDetails;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Opening the database here runs onCreate or onUpgrade at construction time, not on first
        // DAO use.
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try
        {
            TableUtils.createTable(connectionSource, SearchQuery.class);
            TableUtils.createTable(connectionSource, Product.class);
            TableUtils.createTable(connectionSource, RecentlyViewedProducts.class);
        }
        catch (SQLException e)
        {
            // onCreate cannot throw the checked SQLException, so a failed table creation surfaces
            // as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try
        {
            // ignoreErrors is false, so a failing drop throws; the exception is printed, the
            // remaining drops in this block are skipped, and onCreate still runs.
            TableUtils.dropTable(connectionSource, SearchQuery.class, false);
            TableUtils.dropTable(connectionSource, Product.class, false);
            TableUtils.dropTable(connectionSource, RecentlyViewedProducts.class, false);
        }
        catch (SQLException e) {
            e.printStackTrace();
        }

        onCreate(sqLiteDatabase, connectionSource);
    }

    /**
     * Both the key type String and the entity type must match SearchQuery's id field for getDao to
     * work.
     */
    public Dao<SearchQuery, String> getRecentQueriesDao() throws SQLException {
        if (this.recentQueriesDao == null)
        {
            this.recentQueriesDao = getDao(SearchQuery.class);
        }
        return this.recentQueriesDao;
    }

    /**
     * This DAO maps the Product entity, keyed by an Integer id.
     */
    public Dao<Product, Integer> getRecentViewedProductsDao() throws SQLException {
        if (this.recentViewedProducts == null)
        {
            this.recentViewedProducts = getDao(Product.class);
        }
        return this.recentViewedProducts;
    }

    public Dao<RecentlyViewedProducts, Integer> getRecentViewedProductsProDetailsDao() throws SQLException {
        if (recentViewedProductsProDetails == null) {
            recentViewedProductsProDetails = getDao(RecentlyViewedProducts.class);
        }
        return recentViewedProductsProDetails;
    }
}
