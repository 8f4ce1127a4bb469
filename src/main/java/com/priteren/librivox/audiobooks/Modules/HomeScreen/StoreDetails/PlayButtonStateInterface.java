package com.priteren.librivox.audiobooks.Modules.HomeScreen.StoreDetails;

import com.priteren.librivox.audiobooks.Modules.POJO.BestOffersPOJO;

/**
 * Callbacks that AudioList's host activity must implement; onAttach casts the activity to this
 * type and gives it to the list adapter.
 */
public interface PlayButtonStateInterface {

    public void deleteDownloadedAudio(BestOffersPOJO bestOffersPOJO);

    public void updatePlayButtonState();
}
