/*
 * Fragment that lists the entries of one store in a RecyclerView through
 * PlayListRecyclerViewAdapter and passes download progress, cancel and completion events to the
 * adapter when their store id matches. Data is loaded by calling newInstancePlayList on an
 * existing instance, which fills static fields that the returned fragment then reads. The host
 * activity must implement PlayMusic and PlayButtonStateInterface, which the adapter receives.
 */
package com.priteren.librivox.audiobooks.Modules.MusicPlayer;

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
import com.priteren.librivox.audiobooks.Modules.HomeScreen.StoreDetails.PlayButtonStateInterface;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.adapter.PlayListRecyclerViewAdapter;
import com.priteren.librivox.audiobooks.Modules.MusicConstants.PlayListArray;
import com.priteren.librivox.audiobooks.Modules.POJO.BestOffersPOJO;
import com.priteren.librivox.audiobooks.R;

import java.util.ArrayList;
import java.util.List;

public class PlayList extends BaseFragment {

    public static boolean hasData = false;
    public static int page;
    public static String storelogo;
    public static String offer_name;
    public static String storename;
    public static String offersId;
    /**
     * Static, so a value set through newInstancePlayList is seen by the new instance it returns;
     * the download callbacks compare event store ids against it.
     */
    private static String storeId = "";
    /**
     * Static list filled by newInstancePlayList and handed to the adapter on each view creation.
     */
    private static List<BestOffersPOJO> offers_categories_array = new ArrayList<>();
    private static String storesId;
    private static final String ARG_COLUMN_COUNT = "column-count";
    TextView store_data_not_found;
    String store_name;
    PlayListRecyclerViewAdapter playListRecyclerViewAdapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private PlayMusic playMusic;
    private PlayButtonStateInterface playButtonStateInterface;

    private void setTopOffersCategoryAdapter() {
        try {


            // The adapter is created once per instance and reused when the view is recreated; the
            // list is added to it again each time.
            if (playListRecyclerViewAdapter == null) {
                playListRecyclerViewAdapter = new PlayListRecyclerViewAdapter(getActivity(), playMusic, playButtonStateInterface, storeId);
            }
            recyclerView.setAdapter(playListRecyclerViewAdapter);
            playListRecyclerViewAdapter.addBestOffersdata(offers_categories_array);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only cancellations for the shown store reach the adapter; here the ids are compared as
     * strings.
     */
    public void downloadCanceled(final int offerId, String offerStoreId) {


        if (offerStoreId.equals(storeId)) {
            playListRecyclerViewAdapter.downlaodCanceled(offerId);
        }


    }

    /**
     * Here the id is compared as an int, so storeId must parse as one; for example "12" matches
     * offerStoreId 12.
     */
    public void downloadComplete(int offerId, String filepath, int offerStoreId) {
        if (offerStoreId == Integer.parseInt(storeId)) {

            playListRecyclerViewAdapter.downlaodCompleted(offerId, filepath);
        }

        // The next queued download starts whether or not the store matched.
        DownloadConstants.startNextDownload();


    }


    /**
     * Loads the store's local database rows into PlayListArray, copies the updated list into the
     * static array, then returns a new fragment that reads those statics.
     */
    public Fragment newInstancePlayList(String storeId, String storeName) {
        this.storeId = storeId;
        this.store_name = storeName;
        PlayListArray.getLocalDbData(storeId);
        offers_categories_array = PlayListArray.updateOffersData(PlayListArray.offers_categories_array);
        return new PlayList();
    }


    public PlayList() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Both interfaces must be implemented by the host; otherwise attaching fails with a
            // ClassCastException.
            playMusic = (PlayMusic) activity;
            playButtonStateInterface = (PlayButtonStateInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Retaining the instance keeps the adapter and fields across configuration changes.
        this.setRetainInstance(true);
        View view = inflater.inflate(R.layout.fragment_store_item, container, false);
        store_data_not_found = (TextView) view.findViewById(R.id.store_data_not_found);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        setTopOffersCategoryAdapter();
        activity.toolbarsetTitle("Play List");
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();


    }


    @Override
    public void onResume() {
        super.onResume();
        // Records this screen as the current fragment in the app's preferences.
        Application.setPreferences(CommanConstants.CURRUENT_FRAGMENT, "PLAY_LIST");

        if (playListRecyclerViewAdapter != null) {

            playListRecyclerViewAdapter.getItemCount();

        }
        // Shown again, the rows follow the chapter that plays now.
        updateAdapter();
        activity.toolbarsetTitle("Play List");

    }

    public void updateAdapter() {
        if (playListRecyclerViewAdapter != null)
            playListRecyclerViewAdapter.updateData();
    }

    /**
     * Same store check as downloadComplete, but the id is parsed as a long.
     */
    public void updateDownloadPercentage(int offerId, int percentage, long offerStoreId) {

        if (offerStoreId == Long.parseLong(storeId)) {
            playListRecyclerViewAdapter.updateDownloadingPercentage(offerId, percentage);
        }


    }

}
