package com.priteren.librivox.audiobooks.CommanConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.priteren.librivox.audiobooks.AppRun;
import com.priteren.librivox.audiobooks.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void pageIsSharedAsTheShortLink() {
        AppRun.backend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Share.ShareUrl(Share.API + "book?store_id=103", "The Call of the Wild", main);
        AppRun.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.matches("The Call of the Wild\nhttp://127\\.0\\.0\\.1:\\d+/s/\\d+"));
    }
}
