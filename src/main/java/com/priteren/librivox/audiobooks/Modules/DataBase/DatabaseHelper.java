/*
 * OrmLite helper for the SQLite file AudioBooks.sqlite, with three tables backed by
 * offers_category, StoreSelected_Category and BestOffersPOJO. Runtime-exception DAOs are built on
 * the first getter call and cached in fields; close drops the cached ones, so the next getter
 * builds fresh ones. The insertupdate methods wrap createOrUpdate and return null on any failure
 * instead of throwing. Any version change drops all three tables and rebuilds them, so stored rows
 * are lost.
 */
package com.priteren.librivox.audiobooks.Modules.DataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.priteren.librivox.audiobooks.Modules.DataBase.Tables.StoreSelected_Category;
import com.priteren.librivox.audiobooks.Modules.DataBase.Tables.offers_category;
import com.priteren.librivox.audiobooks.Modules.POJO.BestOffersPOJO;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    // name of the database file
    public static final String DATABASE_NAME = "AudioBooks.sqlite";

    // any time you make changes to your database objects, you may have to increase the database version
    private static final int DATABASE_VERSION = 1;
    private Dao<offers_category, String> offers_category_Dao = null;

    private Dao<StoreSelected_Category, String> storeSelected_Category_Dao = null;


    //backing field-storeSelected_Category_RunDao,offers_category_RunDao,offers_downloaded_RunDao to the property getters
    private RuntimeExceptionDao<StoreSelected_Category, String> storeSelected_Category_RunDao = null;
    private RuntimeExceptionDao<offers_category, String> offers_category_RunDao = null;
    private RuntimeExceptionDao<BestOffersPOJO, String> offers_downloaded_RunDao = null;

    public DatabaseHelper(Context context) {
        // Passing null as the cursor factory makes SQLite use its default cursors.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void close(){
        // The parent closes the connection first; the cached DAOs are then dropped so none of them
        // outlive that connection.
        super.close();
        offers_category_RunDao = null;
        storeSelected_Category_RunDao = null;
        offers_downloaded_RunDao = null;
    }
    public RuntimeExceptionDao<BestOffersPOJO, String> getBestDownloadedOffers() {
        // Lazy creation: the first call builds the DAO and later calls reuse it until close.
        if (offers_downloaded_RunDao == null) {
            offers_downloaded_RunDao = getRuntimeExceptionDao(BestOffersPOJO.class);
        }
        return offers_downloaded_RunDao;
    }
    public RuntimeExceptionDao<offers_category, String> getoffers_categories_RunDao() {
        if (offers_category_RunDao == null) {
            offers_category_RunDao = getRuntimeExceptionDao(offers_category.class);
        }
        return offers_category_RunDao;
    }
    public RuntimeExceptionDao<StoreSelected_Category, String> getstore_categories_RunDao() {
        if (storeSelected_Category_RunDao == null) {
            storeSelected_Category_RunDao = getRuntimeExceptionDao(StoreSelected_Category.class);
        }
        return storeSelected_Category_RunDao;
    }

    /**
     * Returns the same pojo on success and null on any exception, so a caller can check for null
     * to detect a failed write.
     */
    public BestOffersPOJO insertupdate_Best_offers(BestOffersPOJO pojo) {
        try {
            getBestDownloadedOffers().createOrUpdate(pojo);
        } catch (Exception e) {
            e.printStackTrace();
            pojo = null;
        }
        return pojo;
    }

    /**
     * Returns OrmLite's status, which says whether a row was created or updated and how many rows
     * changed; returns null on any failure.
     */
    public Dao.CreateOrUpdateStatus insertupdate_offers_category(offers_category pojo, int position) {

        Dao.CreateOrUpdateStatus state = null;
        try {
            state = getoffers_categories_RunDao().createOrUpdate(pojo);
        } catch (Exception e) {
            e.printStackTrace();
            state = null;
        }
        return state;
    }

    public Dao.CreateOrUpdateStatus insertupdate_store_category(StoreSelected_Category pojo) {

        Dao.CreateOrUpdateStatus state = null;
        try {
            state = getstore_categories_RunDao().createOrUpdate(pojo);
        } catch (Exception e) {
            e.printStackTrace();
            state = null;
        }
        return state;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            Log.i(DatabaseHelper.class.getName(), "onCreate");
            // Table creation order matches the drop order in onUpgrade.
            TableUtils.createTable(connectionSource, offers_category.class);
            TableUtils.createTable(connectionSource, StoreSelected_Category.class);
            TableUtils.createTable(connectionSource, BestOffersPOJO.class);
        } catch (SQLException e) {
            // onCreate cannot throw the checked SQLException, so it is wrapped and the database
            // open fails with a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * This is called when your application is upgraded and it has a higher version number. This allows you to adjust
     * the various data to match the new version number.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Log.i(DatabaseHelper.class.getName(), "onUpgrade");
            // The true flag ignores errors, so a table that does not exist yet does not stop the
            // upgrade.
            TableUtils.dropTable(connectionSource, offers_category.class, true);
            TableUtils.dropTable(connectionSource, StoreSelected_Category.class, true);
            TableUtils.dropTable(connectionSource, BestOffersPOJO.class, true);
            // after we drop the old databases, we create the new ones
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

}
