/*
 * Holds the player's playlist as static state, applies locally stored file paths to tracks,
 * replaces single tracks, and starts the player notification service. getLocalDbData fills the
 * id-to-local-path map, and updateOffersData applies that map to a list the caller passes in.
 * setPlayList copies a list into the stored one.
 */
package com.priteren.librivox.audiobooks.Modules.MusicConstants;

import android.content.Intent;
import android.util.SparseArray;

import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.CommanConstants.Constants;
import com.priteren.librivox.audiobooks.Modules.DataBase.dbGetData;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers.BestOffersConstant.BestofferConstant;
import com.priteren.librivox.audiobooks.Modules.MusicPlayer.AudioPlayerNotificationService;
import com.priteren.librivox.audiobooks.Modules.POJO.BestOffersPOJO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PlayListArray {

	public static List<BestOffersPOJO> offers_categories_array = new ArrayList<>();
	public static JSONObject storeDetails;
	public static BestOffersPOJO TrackDetails;

	/**
	 * Maps a track id to its local path from the database and is rebuilt from scratch by each
	 * getLocalDbData call.
	 */
	public static SparseArray<String> getLocalPath = new SparseArray<>();

	public static void setStoreDetails(JSONObject jobj) {
		storeDetails = new JSONObject();
		storeDetails = jobj;
	}

	public static JSONObject getStoreDetails() {
		return storeDetails;
	}

	/**
	 * Mutates the given items in place, setting the local url only for ids present in
	 * getLocalPath. Unlike setPlayList it never stores the list, so the caller must pass the
	 * result on. Example: with the map holding only id 5, an item with id 5 gets that path and an
	 * item with id 7 keeps its own.
	 */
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
		return offers_categories_array;
	}

	/**
	 * A non-empty playlist is returned as the live stored list; otherwise a new empty list is
	 * returned, so adding to that result changes nothing that is stored.
	 */
	public static List<BestOffersPOJO> getPlayList() {
		if (offers_categories_array != null && offers_categories_array.size() > 0) {
			return offers_categories_array;
		} else {
			return new ArrayList<>();
		}
	}

	/**
	 * Every entry whose id equals offerId is replaced, not just the first. Nothing is added when
	 * no id matches.
	 */
	public static void updateAudio(int offerId, BestOffersPOJO audio) {
		if (offers_categories_array != null && offers_categories_array.size() > 0) {
			for (int i = 0; i < offers_categories_array.size(); i++) {
				if (offers_categories_array.get(i).getId() == offerId) {
					offers_categories_array.set(i, audio);
				}
			}
		}
	}

	/**
	 * Copies into the existing list object. A list returned earlier by getPlayList while non-empty
	 * therefore sees the new contents; it may itself be passed in, so its items are taken first.
	 * Null or empty input keeps the current playlist.
	 */
	public static void setPlayList(List<BestOffersPOJO> playList) {
		try {
			if (playList != null && playList.size() > 0) {
				playList = new ArrayList<>(playList);
				offers_categories_array.clear();
				offers_categories_array.addAll(playList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hands the track to the notification service as an extra under BestofferConstant.offers,
	 * together with the start-foreground action. startService also delivers the intent to a
	 * service that is already running.
	 */
	public static void setAudioConstolles(BestOffersPOJO mcoffers) {
		Intent notification = new Intent(Application.get(), AudioPlayerNotificationService.class);
		notification.putExtra(BestofferConstant.offers, mcoffers);
		notification.setAction(Constants.ACTION.STARTFOREGROUND_ACTION);
		Application.get().startService(notification);
	}

	/**
	 * If the database read throws, the map is left cleared or partly filled, so only those paths
	 * are applied until the next successful load.
	 */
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
