/*
 * Shows one book's detail page. At view creation it fetches the book record and chapter list from
 * the server, fills the text and cover views, blurs the cover into the background, and hands the
 * chapters and book record to AudioListArray for playback. The play control toggles the shared
 * player from Application only when the book loaded in PlayListArray has this page's storeId;
 * otherwise it starts chapter 0 through the activity's PlayMusic. Favourite state is read by a
 * separate request and flipped by like requests from the favourite views. onAttach must run before
 * any play click, because it sets the static callbacks the play paths call.
 */
package com.priteren.librivox.audiobooks.Modules.ChapterDetails;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.BaseFragment;
import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;
import com.priteren.librivox.audiobooks.CommanConstants.ConstantFunctions.ConstantFunctions;
import com.priteren.librivox.audiobooks.MainActivity;
import com.priteren.librivox.audiobooks.Modules.DataBase.DownloadConstants;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers.BestOffersConstant.BestofferConstant;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.StoreDetails.AudioList;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.StoreDetails.PlayButtonStateInterface;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.StoreDetails.StoreDetailsConstants;
import com.priteren.librivox.audiobooks.Modules.MusicConstants.AudioListArray;
import com.priteren.librivox.audiobooks.Modules.MusicConstants.PlayListArray;
import com.priteren.librivox.audiobooks.Modules.MusicPlayer.AudioPlayerNotificationService;
import com.priteren.librivox.audiobooks.Modules.MusicPlayer.PlayMusic;
import com.priteren.librivox.audiobooks.Modules.MyFavouritesFragment.MyFavouritesStoresConstant.MyFavouritesStoresConstant;
import com.priteren.librivox.audiobooks.NetWork.API;
import com.priteren.librivox.audiobooks.NetWork.NetworkUtility;
import com.priteren.librivox.audiobooks.NetWork.Utils;
import com.priteren.librivox.audiobooks.NetWork.VolleyCallBack;
import com.priteren.librivox.audiobooks.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.Glide;
import jp.wasabeef.blurry.Blurry;

public class ChapterDetailsFragment extends BaseFragment {

    @BindView(R.id.book_bg_image)
    ImageView bookBgImage;
    @BindView(R.id.book_play)
    LinearLayout bookPlay;
    @BindView(R.id.book_image)
    ImageView bookImage;
    @BindView(R.id.book_name)
    TextView bookName;
    @BindView(R.id.chapter_author_layout)
    LinearLayout chapterAuthorLayout;
    @BindView(R.id.book_author_name)
    TextView bookAuthorName;
    @BindView(R.id.chapter_released_date_layout)
    LinearLayout chapterReleasedDateLayout;
    @BindView(R.id.book_released_date)
    TextView bookReleasedDate;
    @BindView(R.id.chapter_duration_layout)
    LinearLayout chapterDurationLayout;
    @BindView(R.id.book_duration)
    TextView bookDuration;
    @BindView(R.id.book_details)
    TextView bookDetails;
    @BindView(R.id.book_favourite)
    LinearLayout bookFavourite;
    @BindView(R.id.book_favourite_txt)
    TextView bookFavouriteTxt;
    @BindView(R.id.img_favourite)
    ToggleButton imgFavourite;
    @BindView(R.id.chapter_details_favourite_layout)
    LinearLayout chapterDetailsFavouriteLayout;
    @BindView(R.id.book_play_txt)
    TextView bookPlayTxt;

    /**
     * Read from this fragment's arguments, so a page shown again keeps its own book.
     */
    private String storeId, storeName;
    private boolean fragmentAlreadyLoaded = false;
    /**
     * Built in storeDetails from the server's folder paths. Being static, both values are shared
     * by every instance of this page and hold whatever the latest response set.
     */
    private static String bookImageUrl, socialIcon;
    /**
     * Static and set in onAttach, so after a second attach it points at the most recent activity.
     */
    private static PlayMusic playMusic;
    private static PlayButtonStateInterface playButtonStateInterface;
    /**
     * Only written to bookPlayTxt; the play state is always read from the player, never from this
     * label.
     */
    private static String PLAY = "Play", PAUSE="Pause";
    /**
     * Holds the delayed blur task posted in storeDetails; onPause and onDestroy clear it so the
     * task does not run after the page has left the screen.
     */
    final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag Android calls neither onCreateOptionsMenu nor onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
        // Needs arguments set through newInstance: with none, getArguments returns null and this
        // line throws NullPointerException.
        storeId = getArguments().getString(StoreDetailsConstants.store_id);
        storeName = getArguments().getString(CommanConstants.store_name);
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater) {
        // Clears items added by the activity or earlier fragments, so only the store_details_menu
        // items show.
        menu.clear();
        inflater.inflate(R.menu.store_details_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Puts the ids into the new fragment's arguments, which onCreate reads.
     */
    public Fragment newInstance(String storeId, String storeName) {
        // newInstance is an instance method, so callers build a throwaway instance first, the way
        // AudioList is built in onOptionsItemSelected.
        Fragment fragment = new ChapterDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putString(StoreDetailsConstants.store_id, storeId);
        arguments.putString(CommanConstants.store_name, storeName);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chapter_details, container, false);
        // Binding comes before both requests because their callbacks write straight into the bound
        // views.
        ButterKnife.bind(this, view);
        AudioListArray.getLocalDbData(storeId);
        // The two requests run independently and may answer in either order; both of them can set
        // the favourite icons.
        storeDetails(storeId);
        checkStoreLike(storeId);
        return view;
    }

    @OnClick({R.id.book_play_txt, R.id.img_favouriteLinear, R.id.img_favourite, R.id.book_play, R.id.book_favourite, R.id.book_favourite_txt})
    public void onClick(View view) {
        // The two favourite text views use the local like_offers, which updates both
        // bookFavouriteTxt and imgFavourite; the two image ids go through
        // ConstantFunctions.like_offers, which gets only imgFavourite. Both play ids share
        // managePlayPause.
        switch (view.getId()) {
            case R.id.book_favourite_txt:
                like_offers(storeId);
                break;
            case R.id.book_favourite:
                like_offers(storeId);
                break;
            case R.id.book_play_txt:
                managePlayPause();
                break;
            case R.id.img_favouriteLinear:
                ConstantFunctions.like_offers(storeId, imgFavourite);
                break;
            case R.id.img_favourite:
                ConstantFunctions.like_offers(storeId, imgFavourite);
                break;
            case R.id.book_play:
                managePlayPause();
                break;

        }
    }

    /**
     * Toggles only when this page's book is the one loaded in the player and the notification
     * service is running. Example: PlayListArray holds campaign_id "42", this page has storeId
     * "42" and the player is playing, so it pauses and shows Play. On a page for "7" it starts
     * chapter 0 of this page's list instead. A missing campaign_id makes getString throw, which
     * leads to the catch branch.
     */
    private void managePlayPause(){
        try {
            // The null check comes first so that && skips getString when nothing has been loaded
            // yet.
            if(PlayListArray.storeDetails != null && PlayListArray.storeDetails.getString(BestofferConstant.campaign_id).equals(storeId)
                    && isServiceRunning(AudioPlayerNotificationService.class.getName())){
                if (Application.getMp().isPlaying()){
                    Application.getMp().pause();
                    bookPlayTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play,0,0,0);
                    bookPlayTxt.setText(PLAY);
                }else {
                    Application.getMp().start();
                    bookPlayTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pause_dark,0,0,0);
                    bookPlayTxt.setText(PAUSE);
                }
                // Runs after either toggle so the notification shows the same state as this page.
                updateNotificationPlayPause();
            }else {
                playFromAudioList();
            }
            // Reports the new state to the activity after both the toggle and the fresh start.
            playButtonStateInterface.updatePlayButtonState();
        }catch (Exception e){
            e.printStackTrace();
            // On any exception it falls back to chapter 0. That happens only when there is a
            // chapter 0, and it has a local file or the device is online.
            if (AudioListArray.getPlayList().size() > 0 && (AudioListArray.getPlayList().get(0).getOffer_url_local() !=  null || Utils.checkInternet(getActivity()))){
                playMusic.playMusic(0);
                bookPlayTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pause_dark,0,0,0);
                bookPlayTxt.setText(PAUSE);
            }
            // Also runs when the fallback could not play anything, so the activity still refreshes
            // its control.
            playButtonStateInterface.updatePlayButtonState();
        }
    }

    /**
     * Always starts at index 0, whatever was played before. An empty list gives a toast and leaves
     * the label as it was.
     */
    private void playFromAudioList() {
        if(AudioListArray.getPlayList().size() > 0){
            playMusic.playMusic(0);
            bookPlayTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pause_dark,0,0,0);
            bookPlayTxt.setText(PAUSE);
        }else{
            Utils.showAlertToast(getActivity(), "No audio found for this book.");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity must implement both PlayMusic and PlayButtonStateInterface; a failed cast
        // is rethrown as a ClassCastException that names the activity.
        try {
            playMusic = (PlayMusic) activity;
            playButtonStateInterface = (PlayButtonStateInterface) activity;
        }catch (ClassCastException e){
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the name from the arguments; storeDetails later replaces it with the name in the
        // server response.
        setToolbarTitle(storeName);
        // Written each time the page comes to the front, so the stored value follows the last
        // resumed page.
        Application.setPreferences(CommanConstants.CURRUENT_FRAGMENT, "CHAPTER_DETAILS_FRAGMENT");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The static analytics field on MainActivity may be unset, hence the null check.
        if (MainActivity.analytics != null) {
            MainActivity.analytics.screenNavigated(CommanConstants.ChapterDetailsFragment);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null token removes every pending callback and message on this handler, including the
        // blur task.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Assigned as soon as the nested data object parses, even when it has no store. onError reads
     * null here as "nothing has loaded yet".
     */
    JSONObject data = null;
    /**
     * Fetches the book and its chapters in a single request; the progress dialog shown here is
     * hidden at the end of onSuccess.
     */
    private void storeDetails(final String id) {
        try {
            ArrayMap<String, String> params = new ArrayMap<>();
            activity.showProgressDialog();
            // Asks for the list from page "0".
            params.put(StoreDetailsConstants.last_page, "0");
            params.put(StoreDetailsConstants.store_id, id);
            params.put(StoreDetailsConstants.udid, ConstantFunctions.getUDID());
            // Emptied before the request; onOptionsItemSelected opens the chapter list only while
            // this list has entries.
            AudioListArray.offers_categories_array.clear();
            NetworkUtility.makeJsonObjReq(API.OFFERS_BY_STORES.getMethod(), params, null, new VolleyCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    // Empty responses and responses with an errors key skip parsing but still
                    // reach the dialog hiding and the log call below.
                    if (response != null && response.length() > 0) {
                        if (!response.has("errors")) {
                            try {
                                // The payload sits under the same key twice: response.data.data.
                                data = response.getJSONObject(BestofferConstant.data).getJSONObject(BestofferConstant.data);
                                if(data.has(BestofferConstant.store)){
                                    JSONObject storeDetails = data.getJSONObject(BestofferConstant.store);
                                    // The name and the description pass no row layout, so missing
                                    // values leave those views untouched; the author, date and
                                    // duration rows are hidden instead.
                                    setText(bookName, storeDetails.getString(CommanConstants.store_name), null);
                                    setText(bookAuthorName, storeDetails.getString(CommanConstants.extra1), chapterAuthorLayout);
                                    setText(bookReleasedDate, storeDetails.getString(CommanConstants.extra2), chapterReleasedDateLayout);
                                    setText(bookDuration, storeDetails.getString(CommanConstants.extra3), chapterDurationLayout);
                                    setText(bookDetails, storeDetails.getString(CommanConstants.description), null);
                                    setToolbarTitle(storeDetails.getString(CommanConstants.store_name));
                                    // Joins the folder path and file name with a slash; for
                                    // example, logo_path "covers" and store_logo "a.jpg" give
                                    // "covers/a.jpg".
                                    bookImageUrl = data.getString(CommanConstants.logo_path) + "/" + storeDetails.getString(CommanConstants.store_logo);
                                    socialIcon = data.getString(CommanConstants.social_path) + "/" + storeDetails.getString(CommanConstants.social_icon);
                                    // The cover is decoded at 150 by 150 and center-cropped;
                                    // DiskCacheStrategy.ALL caches both the source and the resized
                                    // image.
                                    Glide.with(getActivity())
                                            .load(bookImageUrl)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .override(150,150)
                                            .centerCrop()
                                            .placeholder(R.drawable.placeholder)
                                            .error(R.drawable.placeholder)
                                            .into(bookImage);
                                    Glide.with(getActivity())
                                            .load(socialIcon)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.placeholder)
                                            .error(R.drawable.placeholder)
                                            .into(bookBgImage);
                                    // Blurry captures what bookImage is drawing at that moment, so
                                    // the one-second delay gives Glide time to draw the cover; if
                                    // it has not loaded yet, the placeholder is blurred. The
                                    // result replaces the social icon loaded into bookBgImage just
                                    // above.
                                    handler.postDelayed(new Runnable() {
                                        public void run(){
                                            Blurry.Composer blurBuilder = Blurry
                                                    .with(getActivity())
                                                    .async()
                                                    .animate();
                                            blurBuilder.async();
                                            blurBuilder
                                                    .capture(bookImage)  // Pass the view (ImageView) to blur
                                                    .into(bookBgImage);
                                        }
                                    }, 1000);
                                    // Every chapter gets this page's storeId before it goes into
                                    // the play list.
                                    JSONArray offers = addStoreId(data.getJSONArray(BestofferConstant.offers));

                                    // The full image URLs are added to the book record before it
                                    // is handed to AudioListArray, so the stored record carries
                                    // them.
                                    storeDetails.put(BestofferConstant.store_image, bookImageUrl);
                                    storeDetails.put(CommanConstants.social_icon, socialIcon);
                                    AudioListArray.setPlayList(offers);
                                    AudioListArray.setStoreDetails(storeDetails);

                                    // Favourite state comes from this response only while offline;
                                    // online, checkStoreLike sets it. Values other than 0 or 1
                                    // leave the icons unchanged.
                                    if(!Utils.checkInternet(getActivity())){
                                        chapterDetailsFavouriteLayout.setVisibility(View.VISIBLE);
                                        if(data.has(MyFavouritesStoresConstant.favourite_store) && data.getInt(MyFavouritesStoresConstant.favourite_store) == 0){
                                            imgFavourite.setBackgroundResource(R.drawable.ic_like_deselectd_icon);
                                            bookFavouriteTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favourite_unchecked,0,0,0);
                                        }
                                        if(data.has(MyFavouritesStoresConstant.favourite_store) && data.getInt(MyFavouritesStoresConstant.favourite_store) == 1){
                                            imgFavourite.setBackgroundResource(R.drawable.ic_like_selected_icon);
                                            bookFavouriteTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favourite,0,0,0);
                                        }
                                    }


                                    // Runs after the play list is set, so the label matches the
                                    // player for this book.
                                    setPlayButtonState();
                                }else{
                                    // A response without a store key removes the page and tells
                                    // the user the book is not available.
                                    activity.removeFragment(new ChapterDetailsFragment());
                                    Utils.showAlertToast(getActivity(), "This book is not available.");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // The dialog is hidden again below as well, so hiding it twice has
                                // no further effect.
                                activity.hideProgressDialog();
                            }
                        }
                    }
                    activity.hideProgressDialog();
                    // Logged on every success callback, including empty or error responses.
                    NetworkUtility.logService(null, storeId, null,null);
                }
                @Override
                public void onError(String response) {
                    // The page is removed only if no book data has loaded and the device is
                    // offline; otherwise the error is ignored.
                    if(data == null){
                        if(!Utils.checkInternet(getActivity())){
                            activity.removeFragment(new ChapterDetailsFragment());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats null, the text "null" and an empty string as missing. For example, an author of
     * "null" hides chapterAuthorLayout. Real values are rendered as HTML; this method never makes
     * a hidden layout visible again.
     */
    private void setText(TextView myTextView, String myStringText, LinearLayout linearLayout){
        try {
            if(myStringText != null && !"null".equals(myStringText) && myStringText.length() > 0){
                myTextView.setText(Html.fromHtml(myStringText));
            }else if(linearLayout != null){
                linearLayout.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns a new array holding the same objects, each given a store_id key. Null or empty input
     * gives an empty array; an exception midway returns the entries added so far.
     */
    private JSONArray addStoreId(JSONArray offersArray) {
        JSONArray jsonArray = new JSONArray();
        try {
            if(offersArray != null && offersArray.length() > 0){
                for(int i = 0; i < offersArray.length(); i++){
                    JSONObject offerObject = offersArray.getJSONObject(i);
                    offerObject.put(BestofferConstant.store_id, storeId);
                    jsonArray.put(offerObject);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Sends one like request for the store; the server answers with the new status under
     * data.like_status.like_status. 0 shows the unchecked icons, 1 the checked ones, and any other
     * value leaves them as they were.
     */
    private void like_offers(final String store_id) {
        try {
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put(StoreDetailsConstants.store_id, store_id);
            params.put(StoreDetailsConstants.udid, ConstantFunctions.getUDID());
            NetworkUtility.makeJsonObjReqWithInternet(API.STORE_LIKE.getMethod(), params, null, new VolleyCallBack() {
                @Override
                public void onError(String response) {
                }
                @Override
                public void onSuccess(JSONObject response) {
                    if (response != null && response.length() > 0) {
                        if (!response.has("errors")) {
                            try {
                                JSONObject objectResponse = response.getJSONObject(BestofferConstant.data);
                                JSONObject objectData = objectResponse.getJSONObject(BestofferConstant.like_status);
                                if(objectData.getInt(BestofferConstant.like_status) == 0){
                                    bookFavouriteTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favourite_unchecked,0,0,0);
                                    imgFavourite.setBackgroundResource(R.drawable.ic_like_deselectd_icon);
                                }else if(objectData.getInt(BestofferConstant.like_status) == 1){
                                    bookFavouriteTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favourite,0,0,0);
                                    imgFavourite.setBackgroundResource(R.drawable.ic_like_selected_icon);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The stores list is refreshed after every response without an errors
                            // key, even when parsing the status failed.
                            DownloadConstants.getStoresListData();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads whether this device has liked the store; the user token is sent empty, so only the
     * store id and UDID identify the request.
     */
    private void checkStoreLike(String storeId) {
        try {
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put(StoreDetailsConstants.user_token, "");
            // With a null storeId, String.valueOf sends the text "null".
            params.put(StoreDetailsConstants.store_id, String.valueOf(storeId));
            params.put(StoreDetailsConstants.udid, ConstantFunctions.getUDID());

            NetworkUtility.makeJsonObjReq(API.CHECK_STORE_LIKE.getMethod(), params, null, new VolleyCallBack() {
                @Override
                public void onSuccess(JSONObject response) {
                    if (response != null && response.length() > 0) {
                        if (!response.has("errors")) {
                            try {
                                int like_status = response.getJSONObject(BestofferConstant.data).getInt(BestofferConstant.status);
                                // The favourite row is shown only once a status arrives; any
                                // status other than 0 counts as liked.
                                chapterDetailsFavouriteLayout.setVisibility(View.VISIBLE);
                                if (like_status == 0) {
                                    bookFavouriteTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favourite_unchecked,0,0,0);
                                    imgFavourite.setBackgroundResource(R.drawable.ic_like_deselectd_icon);
                                } else {
                                    bookFavouriteTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favourite,0,0,0);
                                    imgFavourite.setBackgroundResource(R.drawable.ic_like_selected_icon);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }

                @Override
                public void onError(String response) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the chapter list only when offers_categories_array has entries. Otherwise it shows
        // a toast only when online with an empty play list; offline, or with chapters, nothing
        // happens. The item counts as handled in every case.
        if (item.getItemId() == R.id.action_albums) {
            if(AudioListArray.offers_categories_array.size() > 0){
                goToPage(new AudioList().newInstance(storeId, storeName));
            }else{
                if(Utils.checkInternet(getActivity()) && AudioListArray.getPlayList().size() <= 0){
                    Utils.showAlertToast(getActivity(), "No chapter found.");
                }
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public Fragment notification(String title, String message) {
        return null;
    }

    /**
     * Shows Pause only when the player exists, the loaded book's campaign_id equals storeId and
     * the player is playing; every other case, including a JSON failure before the labels are set,
     * leaves or shows Play. Example: playing book "42" on the page for "7" shows Play.
     */
    public void setPlayButtonState() {
        try{
            if(Application.getMp() != null && PlayListArray.storeDetails != null
                    && PlayListArray.storeDetails.getString(BestofferConstant.campaign_id).equals(storeId)){
                if(Application.getMp().isPlaying()){
                    bookPlayTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pause_dark,0,0,0);
                    bookPlayTxt.setText(PAUSE);
                }else {
                    bookPlayTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play,0,0,0);
                    bookPlayTxt.setText(PLAY);
                }
            }else {
                bookPlayTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play,0,0,0);
                bookPlayTxt.setText(PLAY);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike setPlayButtonState, this compares against the campaignId passed in and leaves the
     * label unchanged when that book is not the loaded one.
     */
    public void updatePlayStatus(String campaignId) {
        try {
            if (Application.getMp() != null && PlayListArray.storeDetails != null
                    && PlayListArray.storeDetails.getString(BestofferConstant.campaign_id).equals(campaignId)) {
                    if (Application.getMp().isPlaying()) {
                        bookPlayTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pause_dark, 0, 0, 0);
                        bookPlayTxt.setText(PAUSE);
                    } else {
                        bookPlayTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play, 0, 0, 0);
                        bookPlayTxt.setText(PLAY);
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
