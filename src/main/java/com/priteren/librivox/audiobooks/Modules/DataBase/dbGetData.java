/*
 * Static read and delete helpers built on the DatabaseHelper DAOs. Each query catches any
 * exception, prints it and returns the default it started with, either an empty list or a new
 * object, so callers never see an exception. deleteOffer removes an offer's local audio file and
 * its database row, reloads that store's data through AudioListArray, and returns the recalculated
 * offers list.
 */
package com.priteren.librivox.audiobooks.Modules.DataBase;

import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.Modules.DataBase.Tables.StoreSelected_Category;
import com.priteren.librivox.audiobooks.Modules.DataBase.Tables.offers_category;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers.BestOffersConstant.BestofferConstant;
import com.priteren.librivox.audiobooks.Modules.MusicConstants.AudioListArray;
import com.priteren.librivox.audiobooks.Modules.POJO.BestOffersPOJO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class dbGetData {

    private static String COLLATE_NOCASE = " COLLATE NOCASE";

    public static List<BestOffersPOJO> getOffers(DatabaseHelper helper, String store_id) {
        List<BestOffersPOJO> offers = new ArrayList<>();
        try {
            // Returns every downloaded offer whose store_id column equals the argument; a null
            // argument simply matches no rows.
            offers = helper.getBestDownloadedOffers()
                    .queryBuilder()
                    .where()
                    .eq(BestofferConstant.store_id, store_id)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return offers;
    }

    public static List<offers_category> getAlloffersCategory(DatabaseHelper helper) {
        List<offers_category> offers_categories = new ArrayList<>();
        try {
            // Sorted ascending by order and limited to rows that are active, not deleted and not
            // blocked. The flags are compared as the strings "1" and "0".
            offers_categories = helper.getoffers_categories_RunDao()
                    .queryBuilder()
                    .orderBy(BestofferConstant.order, true)
                    .where()
                    .eq(BestofferConstant.is_active, "1")
                    .and()
                    .eq(BestofferConstant.is_deleted, "0")
                    .and()
                    .eq(BestofferConstant.is_blocked, "0")
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return offers_categories;
    }

    public static StoreSelected_Category getLastSelectedCatByStoreID(DatabaseHelper helper, String store_id) {
        // An empty object is returned only on failure. When no row matches, queryForFirst returns
        // null, so callers must handle both null and an empty object.
        StoreSelected_Category store_offers = new StoreSelected_Category();
        try {
            store_offers = helper.getstore_categories_RunDao()
                    .queryBuilder()
                    .where()
                    .eq(BestofferConstant.id, store_id)
                    .queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return store_offers;
    }

    public static List<BestOffersPOJO> deleteOffer(BestOffersPOJO offer) {
        try {
            // Up to three delete attempts: by the stored path, by its canonical path, then by bare
            // file name through Context.deleteFile, which only looks in the app's private files
            // directory.
            File file = new File(offer.getOffer_url_local());
            file.delete();
            if (file.exists()) {
                file.getCanonicalFile().delete();
                if (file.exists()) {
                    Application.get().deleteFile(file.getName());
                }
            }
            // The row is deleted even if the file is still on disk. An exception thrown above,
            // such as from a null path, skips both this delete and the reload.
            Application.getDB().getBestDownloadedOffers().delete(offer);
            AudioListArray.getLocalDbData(offer.getStore_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when deletion failed, so the caller still gets a recalculated list.
        return AudioListArray.updateOffersData(AudioListArray.offers_categories_array);
    }

    public static offers_category getupdateDate(DatabaseHelper helper) {
        offers_category offers_category = new offers_category();
        try {
            // Sorting by updated_at in descending order makes queryForFirst return the most
            // recently updated category, or null if the table is empty.
            offers_category = helper.getoffers_categories_RunDao()
                    .queryBuilder()
                    .orderBy(BestofferConstant.updated_at, false)
                    .queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return offers_category;
    }

}
