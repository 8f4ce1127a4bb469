/*
 * Shows the device's liked stores as a two-column grid with an empty-state text in their place
 * when there are none. onCreateView inflates the layout, attaches a new adapter and then requests
 * the liked-stores endpoint with the device id. The callback parses the twice-nested data object
 * into TopStoresPOJO items, passes them to the adapter and switches between the grid and the empty
 * text. Tapping a cell opens ChapterDetailsFragment for that store's campaign id and name. The
 * page, currentPage, hasData and store fields are static, so every instance shares them, and the
 * adapter must exist before the request because page 0 clears it.
 */
package com.priteren.librivox.audiobooks.Modules.MyFavouritesFragment;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.BaseFragment;
import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;
import com.priteren.librivox.audiobooks.CommanConstants.ConstantFunctions.ConstantFunctions;
import com.priteren.librivox.audiobooks.MainActivity;
import com.priteren.librivox.audiobooks.Modules.ChapterDetails.ChapterDetailsFragment;
import com.priteren.librivox.audiobooks.Modules.CustomView.ItemClickSupport;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers.BestOffersConstant.BestofferConstant;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.TopStoreConstant.TopStoresConstant;
import com.priteren.librivox.audiobooks.Modules.MyFavouritesFragment.MyFavouritesStoresConstant.MyFavouritesStoresConstant;
import com.priteren.librivox.audiobooks.Modules.MyFavouritesFragment.adapter.MyFavouritesStoresRecyclerViewAdapter;
import com.priteren.librivox.audiobooks.Modules.POJO.TopStoresPOJO;
import com.priteren.librivox.audiobooks.NetWork.API;
import com.priteren.librivox.audiobooks.NetWork.NetworkUtility;
import com.priteren.librivox.audiobooks.NetWork.VolleyCallBack;
import com.priteren.librivox.audiobooks.R;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFavouritesStoresFragmentList extends BaseFragment {
    private boolean isAlreadyLoaded = false;
    /**
     * Holds the top-level key counts of responses already handled since the last page-0 request; a
     * response whose key count is already listed is ignored, e.g. after a 3-key response the list
     * is [3] and any later 3-key response is skipped.
     */
    private List<Integer> length = new ArrayList<>();

    /**
     * Reused parse buffer: getFavouriteList empties it on each call and refills it, then onSuccess
     * hands its contents to the adapter.
     */
    private ArrayList<TopStoresPOJO> MyFavouriteStoreListData = new ArrayList<TopStoresPOJO>();

    /**
     * Bundle key shared by newInstance, which writes the column count, and onCreate, which reads
     * it back.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    View rootView;
    TextView no_top_offer_text;

    RecyclerView favouriteList;
    /**
     * Set true when a page-0 request starts and false when a handled response yields no stores.
     */
    public static boolean hasData = false;
    GridLayoutManager layoutManager;
    MyFavouritesStoresRecyclerViewAdapter myFavouritesStoresRecyclerViewAdapter;
    public static int currentPage = 0;
    public static int page = 0;
    public static String storeId=null;
    public static String storename=null;
    public static String storeimage=null;
    private String siteURL;

    public MyFavouritesStoresFragmentList() {
    }

    /**
     * Builds MyFavouriteStoreListData from the inner data object, which needs a stores array, a
     * logo_path string and an offers_count object. The buffer is cleared first, so a response with
     * no stores leaves it empty and the caller shows the empty text. A JSONException on one store
     * skips only that store; any other failure, such as a missing logo_path or offers_count, stops
     * the parse and keeps the stores added so far.
     */
    private void getFavouriteList( JSONObject result) {
        try {

            if (MyFavouriteStoreListData != null && MyFavouriteStoreListData.size() > 0){

                MyFavouriteStoreListData.clear();

            }

                // If stores is present but not an array, nothing is added; if it is missing, get
                // throws and the outer catch handles it.
                if (result.get(TopStoresConstant.stores) instanceof JSONArray) {

                    JSONArray storesData = result.getJSONArray(TopStoresConstant.stores);
                    if (storesData != null && storesData.length()>0) {
                        // The type token is for a single POJO because each array element is turned
                        // back into text and deserialised by Gson on its own.
                        Type listType = new TypeToken<TopStoresPOJO>() {}.getType();
                        String iconString = result.getString(TopStoresConstant.logo_path);
                        JSONObject offersCountObj = result.getJSONObject(TopStoresConstant.offers_count);

                        for (int j = 0; j < storesData.length(); j++) {
                            try {
                                JSONObject jsonObject = storesData.getJSONObject(j);
                                TopStoresPOJO resource = Application.getGson().fromJson(jsonObject.toString(), listType);

                                // The logo URL is the shared base path, a slash and the store's
                                // file name, e.g. base "base" and store_logo "a.png" give
                                // "base/a.png".
                                String icon = iconString + "/" + jsonObject.getString(TopStoresConstant.store_logo);
                                resource.setLogo_path(icon);
                                String filename = jsonObject.getString(TopStoresConstant.store_logo);

                                // offer counts are keyed by store name
                                String storeName = resource.getStore_name();
                                // Counts are read as strings; a store with no entry in
                                // offers_count gets "0" rather than staying unset.
                                if(offersCountObj.has(storeName)){
                                    String offer_count = offersCountObj.getString(storeName);
                                    resource.setOffers_count(offer_count);
                                }
                                else{
                                    resource.setOffers_count("0");
                                }

                                MyFavouriteStoreListData.add(resource);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                }
            }
            catch (Exception e) {
            e.printStackTrace();

        }
    }




    /**
     * Saves the page in the static currentPage. Page 0 also resets the seen-length list and
     * empties the adapter, so a new load replaces the items instead of appending to them. Only the
     * UDID is sent as a parameter. The progress dialog is shown before the request and hidden at
     * the end of onSuccess, which onError also reaches.
     */
    private void getStoresListData(final int page) {
        try {
            this.currentPage = page;
            if (page == 0) {
                hasData = true;
                length.clear();

                // Relies on setTopOffersCategoryAdapter having run first; a null adapter throws
                // here, and the outer catch hides the dialog.
                if (myFavouritesStoresRecyclerViewAdapter.getItemCount() > 0) {

                    myFavouritesStoresRecyclerViewAdapter.clearAllList();

                }

            }

            activity.showProgressDialog();
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put(BestofferConstant.udid, ConstantFunctions.getUDID());

            NetworkUtility.makeJsonObjReq(API.LIKED_STORES.getMethod(),
                    params, null, new VolleyCallBack() {
                        @Override
                        public void onError(String result) {
                            // Handled as an empty response: the dialog hides and the list or the
                            // empty text shows.
                            onSuccess(null);
                        }

                        @Override
                        public void onSuccess(JSONObject response) {

                            try {

                                // Only a non-empty response without an errors key is parsed;
                                // anything else skips straight to the visibility update.
                                if (response != null && response.length() > 0 && !response.has("errors")) {
                                    try {
                                        // a response of an already seen length is skipped
                                        if (!length.contains(response.length())) {
                                            length.add(response.length());
                                            // The payload sits two levels down,
                                            // response.data.data, and holds stores, logo_path and
                                            // offers_count together.
                                            JSONObject data_favouritestores = response.getJSONObject(CommanConstants.data).getJSONObject(CommanConstants.data);
                                           getFavouriteList(data_favouritestores);

                                            if (MyFavouriteStoreListData != null && MyFavouriteStoreListData.size() > 0) {
                                                myFavouritesStoresRecyclerViewAdapter.addTopStoresdata(MyFavouriteStoreListData);
                                                no_top_offer_text.setVisibility(View.GONE);
                                                favouriteList.setVisibility(View.VISIBLE);
                                            } else {
                                                // The empty text shows here only when the parse
                                                // found nothing; the finally block then recomputes
                                                // visibility from the adapter.
                                                hasData = false;
                                                no_top_offer_text.setVisibility(View.VISIBLE);
                                                favouriteList.setVisibility(View.GONE);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // The progress dialog is closed early on a parse failure;
                                        // hideProgressDialog still runs after this block.
                                        dismissProgressDialog();
                                    } finally {
                                        // Visibility is recomputed from the adapter after every
                                        // handled response, so a skipped repeat or a failed parse
                                        // still shows the grid if earlier items remain.
                                        try {
                                            if (myFavouritesStoresRecyclerViewAdapter != null && myFavouritesStoresRecyclerViewAdapter.getItemCount() > 0) {
                                                no_top_offer_text.setVisibility(View.GONE);
                                                favouriteList.setVisibility(View.VISIBLE);
                                            } else {
                                                no_top_offer_text.setVisibility(View.VISIBLE);
                                                favouriteList.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {

                                    try {
                                        if (myFavouritesStoresRecyclerViewAdapter != null && myFavouritesStoresRecyclerViewAdapter.getItemCount() > 0) {
                                            no_top_offer_text.setVisibility(View.GONE);
                                            favouriteList.setVisibility(View.VISIBLE);
                                        } else {
                                            no_top_offer_text.setVisibility(View.VISIBLE);
                                            favouriteList.setVisibility(View.GONE);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reached on every path through onSuccess, including the null call
                            // from onError, so the dialog shown before the request is always
                            // closed.
                            activity.hideProgressDialog();

                        }
                    });
        }
        catch (Exception e) {
            // Catches failures before or during the request setup, such as a null adapter, and
            // closes the dialog that may already be showing.
            e.printStackTrace();
            activity.hideProgressDialog();
        }
    }

    /**
     * Factory that stores the column count in the arguments bundle for onCreate to read.
     */
    public static MyFavouritesStoresFragmentList newInstance(int columnCount) {
        MyFavouritesStoresFragmentList fragment = new MyFavouritesStoresFragmentList();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    private void setTopOffersCategoryAdapter() {
        try {
            // The adapter is given the width returned by screenWidth() and is created before any
            // data arrives.
            myFavouritesStoresRecyclerViewAdapter = new MyFavouritesStoresRecyclerViewAdapter(getActivity(), screenWidth());

            favouriteList.setAdapter(myFavouritesStoresRecyclerViewAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_myfavstores_list, container, false);
        favouriteList = (RecyclerView) rootView.findViewById(R.id.topOffersList);
        no_top_offer_text = (TextView) rootView.findViewById(R.id.no_top_offer_text);

        // Records this fragment as the current one in preferences; onResume writes it again so it
        // is set after returning to this screen.
        Application.setPreferences(CommanConstants.CURRUENT_FRAGMENT, CommanConstants.FAVOURITE_FRAGMENT);

        try {
            // The span count is fixed at 2 here and does not use mColumnCount.
            layoutManager = new GridLayoutManager(getActivity(), 2);
            favouriteList.setLayoutManager(layoutManager);


            favouriteList.setNestedScrollingEnabled(true);
            favouriteList.setHasFixedSize(true);

            setTopOffersCategoryAdapter();
            // Uses the static page field, which starts at 0, so the first load clears the adapter
            // and the seen-length list.
            getStoresListData(page);
            ItemClickSupport.addTo(favouriteList)
                    .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                            try {
                                // The clicked position is looked up in the adapter, and that
                                // store's campaign id and name are passed to
                                // ChapterDetailsFragment.newInstance.
                                goToPage(new ChapterDetailsFragment().newInstance(myFavouritesStoresRecyclerViewAdapter.getStroresList(position).getCampaign_id(),myFavouritesStoresRecyclerViewAdapter.getStroresList(position).getStore_name()));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;

    }


    @Override
    public void onResume() {
        super.onResume();
        // The analytics object is static and may be unset, so it is checked before reporting; the
        // same screen event is also sent from onStart.
        if (MainActivity.analytics != null) {
            MainActivity.analytics.screenNavigated(CommanConstants.MyFavouritesStoresFragmentList);
        }
        setToolbarTitle(MyFavouritesStoresConstant.FavouriteTitle);
        Application.setPreferences(CommanConstants.CURRUENT_FRAGMENT, CommanConstants.FAVOURITE_FRAGMENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Together with onResume, this sends the screen event twice whenever the fragment starts
        // and then resumes.
        if (MainActivity.analytics != null) {
            MainActivity.analytics.screenNavigated(CommanConstants.MyFavouritesStoresFragmentList);
        }
    }

}
