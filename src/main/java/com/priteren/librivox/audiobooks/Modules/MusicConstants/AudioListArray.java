/*
 * Keeps the current playlist of BestOffersPOJO tracks in static fields and overlays locally stored
 * file paths onto it. getLocalDbData loads an id-to-local-path map from the database for one
 * store. setPlayList then parses a JSON array of tracks and passes them through updateOffersData,
 * which copies any matching local path onto each track and makes the result the current playlist.
 * The map must be loaded first, or the tracks keep whatever local url the JSON gave them.
 */
package com.priteren.librivox.audiobooks.Modules.MusicConstants;

import android.util.SparseArray;

import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.Modules.DataBase.dbGetData;
import com.priteren.librivox.audiobooks.Modules.POJO.BestOffersPOJO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

public class AudioListArray {

	public static List<BestOffersPOJO> offers_categories_array = new ArrayList<>();
	public static JSONObject storeDetails;
	public static BestOffersPOJO TrackDetails;
	/**
	 * Maps a track id to its local path and is filled only by getLocalDbData; a later put for a
	 * duplicate id overwrites the earlier one.
	 */
	public static SparseArray<String> getLocalPath = new SparseArray<>();

	public static void setStoreDetails(JSONObject jobj) {
		storeDetails = new JSONObject();
		storeDetails = jobj;
	}

	public static JSONObject getStoreDetails() {
		return storeDetails;
	}

	public static void setPlayList(JSONArray jobj) {
		try {
			if (jobj != null && jobj.length() > 0) {
				List<BestOffersPOJO> PlayList =
						Application.getGson()
								.fromJson(jobj.toString(), new TypeToken<List<BestOffersPOJO>>() {
								}.getType());

				// Clears the old list object in place, so a list obtained earlier from getPlayList
				// becomes empty instead of showing the new tracks.
				offers_categories_array.clear();

				offers_categories_array = updateOffersData(PlayList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static List<BestOffersPOJO> updateOffersData(List<BestOffersPOJO> offers_categories_array) {

		try {
			if (TrackDetails != null) {
				int mTid = TrackDetails.getId();
			}

			for (BestOffersPOJO item : offers_categories_array) {
				String mLocalPath = getLocalPath.get(item.getId());
				if (mLocalPath != null) {
					item.setOffer_url_local(mLocalPath);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs even after a caught exception. A null argument makes the loop throw and leaves
		// the static null, which getPlayList treats as empty.
		AudioListArray.offers_categories_array = offers_categories_array;
		return offers_categories_array;
	}

	public static List<BestOffersPOJO> getPlayList() {
		if (offers_categories_array != null && offers_categories_array.size() > 0) {
			return offers_categories_array;
		} else {
			return new ArrayList<>();
		}
	}

	public static void getLocalDbData(String store_id) {
		try {
			getLocalPath.clear();

			List<BestOffersPOJO> getOffers = dbGetData.getOffers(Application.getDB(), store_id);
			if (getOffers != null && getOffers.size() > 0) {
				for (BestOffersPOJO item : getOffers) {
					getLocalPath.put(item.getId(), item.getOffer_url_local());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
