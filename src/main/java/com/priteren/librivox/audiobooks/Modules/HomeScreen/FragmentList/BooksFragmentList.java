/*
 * Shows one category's books as a two-column grid, filled page by page from the offers-by-category
 * request, and opens chapter details when an item is tapped. onCreateView builds the list once per
 * instance and asks for page 0. getBestOffers lets a request through only when its page equals the
 * static counter, and its callback hands the nested data object to getTopStoresList, which appends
 * items to the adapter. The static hasData flag, set from each response, decides whether scrolling
 * asks for more pages. A separate prerequisite request saves category rows to the database and
 * downloads their icons in background tasks.
 */
package com.priteren.librivox.audiobooks.Modules.HomeScreen.FragmentList;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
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
import com.priteren.librivox.audiobooks.CustomeView.loaderviewlibrary.EndlessRecyclerViewScrollListener2;
import com.priteren.librivox.audiobooks.Modules.ChapterDetails.ChapterDetailsFragment;
import com.priteren.librivox.audiobooks.Modules.CustomView.ItemClickSupport;
import com.priteren.librivox.audiobooks.Modules.DataBase.Tables.offers_category;
import com.priteren.librivox.audiobooks.Modules.DataBase.dbGetData;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers.BestOffersConstant.BestofferConstant;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.TopStoreConstant.TopStoresConstant;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.adapter.BooksListRecyclerViewAdapter;
import com.priteren.librivox.audiobooks.Modules.POJO.BestOffersPOJO;
import com.priteren.librivox.audiobooks.Modules.POJO.TopStoresPOJO;
import com.priteren.librivox.audiobooks.Modules.Prerequisites.ImageSaver;
import com.priteren.librivox.audiobooks.NetWork.API;
import com.priteren.librivox.audiobooks.NetWork.NetworkUtility;
import com.priteren.librivox.audiobooks.NetWork.Utils;
import com.priteren.librivox.audiobooks.NetWork.VolleyCallBack;
import com.priteren.librivox.audiobooks.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonSyntaxException;
import com.webengage.sdk.android.WebEngage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.util.Log;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.reflect.TypeToken;

public class BooksFragmentList extends BaseFragment {

    View rootView;
    BooksListRecyclerViewAdapter topStoresRecyclerViewAdapter;
    RecyclerView BestOffersList;
    /**
     * Static, like category_id, so newInstance(int, String) called on any instance sets the value
     * that every instance reads; onResume shows it as the toolbar title.
     */
    private static String category_name;
    GridLayoutManager gridLayoutManager;
    TextView no_bestoffer_text;
    public static String storelogo;
    public Context context;
    public static String storename;
    private static final int PERMISSION_READ_STATE = 2;
    public InterstitialAd mInterstitialAd;
    private static String category_id;
    /**
     * Static, so it is shared by all instances; the scroll listener requests more only while it is
     * true. An empty page or an error response sets it false, and a page 0 request sets it true
     * again.
     */
    public static boolean hasData = false;
    public SQLiteDatabase dbTransaction = null;
    /**
     * Makes onCreateView inflate and start loading only once per instance, so coming back from the
     * back stack reuses the same view, adapter and loaded items.
     */
    private boolean fragmentAlreadyLoaded = false;

    /**
     * Read when the instance is constructed; it can be null at that point, so onCreate,
     * onCreateView, onResume and getBestOffersCategory ask for it again.
     */
    String FCM = FirebaseInstanceId.getInstance().getToken();
    /**
     * Payloads already added. Cleared when page 0 is requested.
     */
    private List<String> shownPayloads = new ArrayList<>();
    /**
     * Next page number getBestOffers will accept; static, so shared by every instance.
     * onCreateView sets it to 0 just before the first request, and each accepted request moves it
     * one ahead.
     */
    public static int page = 55555;

    private ArrayList<BestOffersPOJO> BestOffersListData = new ArrayList<>();


    public static BooksFragmentList newInstance(offers_category offers_category) {
        BooksFragmentList jsonRecyclerViewFragment = new BooksFragmentList();
        return jsonRecyclerViewFragment;
    }

    /**
     * Called on an existing instance: it writes the static category_name and category_id, which
     * the returned fragment then reads, and puts no arguments on the new fragment.
     */
    public Fragment newInstance(int id, String category_name) {
        BooksFragmentList jsonRecyclerViewFragment = new BooksFragmentList();
        this.category_name = category_name;
        this.category_id = String.valueOf(id);

        return jsonRecyclerViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FCM == null) {
            FCM = FirebaseInstanceId.getInstance().getToken();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Permits all operations on this thread, so StrictMode does not flag disk or network work
        // done on the main thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Inflates and loads only on the first call for an instance with no saved state; otherwise
        // the stored rootView is returned as is, and it is null if this instance never inflated.
        if (savedInstanceState == null && !fragmentAlreadyLoaded) {
            fragmentAlreadyLoaded = true;
            rootView = inflater.inflate(R.layout.fragment_bestoffers, container, false);
            if (FCM == null) {
                FCM = FirebaseInstanceId.getInstance().getToken();
            }
            BestOffersList = (RecyclerView) rootView.findViewById(R.id.BestOffersList);
            no_bestoffer_text = (TextView) rootView.findViewById(R.id.no_bestoffer_text);
            topStoresRecyclerViewAdapter = new BooksListRecyclerViewAdapter(getActivity(), screenWidth());
            BestOffersList.setAdapter(topStoresRecyclerViewAdapter);
            try {
                new AdRequest.Builder().build();
                // Two columns; the endless-scroll listener attached below is built on this same
                // layout manager.
                gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                BestOffersList.setLayoutManager(gridLayoutManager);
                BestOffersList.setNestedScrollingEnabled(true);
                BestOffersList.setHasFixedSize(true);
                ItemClickSupport.addTo(BestOffersList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        try {
                            // Opens chapter details with the tapped item's campaign id and store
                            // name; any exception is logged and the tap does nothing.
                            goToPage(new ChapterDetailsFragment().newInstance(topStoresRecyclerViewAdapter.getStroresList(position).getCampaign_id(), topStoresRecyclerViewAdapter.getStroresList(position).getStore_name()));

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                // Attached before page 0 is requested, so scrolling can trigger page loads as soon
                // as the first items arrive.
                setScrollbestOffersList();
                // The counter must be 0 first, or the page 0 request below would not pass the
                // guard in getBestOffers.
                page = 0;
                getBestOffers(page, category_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return rootView;

    }


    private void setScrollbestOffersList() {
        try {

            BestOffersList.addOnScrollListener(new EndlessRecyclerViewScrollListener2(gridLayoutManager) {

                @Override
                public void onLoadMore(int page) {
                    // Asks for one less than the listener's page number, and only while hasData is
                    // true, so an empty page or an error response stops scroll loading until page
                    // 0 runs again.
                    if (hasData)
                        getBestOffers(page - 1, category_id);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Sends at most one request per page number: the guard passes only when page matches the
     * static counter, which is advanced before the call, so repeated scroll events for the same
     * page do nothing. For example, with the counter at 2, getBestOffers(2, id) sends last_page=2
     * and leaves the counter at 3; a second getBestOffers(2, id) is ignored unless onError puts
     * the counter back to 2.
     */
    private void getBestOffers(int page, String category_id) {
        try {
            if (this.page == page) {
                this.page++;
                // Page 0 starts over: it clears the seen payloads, re-enables loading,
                // reattaches the scroll listener and hides the empty text.
                if (page == 0) {
                    shownPayloads.clear();
                    hasData = true;
                    // The shared offer page state in CommanConstants restarts at 1 along with the
                    // local counter.
                    CommanConstants.offer_current_page = 1;
                    setScrollbestOffersList();
                    no_bestoffer_text.setVisibility(View.GONE);
                }
                // The request carries the zero-based page as last_page, together with the category
                // and the device id.
                ArrayMap<String, String> postParam = new ArrayMap<>();
                postParam.put(BestofferConstant.last_page, String.valueOf(page));
                postParam.put(BestofferConstant.category_id, category_id);
                postParam.put(BestofferConstant.udid, ConstantFunctions.getUDID());
                // The dialog is hidden in both callbacks and in the catch below.
                activity.showProgressDialog();
                NetworkUtility.makeJsonObjReq(API.OFFERS_BY_CATEGORIES.getMethod(), postParam, null, new VolleyCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonRootObject) {
                        // A null, empty or error response ends paging and swaps the list for the
                        // empty text, even when earlier pages are already shown.
                        if (jsonRootObject == null || jsonRootObject.length() <= 0 || jsonRootObject.has("errors")) {
                            hasData = false;
                            no_bestoffer_text.setVisibility(View.VISIBLE);
                            BestOffersList.setVisibility(View.GONE);
                        } else {
                            try {
                                // Items sit two levels down, under data inside data; a missing key
                                // throws and is logged, leaving the list unchanged.
                                JSONObject dataoffers = jsonRootObject.getJSONObject(CommanConstants.data).getJSONObject(CommanConstants.data);
                                String payload = dataoffers.toString();
                                Log.d("BooksFragmentList", "datasize:- " + payload.length());
                                // the same payload means the page was already added
                                if (!shownPayloads.contains(payload)) {
                                    shownPayloads.add(payload);
                                    // Passes the shared counter, not this method's page parameter.
                                    getTopStoresList(dataoffers, BooksFragmentList.page);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        activity.hideProgressDialog();
                    }

                    @Override
                    public void onError(String message) {
                        // The page failed: the counter goes back, so the next scroll asks again.
                        activity.hideProgressDialog();
                        // Here page is the method parameter, which hides the static field; for
                        // example, a failed page 3 sets the counter from 4 back to 3.
                        BooksFragmentList.page = page;
                    }
                });


            }

        } catch (Exception ex) {
            // An exception while building or sending the request closes both progress dialogs, and
            // the counter stays advanced.
            ex.printStackTrace();
            dismissProgressDialog();
            activity.hideProgressDialog();
        }
    }

    /*Stores data in TOP Stores pojo list*/
    private void getTopStoresList(JSONObject jsonMainNodeFromPreRequest, int pagecount) {
        try {
            JSONArray stores = jsonMainNodeFromPreRequest.getJSONArray(TopStoresConstant.stores);
            if (stores != null && stores.length() > 0) {
                String logopath = jsonMainNodeFromPreRequest.getString(TopStoresConstant.logo_path);
                ArrayList<String> favouriteofLocal = new ArrayList<>();
                // A missing or malformed favourite_store array only leaves the favourites list
                // empty; the stores are still added.
                try {
                    JSONArray favStoresJsonArray = jsonMainNodeFromPreRequest.getJSONArray(TopStoresConstant.favourite_store);
                    if (favStoresJsonArray != null) {
                        for (int i1 = 0; i1 < favStoresJsonArray.length(); i1++) {
                            favouriteofLocal.add(favStoresJsonArray.get(i1).toString());
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Type list = new TypeToken<TopStoresPOJO>() {
                }.getType();
                for (int i = 0; i < stores.length(); i++) {
                    // A JSONException skips only that store. Other exceptions, such as a Gson
                    // parse error, leave the loop through the outer catch, so later stores on this
                    // page are not added and hasData stays as it was.
                    try {
                        JSONObject object = stores.getJSONObject(i);
                        TopStoresPOJO description = Application.getGson().fromJson(object.toString(), list);
                        description.logo_path = logopath + "/" + object.getString(TopStoresConstant.store_logo);
                        if (favouriteofLocal.contains(description.getCampaign_id())) {
                            description.setFavourite(true);
                        } else {
                            description.setFavourite(false);
                        }
                        description.offers_count = "0";
                        topStoresRecyclerViewAdapter.addTopStoresdata(description);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A page with at least one store keeps scroll loading on.
                hasData = true;
            } else {
                // An empty page stops paging; the empty text shows only when the adapter holds
                // nothing yet, and otherwise the list stays visible.
                hasData = false;
                if (topStoresRecyclerViewAdapter.getItemCount() <= 0) {
                    no_bestoffer_text.setVisibility(View.VISIBLE);

                } else {
                    no_bestoffer_text.setVisibility(View.GONE);
                    BestOffersList.setVisibility(View.VISIBLE);
                }
                // A pagecount of 0 forces the empty view, whatever the adapter already holds.
                if (pagecount == 0) {
                    no_bestoffer_text.setVisibility(View.VISIBLE);
                    no_bestoffer_text.setVisibility(View.VISIBLE);
                    BestOffersList.setVisibility(View.GONE);
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*Gets The best offers list and store list for all offers*/
    private void getBestOffversList(JSONObject jsonMainNodeFromPreRequest) {
        try {
            if (BestOffersListData != null && BestOffersListData.size() > 0) {
                BestOffersListData.clear();
            }
            Object objectOfer = jsonMainNodeFromPreRequest.get(BestofferConstant.offers);
            if (objectOfer instanceof JSONArray) {

                JSONArray offers = jsonMainNodeFromPreRequest.getJSONArray(BestofferConstant.offers);
                JSONObject category = jsonMainNodeFromPreRequest.getJSONObject(BestofferConstant.category);
                JSONObject storeList = jsonMainNodeFromPreRequest.getJSONObject(BestofferConstant.store_list);
                JSONObject storeLogo = jsonMainNodeFromPreRequest.getJSONObject(BestofferConstant.store_logo);
                String logoPath = jsonMainNodeFromPreRequest.getString(BestofferConstant.logo_path);
                JSONObject workingPercentage = null;
                if (jsonMainNodeFromPreRequest.has(BestofferConstant.working_percentage)) {
                    workingPercentage = jsonMainNodeFromPreRequest.getJSONObject(BestofferConstant.working_percentage);
                }
                if (offers != null && offers.length() > 0) {
                    Type list = new TypeToken<BestOffersPOJO>() {
                    }.getType();
                    for (int i = 0; i < offers.length(); i++) {
                        try {
                            JSONObject object = offers.getJSONObject(i);
                            BestOffersPOJO description = Application.getGson().fromJson(object.toString(), list);
                            description.categoryname = category.getString("" + description.category_id);
                            description.storename = storeList.getString("" + description.store_id);
                            description.storelogo = logoPath + "/" + storeLogo.getString("" + description.store_id);
                            if (workingPercentage.has("" + description.id) && workingPercentage != null && workingPercentage.length() > 0) {
                                description.working_percentage = workingPercentage.getInt(String.valueOf(description.id));
                            }
                            BestOffersListData.add(description);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

                if (objectOfer instanceof JSONObject) {
                    Utils.showToast(getActivity(), jsonMainNodeFromPreRequest.getString(BestofferConstant.offers), 1000);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /*Requests the categories from the start date when a stored update date exists*/
    private void checkUpdatedDateFromDB() {
        try {
            offers_category offers = dbGetData.getupdateDate(Application.getDB());
            if (offers != null) {
                if (offers.getUpdated_at() != null && offers.getUpdated_at().length() > 0) {
                    // The stored date only decides whether the request runs; the request itself
                    // sends the fixed StartingDate, not the stored value.
                    getBestOffersCategory(BestofferConstant.StartingDate);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*Fetches the category prerequisites, saves their icons and stores the categories in the DB*/
    private void getBestOffersCategory(String updated_at) {
        try {
            String uniqueUID = ConstantFunctions.getUDID();
            String appVersion = ConstantFunctions.appVersion();
            ArrayMap<String, String> postParam = new ArrayMap<>();
            if (FCM == null) {
                FCM = FirebaseInstanceId.getInstance().getToken();
            }
            postParam.put(BestofferConstant.updated_at, updated_at);
            String maplId = Application.getPrefranceData(CommanConstants.email);
            // Without a saved email, an address built from the device UDID and a fixed domain is
            // sent instead.
            if (maplId.length() > 0) {
                postParam.put(BestofferConstant.email_id, maplId);
            } else {
                postParam.put(BestofferConstant.email_id, uniqueUID + "@audiobooks.com");
            }
            postParam.put(BestofferConstant.udid, uniqueUID);
            postParam.put(BestofferConstant.app_version, appVersion);
            // A token that is still null here is sent as an empty string, so the parameter is
            // always present.
            if (FCM == null) {
                FCM = "";
            }
            postParam.put(BestofferConstant.device_token, FCM);
            postParam.put(CommanConstants.device_type, CommanConstants.DEVICE_TYPE);
            NetworkUtility.makeJsonObjReq(API.PREREQUISITE.getMethod(), postParam, null, new VolleyCallBack() {
                @Override

                public void onSuccess(JSONObject jsonRootObject) {
                    // Only a non-empty response without an errors key is handled; otherwise, and
                    // in onError, nothing is saved and dismissProgressDialog is not called.
                    if (jsonRootObject != null && jsonRootObject.length() > 0 && !jsonRootObject.has("errors")) {
                        try {
                            JSONObject jsonMainNodeFromPreRequest = jsonRootObject.getJSONObject(BestofferConstant.data).getJSONObject(BestofferConstant.data);
                            JSONArray category = jsonMainNodeFromPreRequest.getJSONArray(BestofferConstant.categories);
                            final String black_icon_path = jsonMainNodeFromPreRequest.getString(BestofferConstant.black_icon_path);
                            final String red_icon_path = jsonMainNodeFromPreRequest.getString(BestofferConstant.red_icon_path);
                            try {
                                dbTransaction = Application.getDB().getReadableDatabase();
                                // The category writes run inside one transaction. It is marked
                                // successful when the categories array is non-empty, or when an
                                // exception reaches the catch below. The finally block always ends
                                // it, so an empty array ends it without marking it successful.
                                dbTransaction.beginTransaction();
                                if (category.length() > 0) {
                                    List<offers_category> offers_categories = null;
                                    try {
                                        offers_categories = Application.getGson().fromJson(category.toString(), new TypeToken<List<offers_category>>() {
                                        }.getType());
                                        if (offers_categories != null && offers_categories.size() > 0) {
                                            for (int i = 0; i < offers_categories.size(); i++) {
                                                offers_category categories = offers_categories.get(i);
                                                // The selected and deselected icon paths join the
                                                // black and red icon bases to the same image name.
                                                categories.setSelected(black_icon_path + "/" + categories.getImage_url());
                                                categories.setDeselected(red_icon_path + "/" + categories.getImage_url());
                                                categories.setDeselected(red_icon_path + "/" + categories.getImage_url());
                                                // Each category starts two background downloads, one
                                                // per icon directory, saved under the raw image
                                                // name; only the URL has its spaces replaced by %20.
                                                new Retrievedata().execute(categories.getImage_url(), ImageSaver.selected, black_icon_path + "/" + categories.getImage_url().replace(" ", "%20"));
                                                new Retrievedata().execute(categories.getImage_url(), ImageSaver.deselected, red_icon_path + "/" + categories.getImage_url().replace(" ", "%20"));
                                                // Rows are written in response order, each with its
                                                // loop index.
                                                Application.getDB().insertupdate_offers_category(categories, i);
                                            }
                                        }
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                    }
                                    dbTransaction.setTransactionSuccessful();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                dbTransaction.setTransactionSuccessful();
                            } finally {
                                dbTransaction.endTransaction();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                }

                @Override
                public void onError(String message) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Downloads one image off the main thread; params are the file name, the directory name and
     * the URL, in that order. Any failure is logged, and the task always returns null.
     */
    class Retrievedata extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                ImageSaver imageSaver = new ImageSaver(getActivity()).setExternal(false).setFileName(params[0]).setDirectoryName(params[1]);
                imageSaver.saveImageFromURL(params[2]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the class name as the current screen each time the fragment starts.
        WebEngage.get().analytics().screenNavigated(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (FCM == null) {
            FCM = FirebaseInstanceId.getInstance().getToken();
        }
        // The token is read fresh on every resume, whatever value it held before.
        FCM = FirebaseInstanceId.getInstance().getToken();
        setToolbarTitle(category_name);
        // Records this screen in preferences as the current fragment, after the toolbar has been
        // set to the static category name.
        Application.setPreferences(CommanConstants.CURRUENT_FRAGMENT, "BOOKS_LIST_FRAGMENT");
    }
}
