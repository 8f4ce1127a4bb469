/*
 * Checks that sharing a book page opens the system chooser around a send intent whose text is the
 * title, a newline and a short link from the local test backend. It then checks that a share
 * started from a second MainActivity shows its dialog on that second screen once the first has
 * been destroyed. Both shares are awaited by polling, because the chooser is started only after
 * the link is ready.
 */
package com.priteren.librivox.audiobooks.CommanConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;

import com.priteren.librivox.audiobooks.AppRun;
import com.priteren.librivox.audiobooks.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void pageIsSharedAsTheShortLink() {
        AppRun.backend();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        Share.ShareUrl(Share.API + "book?store_id=103", "The Call of the Wild", main);
        // The chooser start arrives later, so the test polls with peek and takes the intent only
        // once one is queued.
        AppRun.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The regex wants exactly the title, one newline, then a path of /s/ and digits; any other
        // text fails with the text as the message.
        assertTrue(text, text.matches("The Call of the Wild\nhttp://127\\.0\\.0\\.1:\\d+/s/\\d+"));


        // Once that screen is closed, a share from another one shows its wait on that screen.
        screen.pause().stop().destroy();
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        Share.ShareUrl(Share.API + "book?store_id=103", "The Call of the Wild", next);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The newest shown dialog's context is a wrapper, and its base context must be the new
        // activity rather than the destroyed one.
        assertSame(next, ((ContextWrapper) shown.get(shown.size() - 1).getContext()).getBaseContext());
        AppRun.waitFor(() -> shadowOf(next).peekNextStartedActivity() != null);
    }
}
