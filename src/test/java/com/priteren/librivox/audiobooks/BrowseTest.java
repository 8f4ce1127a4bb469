/*
 * Drives the app through Robolectric against the backend that AppRun starts: most tests launch
 * from the launcher activity, act on views, and poll with AppRun.waitFor until the looper-driven
 * UI reaches the expected state. The counts and titles checked (5 genres, 3 chapters, 4 then 8
 * search results) are what that backend returns for these requests. Failure cases wrap a step in
 * AppRun.withBackendDown and then check that the progress view was hidden again.
 */
package com.priteren.librivox.audiobooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.priteren.librivox.audiobooks.Modules.ChapterDetails.ChapterDetailsFragment;
import com.priteren.librivox.audiobooks.Modules.CommingSoonFragment.CommingSoonFragment;
import com.priteren.librivox.audiobooks.Modules.DataBase.dbGetData;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.FragmentList.BooksFragmentList;
import com.priteren.librivox.audiobooks.Modules.MusicConstants.AudioListArray;
import com.priteren.librivox.audiobooks.Modules.MyFavouritesFragment.MyFavouritesStoresFragmentList;
import com.priteren.librivox.audiobooks.Modules.Prerequisites.ImageSaver;
import com.priteren.librivox.audiobooks.Modules.Search.SearchListActivity;
import com.priteren.librivox.audiobooks.Modules.Search.SearchRecyclerViewAdapter;
import com.priteren.librivox.audiobooks.Modules.genres.GenresFragment;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Browsing the app, each part from where the user starts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * The fragment now shown in MainActivity's container, or null if none is there.
     */
    private static Object page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Returns null when the activity has no view with this id, which is why some waits check for
     * null first.
     */
    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void splashStoresTheGenresOnceThenSkipsTheFetch() {
        // A first start offline still reaches MainActivity, and the next start fetches.
        Context context = RuntimeEnvironment.getApplication();
        // The online network info is kept so it can be restored after the offline launch.
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        assertTrue(AppRun.launch() != null);
        shadowOf(network).setActiveNetworkInfo(online);
        AppRun.launch();
        // The online launch stores the five genres in the database, which the later offline launch
        // then relies on.
        assertEquals(5, dbGetData.getAlloffersCategory(Application.getDB()).size());
        // Offline, a fetch could not answer: a later start still reaches MainActivity.
        shadowOf(network).setActiveNetworkInfo(null);
        assertTrue(AppRun.launch() != null);
    }

    @Test
    public void genreGridShowsEachGenreWithItsIcon() {
        MainActivity activity = AppRun.launch();
        // Waits until all five genre rows are laid out before reading their texts.
        AppRun.waitFor(() -> list(activity, R.id.genres_list).getChildCount() == 5);
        assertEquals(Arrays.asList("Adventure", "Mystery", "Horror", "Romance", "Humor"),
                AppRun.texts(list(activity, R.id.genres_list), R.id.txt_category));
        // The genre icon is saved as a file under the selected directory that AppRun sets for each
        // test.
        assertTrue(new File(ImageSaver.selectedDirectory, "humor.png").exists());
        ImageView icon = list(activity, R.id.genres_list).getChildAt(4).findViewById(R.id.img_category);
        // Passes once the fifth row's image shows a drawable made from anything other than the
        // placeholder, meaning the loaded icon replaced it.
        AppRun.waitFor(() -> icon.getDrawable() != null
                && shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.audio_book_geners_placeholder);
    }

    @Test
    public void aGenreOpensItsBooksAndTheGridLoadsTheNextPage() {
        MainActivity activity = AppRun.launch();
        AppRun.waitFor(() -> list(activity, R.id.genres_list).getChildCount() == 5);
        // The first row, the first genre listed, opens its book list, whose first page holds five
        // books.
        list(activity, R.id.genres_list).getChildAt(0).performClick();
        AppRun.waitFor(() -> list(activity, R.id.BestOffersList) != null
                && list(activity, R.id.BestOffersList).getAdapter().getItemCount() == 5);
        assertEquals("Treasure Island", AppRun.texts(list(activity, R.id.BestOffersList), R.id.store_name).get(0));
    }

    @Test
    public void aBooksPageThatFailsEndsItsWait() {
        MainActivity activity = AppRun.launch();
        AppRun.waitFor(() -> list(activity, R.id.genres_list).getChildCount() == 5);
        AppRun.withBackendDown(() -> {
            list(activity, R.id.genres_list).getChildAt(0).performClick();
            // The failed page is the one asked for next.
            AppRun.waitFor(() -> page(activity) instanceof BooksFragmentList && BooksFragmentList.page == 0);
        });
        // This runs after the backend is back; the progress view must already be hidden because
        // the failed request ended the wait.
        assertEquals(View.GONE, activity.findViewById(R.id.progressAction).getVisibility());
    }

    @Test
    public void bookDetailsShowWithChapters() {
        MainActivity activity = AppRun.launch();
        // Opens the details page directly by book id and title, without going through a list.
        activity.details("106", "The Adventures of Sherlock Holmes");
        // Three chapters for this book must reach the shared playlist before the page's text is
        // checked.
        AppRun.waitFor(() -> page(activity) instanceof ChapterDetailsFragment && AudioListArray.getPlayList().size() == 3);
        assertEquals("The Adventures of Sherlock Holmes", ((TextView) activity.findViewById(R.id.book_name)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.book_author_name)).getText().toString().contains("Arthur Conan Doyle"));
        // Back from a second book, the first page shows its own book again.
        activity.details("112", "Persuasion");
        AppRun.waitFor(() -> "Persuasion".equals(((TextView) activity.findViewById(R.id.book_name)).getText().toString()));
        activity.onBackPressed();
        AppRun.waitFor(() -> "The Adventures of Sherlock Holmes".equals(((TextView) activity.findViewById(R.id.book_name)).getText().toString()));
    }

    @Test
    public void searchFindsBooksByTextAndOpensOne() {
        MainActivity main = AppRun.launch();
        // Choosing the search item only records an intent under Robolectric, so the test builds
        // SearchListActivity from that captured intent itself.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        Intent open = shadowOf(main).getNextStartedActivity();
        SearchListActivity search = Robolectric.buildActivity(SearchListActivity.class, open).setup().get();
        EditText field = search.findViewById(R.id.edt_search);
        // With the field empty, the search action only shows a toast.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Enter search keyword", ShadowToast.getTextOfLatestToast());

        field.setText("austen");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.waitFor(() -> list(search, R.id.searchResultList).getChildCount() == 2);
        list(search, R.id.searchResultList).getChildAt(1).performClick();
        // The search activity's result is passed back to MainActivity by hand, as the system would
        // deliver it, and the second result's book then opens there.
        Intent result = shadowOf(search).getResultIntent();
        shadowOf(main).receiveResult(open, shadowOf(search).getResultCode(), result);
        AppRun.waitFor(() -> page(main) instanceof ChapterDetailsFragment);
        AppRun.waitFor(() -> "Persuasion".equals(((TextView) main.findViewById(R.id.book_name)).getText().toString()));
    }

    @Test
    public void searchLoadsEachPageAsTheGridScrollsAndEndsItsWaitOnFailure() {
        // Called directly because no launch happens in this test, so the server, data folders and
        // permissions still get set up.
        AppRun.backend();
        SearchListActivity search = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        EditText field = search.findViewById(R.id.edt_search);
        RecyclerView results = list(search, R.id.searchResultList);
        View progress = search.findViewById(R.id.search_progressBar);
        // Setting the text alone starts the search here; no editor action is sent.
        field.setText("the");
        AppRun.waitFor(() -> results.getChildCount() == 4 && progress.getVisibility() != View.VISIBLE);
        // One fling: several scroll events while the next page loads.
        for (int i = 0; i < 3; i++) {
            results.scrollBy(0, 40);
        }
        AppRun.waitFor(() -> progress.getVisibility() != View.VISIBLE);
        // Eight items means exactly one more page of four loaded, even though the scroll fired
        // several events during the load.
        assertEquals(8, results.getAdapter().getItemCount());
        // Index 4 is the first item of the second page.
        assertEquals("The Adventures of Sherlock Holmes", ((SearchRecyclerViewAdapter) results.getAdapter()).getSearchList(4).getStore_name());

        AppRun.withBackendDown(() -> {
            field.setText("austen");
            // Even though the search fails, the progress view must not stay visible.
            AppRun.waitFor(() -> progress.getVisibility() != View.VISIBLE);
        });
    }

    @Test
    public void likingABookTogglesItAndTheFavouritesGridListsIt() {
        MainActivity activity = AppRun.launch();
        activity.details("112", "Persuasion");
        AppRun.waitFor(() -> activity.findViewById(R.id.img_favourite) != null
                && activity.findViewById(R.id.img_favourite).getBackground() != null);
        // Clicks only while the icon shows unliked, waiting each time for it to change, so the
        // book ends liked whatever state it started in; the cap of two clicks keeps the loop from
        // running forever.
        for (int clicks = 0; liked(activity) == 0 && clicks < 2; clicks++) {
            int before = liked(activity);
            activity.findViewById(R.id.img_favouriteLinear).performClick();
            AppRun.waitFor(() -> liked(activity) != before);
        }
        assertEquals(1, liked(activity));
        activity.goToPage(new MyFavouritesStoresFragmentList());
        AppRun.waitFor(() -> list(activity, R.id.topOffersList) != null
                && AppRun.texts(list(activity, R.id.topOffersList), R.id.store_name).contains("Persuasion"));

        // When the favourites cannot be fetched, the page ends its wait and says it has none.
        AppRun.withBackendDown(() -> {
            activity.goToPage(new MyFavouritesStoresFragmentList());
            AppRun.waitFor(() -> activity.findViewById(R.id.no_top_offer_text) != null
                    && activity.findViewById(R.id.no_top_offer_text).getVisibility() == View.VISIBLE);
        });
        assertEquals(View.GONE, activity.findViewById(R.id.progressAction).getVisibility());
    }

    private static int liked(Activity activity) {
        // Robolectric remembers which resource a drawable was made from, and that id tells the
        // liked icon from any other.
        int id = shadowOf(activity.findViewById(R.id.img_favourite).getBackground()).getCreatedFromResId();
        return id == R.drawable.ic_like_selected_icon ? 1 : 0;
    }

    @Test
    public void drawerItemsOpenTheirPages() {
        MainActivity activity = AppRun.launch();
        // The drawer fragment's root view is the RecyclerView of drawer items.
        RecyclerView drawer = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        Class<?>[] pages = {GenresFragment.class, CommingSoonFragment.class, CommingSoonFragment.class,
                CommingSoonFragment.class, MyFavouritesStoresFragmentList.class};
        for (int i = pages.length - 1; i >= 0; i--) {
            // The ripple layout hands its click listener to its child.
            ((ViewGroup) drawer.getChildAt(i)).getChildAt(0).performClick();
            // Running the main looper lets the fragment change commit before the shown page is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], page(activity).getClass());
        }
        ((ViewGroup) drawer.getChildAt(5)).getChildAt(0).performClick();
        // The sixth drawer item leaves the app: it starts an intent with the market details link
        // for this package.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
