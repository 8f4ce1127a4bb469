/*
 * Shows one book's chapters in a RecyclerView and passes download progress, cancel and completion
 * events to the adapter rows when the event's store id matches this fragment's storeId. A factory
 * method sets the id, name and chapter list. onAttach takes the host activity as the PlayMusic and
 * PlayButtonStateInterface callbacks, and onCreateView gives these callbacks and the chapters to a
 * new or kept AudioListRecyclerViewAdapter. onResume records this screen in preferences, refills
 * an adapter that has no rows, refreshes the rows and sets the toolbar title. The download methods
 * use the adapter directly, so they need onCreateView to have run first.
 */
package com.priteren.librivox.audiobooks.Modules.HomeScreen.StoreDetails;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.BaseFragment;
import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;
import com.priteren.librivox.audiobooks.Modules.DataBase.DownloadConstants;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.adapter.AudioListRecyclerViewAdapter;
import com.priteren.librivox.audiobooks.Modules.MusicConstants.AudioListArray;
import com.priteren.librivox.audiobooks.Modules.MusicConstants.PlayListArray;
import com.priteren.librivox.audiobooks.Modules.MusicPlayer.PlayMusic;
import com.priteren.librivox.audiobooks.Modules.POJO.BestOffersPOJO;
import com.priteren.librivox.audiobooks.R;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.InterstitialAd;

public class AudioList extends BaseFragment {

    /**
     * Both callbacks come from the host activity in onAttach and go to each adapter that
     * setTopOffersCategoryAdapter creates.
     */
    private PlayMusic playMusic;
    private PlayButtonStateInterface playButtonStateInterface;

    /**
     * Each AudioList keeps the store id, name and chapters that newInstance or
     * newInstancePlayList gave it.
     */
    private String storeId="";
    public String storename;
    TextView store_data_not_found;
    private List<BestOffersPOJO> offers_categories_array = new ArrayList<>();
    AudioListRecyclerViewAdapter bestOffersRecyclerViewAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private InterstitialAd mInterstitialAd;

    public AudioList() {

    }

    /**
     * Returns a fresh fragment holding the store id, name and a copy of the book's chapter list,
     * which the next book's page empties.
     */
    public Fragment newInstance(String storeId, String storename) {

        AudioList fragment = new AudioList();
        fragment.storeId = storeId;
        fragment.storename = storename;
        fragment.offers_categories_array = new ArrayList<>(AudioListArray.offers_categories_array);

        return fragment;
    }

    /**
     * Sets no storename, so the toolbar shows the logo instead of a title.
     */
    public Fragment newInstancePlayList(String storeId) {

        AudioList fragment = new AudioList();
        fragment.storeId = storeId;
        // Assigns the shared list itself, not a copy, so this fragment sees later changes made to
        // PlayListArray's list.
        fragment.offers_categories_array = PlayListArray.offers_categories_array;

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity must implement both PlayMusic and PlayButtonStateInterface; a failed cast
        // is thrown again as a ClassCastException that names the activity.
        try {
            playMusic = (PlayMusic) activity;// Initialize Callback
            playButtonStateInterface = (PlayButtonStateInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The retained instance keeps its list across configuration changes; onDetach drops the
        // adapter, which holds the old activity, so setTopOffersCategoryAdapter makes a new one.
        setRetainInstance(true);
        View rootView = inflater.inflate(R.layout.fragment_store_item, container, false);

        store_data_not_found = (TextView) rootView.findViewById(R.id.store_data_not_found);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        setTopOffersCategoryAdapter();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        bestOffersRecyclerViewAdapter = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        Application.setPreferences(CommanConstants.CURRUENT_FRAGMENT, "AUDIO_LIST");

        if (bestOffersRecyclerViewAdapter != null) {
            int itemcount = bestOffersRecyclerViewAdapter.getItemCount();
        }
        // An adapter that exists but holds no rows gets offers_categories_array again; a null
        // adapter is left alone here.
        if (bestOffersRecyclerViewAdapter != null && bestOffersRecyclerViewAdapter.getItemCount() <= 0) {
            setTopOffersCategoryAdapter();
        }
        // Shown again, the rows follow the chapter that plays now.
        updateAdapter();
        activity.toolbarsetTitle(storename);
    }

    public void updateAdapter() {
        if (bestOffersRecyclerViewAdapter != null) {
            bestOffersRecyclerViewAdapter.updateData();
        }
    }

    private void setTopOffersCategoryAdapter() {

        try {

            // An adapter kept across calls is reused, and in either case addBestOffersdata
            // receives the whole list again.
            if (bestOffersRecyclerViewAdapter == null) {
                bestOffersRecyclerViewAdapter = new AudioListRecyclerViewAdapter(getActivity(), playMusic, playButtonStateInterface, storeId);
            }

            recyclerView.setAdapter(bestOffersRecyclerViewAdapter);
            bestOffersRecyclerViewAdapter.addBestOffersdata(offers_categories_array);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void updateDownloadPercentage(int offerId, int progressPercent, long offerStoreId) {
        // storeId must parse as a long. For example, storeId "42" takes events with offerStoreId
        // 42 and ignores 43.
        if (offerStoreId == Long.parseLong(storeId)) {
            bestOffersRecyclerViewAdapter.updateDownloadingPercentage(offerId, progressPercent);
        }
    }

    public void downloadCanceled(int offerId, String offerStoreId) {
        // offerStoreId must not be null.
        if (offerStoreId.equals(storeId)) {
            bestOffersRecyclerViewAdapter.downlaodCanceled(offerId);
        }
    }

    public void downloadComplete(int offerId, String filepath, int offerStoreId) {
        // This check compares ints, so here storeId must parse as an int.
        if (offerStoreId == Integer.parseInt(storeId)) {
            bestOffersRecyclerViewAdapter.downlaodCompleted(offerId, filepath);
        }
        // Runs even when offerStoreId belongs to another list, so the download queue always advances.
        DownloadConstants.startNextDownload();

    }
}
