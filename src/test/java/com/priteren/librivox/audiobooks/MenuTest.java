/*
 * Drives MainActivity's options menu and back key and checks which fragment fills R.id.container.
 * The cases are favourites, home's genres page, the market page for rating, and a details page for
 * an unknown book that closes itself and falls back to genres. page() applies pending fragment
 * transactions before the lookup, so each check sees what the last action committed. Home pressed
 * again on home must not deepen the back stack.
 */
package com.priteren.librivox.audiobooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;
import com.priteren.librivox.audiobooks.Modules.ChapterDetails.ChapterDetailsFragment;
import com.priteren.librivox.audiobooks.Modules.MyFavouritesFragment.MyFavouritesStoresFragmentList;
import com.priteren.librivox.audiobooks.Modules.genres.GenresFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/** The menu's pages (search: BrowseTest), a page closing itself, and back on home. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Without executePendingTransactions, a just-committed replace would not be in the container
     * yet and the lookup would return the old fragment.
     */
    private static Object page(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void menuOpensFavouritesHomeAndTheStorePage() {
        MainActivity main = AppRun.launch();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_favourite));
        assertEquals(MyFavouritesStoresFragmentList.class, page(main).getClass());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_home));
        assertEquals(GenresFragment.class, page(main).getClass());
        // Home on home stacks no second page.
        int pages = main.getSupportFragmentManager().getBackStackEntryCount();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_home));
        // The returned page is ignored; the call only applies the pending transaction before the
        // count is read.
        page(main);
        assertEquals(pages, main.getSupportFragmentManager().getBackStackEntryCount());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate_app));
        // Rate app must start an activity whose data is the market details URI for this app's own
        // package name.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void unknownBookClosesItsPageThenBackOnHomeAsksToExit() {
        // As on a phone: in key mode the first genre tile would take the focus, and the key.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        MainActivity main = AppRun.launch();
        // Book 999 is one the backend cannot supply: the details page appears first, then it is
        // expected to close itself.
        main.details("999", "Unknown");
        assertEquals(ChapterDetailsFragment.class, page(main).getClass());
        AppRun.waitFor(() -> page(main) instanceof GenresFragment);
        // After the page closes itself, genres is shown with a single back stack entry left.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Back on home must show an alert whose message is CommanConstants.exit.
        assertEquals(CommanConstants.exit, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work so that finishing the activity is visible to the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
