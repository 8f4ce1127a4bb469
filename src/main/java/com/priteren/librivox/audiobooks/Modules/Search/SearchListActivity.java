/*
 * Runs a search screen. Text typed into the search box, or the keyboard's search key, sends a
 * paged request to the SEARCH endpoint. Each response is parsed into SearchListPOJO items, which
 * are appended to a two-column grid through SearchRecyclerViewAdapter. Scrolling to the end of the
 * grid asks for the next page while hasData is true and the progress bar is hidden, so search(),
 * getSearchList() and the scroll listener all share searchString, currentPage, hasData and
 * shownResponses. Tapping a result returns its campaign id and store name, plus the static
 * store_logo, to the caller with result code 100 and closes the screen.
 */
package com.priteren.librivox.audiobooks.Modules.Search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.BaseActivity;
import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;
import com.priteren.librivox.audiobooks.Modules.CustomView.ItemClickSupport;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.TopStoreConstant.TopStoresConstant;
import com.priteren.librivox.audiobooks.Modules.POJO.SearchListPOJO;
import com.priteren.librivox.audiobooks.NetWork.API;
import com.priteren.librivox.audiobooks.NetWork.NetworkUtility;
import com.priteren.librivox.audiobooks.NetWork.Utils;
import com.priteren.librivox.audiobooks.NetWork.VolleyCallBack;
import com.priteren.librivox.audiobooks.R;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.reflect.TypeToken;

public class SearchListActivity extends BaseActivity {

    RecyclerView searchResultList;
    GridLayoutManager gridLayoutManager;

    SearchRecyclerViewAdapter SearchRecyclerViewAdapter;
    /**
     * Set from the tapped result and sent back as an extra; being static, it keeps its value after
     * this activity is gone.
     */
    public static String compainId = null;
    String searchString = null;
    public static String offersId = null;
    /**
     * The typed text goes out as the "string" parameter only when this is true and searchString is
     * set; search() sets it.
     */
    boolean isSearch = false;
    private ArrayList<SearchListPOJO> SearchListData = new ArrayList<>();
    EditText edt_search;
    TextView no_serach_text;
    ProgressBar progressBar;
    ImageView img_backarrow;
    /**
     * Tag under which every search request is sent, so running requests can be cancelled as a
     * group.
     */
    private String searchServiceTag = "Search";
    /**
     * JSON text of each response shown since the last page-0 request; a response whose text
     * matches one of these adds nothing to the grid.
     */
    private List<String> shownResponses = new ArrayList<>();
    public static String store_name = null;
    public static String store_logo = null;
    /**
     * page is the number a fresh search starts from; currentPage is the last page requested;
     * hasData says whether another page may be asked for. Being static, they keep their values
     * across instances of this activity.
     */
    public static int page = 0;
    public static int currentPage = 0;
    public static boolean hasData = false;

    AdView adBannerViewSearch;
    private Handler handler;

    /**
     * Searches as the user types. Two or more characters, counted before trimming, call search(),
     * which itself needs two or more after trimming: "a " passes here but sends nothing. Fewer
     * characters cancel requests under the search tag, hide the progress bar and empty the grid.
     */
    private void autoSearch() {
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 1) {
                    search();
                } else {
                    NetworkUtility.cancelRequestQue(searchServiceTag);
                    showProgress(false);
                    SearchRecyclerViewAdapter.clearAllList();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        this.getSupportActionBar().hide();
        searchResultList = (RecyclerView) findViewById(R.id.searchResultList);
        no_serach_text = (TextView) findViewById(R.id.no_serach_text);
        progressBar = (ProgressBar) findViewById(R.id.search_progressBar);
        edt_search = (EditText) findViewById(R.id.edt_search);
        img_backarrow = (ImageView) findViewById(R.id.img_backarrow);
        adBannerViewSearch = (AdView) findViewById(R.id.ad_banner_view_search);
        handler = new Handler();
        searchClickEvent();

        // Requests a banner ad; the banner is revealed only after it loads.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adBannerViewSearch.loadAd(adRequest);
        adBannerViewSearch.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("hello", "ad load failed" + errorCode);
            }

            @Override
            public void onAdLoaded() {
                Log.i("hello", "ad load");
                // Posted through the shared handler so that onDestroy can remove the pending
                // reveal.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        adBannerViewSearch.setVisibility(View.VISIBLE);
                    }
                }, 3000);

            }
        });

        try {
            no_serach_text.setText(SearchConstats.SearchText);
            no_serach_text.setVisibility(View.VISIBLE);
            // Two columns per row.
            gridLayoutManager = new GridLayoutManager(Application.get(), 2);
            searchResultList.setLayoutManager(gridLayoutManager);
            searchResultList.setNestedScrollingEnabled(true);
            searchResultList.setHasFixedSize(true);
            // The adapter must exist before the click, scroll and text listeners below use it.
            setSearchRecyclerViewAdapter();
            ItemClickSupport.addTo(searchResultList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    try {

                        // position indexes the adapter's list; an out-of-range position throws and
                        // is caught below, so nothing is returned.
                        compainId = SearchRecyclerViewAdapter.getSearchList(position).getCampaign_id();
                        store_name = SearchRecyclerViewAdapter.getSearchList(position).getStore_name();
                        Intent intent = new Intent();
                        intent.putExtra(SearchConstats.comapain_id, compainId);
                        intent.putExtra(SearchConstats.store_name, store_name);
                        intent.putExtra(SearchConstats.store_logo, store_logo);
                        // The caller receives result code 100 with the campaign id, store name and
                        // logo extras.
                        setResult(100, intent);
                        finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            setScrollsearchResultList();
            img_backarrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            autoSearch();

            // Touching the grid hides the keyboard; returning false lets scrolling and item clicks
            // go on as usual.
            searchResultList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyBord();
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSearchRecyclerViewAdapter() {
        try {
            // screenWidth() becomes the square size each cover image is resized to.
            SearchRecyclerViewAdapter = new SearchRecyclerViewAdapter(Application.get(), screenWidth());
            searchResultList.setAdapter(SearchRecyclerViewAdapter);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * On the keyboard's search action, non-blank text runs search(), which still needs two or more
     * trimmed characters; blank text shows a toast instead. Returning true marks the action as
     * handled.
     */
    private void searchClickEvent() {
        try {
            edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (edt_search.getText().toString().trim().length() > 0) {
                            search();
                        } else {
                            Utils.showAlertToast(v.getContext(), "Enter search keyword");
                        }

                        return true;
                    }
                    return false;
                }
            });
            edt_search.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {


                    return false;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setScrollsearchResultList() {
        try {
            searchResultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolls can load more.
                    if (dy > 0) {
                        try {
                            int visibleChildCount = gridLayoutManager.getChildCount();
                            int Count = gridLayoutManager.getItemCount();
                            int pastItemCount = gridLayoutManager.findFirstVisibleItemPosition();
                            // True once the last item is on screen. For example, 4 visible
                            // children starting at position 16 with 20 items gives 20 >= 20. No
                            // further page is asked for while the progress bar shows that one is
                            // loading.
                            if ((visibleChildCount + pastItemCount) >= Count) {
                                if (hasData && progressBar.getVisibility() != View.VISIBLE) {
                                    // getSearchList stores the same value in currentPage again.
                                    currentPage = currentPage + 1;
                                    getSearchList(currentPage);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * INVISIBLE keeps the bar's space in the layout. The scroll listener also reads this
     * visibility as the sign that a request is running.
     */
    private void showProgress(boolean showProgress) {

        if (showProgress) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Needs two or more characters after trimming; for example, " ab " is stored as "ab". It then
     * marks a new search, empties the grid and asks for the page held in page.
     */
    private void search() {
        try {

            if (edt_search.getText().toString().trim().length() > 1) {
                searchString = edt_search.getText().toString().trim();
                isSearch = true;
                hasData = true;
                SearchRecyclerViewAdapter.clearAllList();
                getSearchList(page);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends one search request for pageNumber and handles the reply. On success the items are
     * parsed, skipped if the same response text was already shown, and appended. The message and
     * grid visibility are then set from the adapter's total item count.
     */
    private void getSearchList(final int pageNumber) {
        try {

            NetworkUtility.cancelRequestQue(searchServiceTag);
            showProgress(true);
            currentPage = pageNumber;
            // Page 0 starts a new result set: the responses kept to skip repeats are reset and
            // the grid is emptied.
            if (pageNumber == 0) {
                shownResponses.clear();
                hasData = true;
                if (SearchRecyclerViewAdapter.getItemCount() > 0) {
                    SearchRecyclerViewAdapter.clearAllList();
                }
            }
            final ArrayMap<String, String> mParams = new ArrayMap<>();
            // The requested page number is sent as the last_page parameter.
            mParams.put(SearchConstats.last_page, String.valueOf(pageNumber));
            if ((searchString != null) && (isSearch)) {
                mParams.put("string", searchString);
            }
            NetworkUtility.makeJsonObjReq(API.SEARCH.getMethod(), mParams, searchServiceTag, new VolleyCallBack() {
                @Override
                public void onError(String error) {
                    // On error only the progress bar is hidden; currentPage keeps the page that
                    // failed.
                    showProgress(false);
                }

                @Override
                public void onSuccess(JSONObject result) {

                    // A null or empty reply, or one with an "errors" key, hides the progress bar
                    // and leaves the grid and message unchanged.
                    if (result == null || result.length() <= 0 || result.has("errors")) {
                        showProgress(false);
                    } else {
                        try {
                            searchResultList.setVisibility(View.VISIBLE);
                            // The payload sits two levels deep, under the same
                            // CommanConstants.data key at each level.
                            JSONObject getResponse = result.getJSONObject(CommanConstants.data).getJSONObject(CommanConstants.data);
                            String text = getResponse.toString();
                            // skip a response identical to one already shown
                            if (!shownResponses.contains(text)) {
                                shownResponses.add(text);
                                getSearchResultData(getResponse);
                            } else {
                                // Emptying the list sends a repeated response into the no-results
                                // branch below.
                                SearchListData.clear();
                            }
                            if (SearchListData != null && SearchListData.size() > 0) {
                                // Appends, so items from successive pages build up in the grid.
                                SearchRecyclerViewAdapter.addSearchStoresdata(SearchListData);
                                no_serach_text.setText(SearchConstats.noTextFound);
                                no_serach_text.setVisibility(View.GONE);
                                searchResultList.setVisibility(View.VISIBLE);
                            } else {
                                // An empty or repeated page stops further paging, but the finally
                                // block below still shows the grid if earlier pages added items.
                                hasData = false;
                                no_serach_text.setText("We couldn't find anything for " + edt_search.getText().toString().trim() + "\n Are you sure that you spelled it right?");
                                no_serach_text.setVisibility(View.VISIBLE);
                                searchResultList.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                // Visibility is decided from the adapter's total, overriding the
                                // branch above. For example, if page 3 is empty after earlier
                                // pages added 30 items, the try block shows the not-found text,
                                // and this block shows the grid again.
                                if (SearchRecyclerViewAdapter != null && SearchRecyclerViewAdapter.getItemCount() > 0) {
                                    no_serach_text.setText(SearchConstats.noTextFound);
                                    no_serach_text.setVisibility(View.GONE);
                                    searchResultList.setVisibility(View.VISIBLE);
                                } else {
                                    no_serach_text.setText("We couldn't find anything for " + edt_search.getText().toString().trim() + "\n Are you sure that you spelled it right?");
                                    no_serach_text.setVisibility(View.VISIBLE);
                                    searchResultList.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // Hiding the bar after parsing is what lets the scroll listener ask for
                        // the next page.
                        showProgress(false);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Refills SearchListData with only this response's items. Gson turns each result object into a
     * SearchListPOJO, and its logo_path is built from the response's logo_path, a '/', and the
     * item's store_logo, so "covers" and "x.jpg" give "covers/x.jpg".
     */
    private void getSearchResultData(JSONObject result) {
        try {
            if (SearchListData != null && SearchListData.size() > 0) {
                SearchListData.clear();
            }
            JSONArray searchResult = result.getJSONArray(SearchConstats.result);
            // A missing logo_path throws here, leaving the list empty, so the caller treats the
            // page as having no results.
            String logo_path = result.getString(TopStoresConstant.logo_path);
            if (searchResult != null && searchResult.length() > 0) {


                Type type = new TypeToken<SearchListPOJO>() {
                }.getType();

                for (int i = 0; i < searchResult.length(); i++) {

                    JSONObject getResultData = null;
                    // A JSONException, such as an item with no store_logo, skips only that item.
                    // Other exceptions reach the outer catch and end the loop, keeping the items
                    // added so far.
                    try {
                        getResultData = searchResult.getJSONObject(i);
                        SearchListPOJO searchListPOJO = Application.getGson().fromJson(getResultData.toString(), type);
                        searchListPOJO.logo_path = logo_path + '/' + getResultData.getString(SearchConstats.store_logo);
                        SearchListData.add(searchListPOJO);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the delayed banner reveal along with anything else queued on this handler, and
        // drops a search still in flight.
        handler.removeCallbacksAndMessages(null);
        NetworkUtility.cancelRequestQue(searchServiceTag);
    }
}
